package reflection;

/**
 * A property that a JSON value is read from and written to.
 */
public interface Property {}
