/*
 * Abstract ConstraintWidget subtype that adds no members of its own.
 */
package widgets;

public abstract class BaseWidget extends ConstraintWidget {}
