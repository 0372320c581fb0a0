package anchors;

/**
 * Names of a widget's anchor types, by the codes ConstraintWidget gives its anchors.
 */
public final class AnchorTypes {
  private static final String[] NAMES = {
      "NONE", "NONE", "LEFT", "TOP", "RIGHT", "BOTTOM", "BASELINE", "CENTER", "CENTER_X", "CENTER_Y"
  };

  private AnchorTypes() {
  }

  public static String nameOf(int code) {
    // Codes 0 and 1 both read "NONE". A code outside 0..9 throws ArrayIndexOutOfBoundsException.
    return NAMES[code];
  }
}
