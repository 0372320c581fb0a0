package reflection;

/**
 * A parameter of a constructor that JSON values are bound to.
 */
public interface Parameter {}
