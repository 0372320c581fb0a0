package slots;

/**
 * One slot of a ConstraintAnchor's slot array.
 */
public class Slot {}
