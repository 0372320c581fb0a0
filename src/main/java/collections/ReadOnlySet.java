package collections;

import java.util.Collection;
import java.util.Set;

import markers.CollectionMarker;

/**
 * Set type that also carries the collection marker interface.
 */
public interface ReadOnlySet extends Set, Collection, CollectionMarker {}
