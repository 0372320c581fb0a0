package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * An alert dialog: its controller m lays out the title and the list when the dialog is created.
 */
public class g extends Dialog {
  public final f_2 m;

  public g(Context context, int themeResId) {
    super(context, j(context, themeResId));
    m = new f_2(getContext(), this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    m.install();
  }

  /** The theme given, or the context's alert dialog theme when none is. */
  public static int j(Context context, int themeResId) {
    if (((themeResId >>> 24) & 0xFF) >= 1) {
      return themeResId;
    }
    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
    return outValue.resourceId;
  }
}
