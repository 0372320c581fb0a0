/*
 * Layout bookkeeping for a group of widgets: an owner widget, start, end, span, gap, a group
 * count, a divisor and a dimension, with mode deciding which accessors may be used. The
 * constructor records the mode and the dimension position; resolve divides its input by divisor
 * and resets the range when there are no groups.
 */
package widgets;

public final class WidgetGroup {

    // Fields //////////////////////////////////////////////////////////////////
    // Data /////////////////////////
    public  ConstraintWidget  owner;

    public  int start, end, span, gap;
    public  int groups, divisor, dimension;

    public  int mode;

    {
        owner = null;

        span = start = end = gap = groups = divisor = dimension = 0;
    }


    // Methods /////////////////////////
    // Internal /////////////////////////
    public WidgetGroup(WidgetContainer container, int type, int position) {
        mode = type;
        // Calling getClass() here only forces a NullPointerException when container is null.
        container.getClass();
        this.dimension = position;
    }

    public final void attach(ConstraintWidget v) {

        if (mode == 0) {
            throw null;
        }
        throw null;
    }

    public final int getSpan() {
        if (mode == 1) {
            throw null;
        }
        return span;
    }

    public final int getEnd() {
        if (mode == 0) {
            throw null;
        }
        return end;
    }

    public final void resolve(int value) {

        int divisor = this.divisor;
        // A zero divisor returns early, so the division below never divides by zero.
        if (divisor == 0) {
            return;
        }

        int groups = this.groups;
        int quotient = value / divisor;

        if (groups > 0) {
            throw null;
        }

        // Clears the range and the owner so the group holds no widget after resolving.
        end = 0;
        span = 0;

        owner = null;

        start = 0;

        if (this.groups > 0) {
            throw null;
        }
    }
}
