/*
 * Keeps one active anchor, left when mode is 1 and top otherwise, and makes it the only child and
 * every entry of the anchors array. setMode rebuilds both lists whenever the mode changes.
 */
package widgets;

import java.util.ArrayList;

/**
 *  Widget whose anchors all point at one anchor chosen by the mode.
 */
public final class WidgetState extends ConstraintWidget {

    // Data /////////////////////////
    public  int  mode;

    public  ConstraintAnchor current;

    {
        mode = 0;
        // Runs after ConstraintWidget's initializer, so top already exists here.
        current = top;
    }


    // Methods /////////////////////////
    // Internal /////////////////////////
    public WidgetState(){

        this.children.clear();
        this.children.add(
                this.current
        );
        for (int i = 0, size = this.anchors.length; i < size; ++i) {
            this.anchors[i] = this.current;
        }
    }

    public final void setMode(int value) {

        // An unchanged mode returns early, leaving children and anchors as they are.
        if (mode == value) return;

        mode = value;

        ArrayList list = this.children;
        list.clear();


        if (mode == 1) {
            current = this.left;
        }
        else {
            current = this.top;
        }
        list.add(current);

        for (int i = 0, size = this.anchors.length; i < size; ++i) {
            this.anchors[i] = current;
        }
    }
}
