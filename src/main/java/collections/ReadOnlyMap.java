package collections;

import java.util.Map;

/**
 * Pairs with InverseMap: each type's inverse() returns the other type.
 */
public interface ReadOnlyMap extends Map, markers.MutableMapMarker {

    public abstract InverseMap inverse();
}
