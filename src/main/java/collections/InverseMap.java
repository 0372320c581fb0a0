package collections;

import java.util.Map;

import markers.CollectionMarker;

/**
 * Counterpart of ReadOnlyMap; its inverse() returns the ReadOnlyMap side.
 */
public interface InverseMap extends Map, CollectionMarker {

    public abstract ReadOnlyMap inverse();
}
