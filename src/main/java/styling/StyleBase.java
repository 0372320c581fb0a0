package styling;

/**
 * The base style a ComponentStyle refines.
 */
public interface StyleBase {}
