package markers;

/**
 * Marks a Kotlin collection type seen from Java.
 */
public interface CollectionMarker {}
