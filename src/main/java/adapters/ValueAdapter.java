package adapters;

/**
 * Reads and writes one JSON value.
 */
public interface ValueAdapter {}
