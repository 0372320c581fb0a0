/*
 * Map carrying Kotlin's read-only marker whose inverse() yields a ReadOnlyMap.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface InverseMap extends Map, KMappedMarker {

    public abstract ReadOnlyMap inverse();
}
