package collections;

import java.util.Collection;
import java.util.List;

import markers.CollectionMarker;

/**
 * List type that also carries the collection marker interface.
 */
public interface IndexedList extends List, Collection, CollectionMarker {}
