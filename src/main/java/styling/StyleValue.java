package styling;

/**
 * One value of a ComponentStyle.
 */
public interface StyleValue {}
