/*
 * Map carrying Kotlin's mutable-map marker whose inverse() yields an InverseMap.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface ReadOnlyMap extends Map, KMutableMap {

    public abstract InverseMap inverse();
}
