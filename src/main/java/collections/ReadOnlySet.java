package collections;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Set type that also carries Kotlin's read-only marker.
 */
public interface ReadOnlySet extends Set, Collection, KMappedMarker {}
