package collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Joins ReadOnlySet with Kotlin's read-only marker; declares no members.
 */
public interface ReadOnlySetCollection extends ReadOnlySet, Collection, KMappedMarker {}
