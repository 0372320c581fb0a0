package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * The project's own small version of appcompat's alert dialog, which widgets.ConstraintAnchor
 * builds: its controller lays out the title and the list when the dialog is created.
 */
public class AlertDialog extends Dialog {
  public final AlertController alert;

  public AlertDialog(Context context, int themeResId) {
    super(context, resolveDialogTheme(context, themeResId));
    // getContext() returns the context Dialog made from the resolved theme, so the controller's
    // views use that theme.
    alert = new AlertController(getContext(), this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // install() runs after super.onCreate, so fields set before show() are laid out when the
    // dialog is first created.
    alert.install();
  }

  /** The theme given, or the context's alert dialog theme when none is. */
  public static int resolveDialogTheme(Context context, int themeResId) {
    // The top byte of a resource id is its package id, and an unsigned shift keeps ids with the
    // high bit set positive. For example, 0x7f0e0001 gives 0x7f and is kept, while 0 falls back to
    // alertDialogTheme.
    if (((themeResId >>> 24) & 0xFF) >= 1) {
      return themeResId;
    }
    TypedValue outValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
    return outValue.resourceId;
  }
}
