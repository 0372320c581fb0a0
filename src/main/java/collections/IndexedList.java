package collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * List type that also carries Kotlin's read-only marker.
 */
public interface IndexedList extends List, Collection, KMappedMarker {}
