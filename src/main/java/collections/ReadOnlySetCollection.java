package collections;

import java.util.Collection;

import markers.CollectionMarker;

/**
 * Joins ReadOnlySet with the marker interface; declares no members.
 */
public interface ReadOnlySetCollection extends ReadOnlySet, Collection, CollectionMarker {}
