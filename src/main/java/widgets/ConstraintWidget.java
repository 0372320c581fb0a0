/*
 * Base widget model holding position, size, a visibility code and its set of anchors. The instance
 * initializer builds eight anchors that each point back to this widget, exposes four of them as
 * named fields, places six in the anchors array and adds all eight to children. Width and height
 * read as zero when the visibility code is 8.
 */
package widgets;

import java.util.ArrayList;

/**
 *  Widget with its anchors, position and size.
 */
public class ConstraintWidget {

    // Data /////////////////////////
    public  final ArrayList children;

    public  int  height;
    public  int  width;

    public  final String debugName;
    public  final int[] dimensions;

    public  final int endType;
    public  final int startType;
    public  final int x, y, visibility;

    // Anchors
    public  final ConstraintAnchor bottom;
    public  final ConstraintAnchor right;
    public  final ConstraintAnchor top;
    public  final ConstraintAnchor left;

    public final ConstraintAnchor[] anchors;


    {
        startType = 0;
                 endType = 0;

        // Each anchor is kind 0 with this widget as owner, and its margin is the anchor type code
        // passed first, so left gets 2 and center gets 7.
        left   = new ConstraintAnchor(2, 0, this);
        top    = new ConstraintAnchor(3, 0, this);
        right  = new ConstraintAnchor(4, 0, this);
        bottom = new ConstraintAnchor(5, 0, this);

        ConstraintAnchor baseline    = new ConstraintAnchor(6,
                0, this);

        ConstraintAnchor centerX = new ConstraintAnchor(8,
                0, this);
        ConstraintAnchor centerY = new ConstraintAnchor(9,
                0, this);
        ConstraintAnchor center  = new ConstraintAnchor(7,
                0, this);


        // The anchors array runs left, right, top, bottom, baseline, center; centerX and centerY
        // are reachable only through children.
        ConstraintAnchor[] typeArray = new ConstraintAnchor[6];
        typeArray[0] = left;
        typeArray[1] = right;
        typeArray[2] = top;
        typeArray[3] = bottom;
        typeArray[4] = baseline;
        typeArray[5] = center;

        anchors = typeArray;

        children = new ArrayList();

        dimensions  = new int[] { 1, 1 };

        this.children.add(left);
        this.children.add(top);
        this.children.add(right);
        this.children.add(bottom);

                 this.children.add(centerX);
        this.children.add(centerY);

        this.children.add(center);
        this.children.add(baseline);

        // All geometry starts at zero and debugName stays null, so toString leaves out the id
        // part.
        visibility = y = x = width = height = 0;

        debugName = null;
    }


    public final int getWidth() {
        // Visibility code 8 makes the widget report zero size whatever width holds.
        return visibility != 8 ?  this.width : 0 ;
    }

    public final int getHeight() {
        return visibility != 8 ?  this.height : 0 ;
    }


    @Override
    public String toString() {
        return new StringBuilder()
                .append("")
                .append(
                        debugName != null ? "id: " + debugName + " " : ""
                )
                .append("(").append(x).append(", ").append(y).append(") - (")
                .append(height).append(" x ").append(width).append(")").toString();
    }
}
