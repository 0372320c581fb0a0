package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What an alert dialog is built from.
 */
public class AlertParams {
  public final Context context;
  public final LayoutInflater inflater;
  public Drawable icon;
  public CharSequence title;
  /** A custom title view. */
  public View customTitleView;
  public DialogInterface.OnKeyListener onKeyListener;
  public ListAdapter adapter;
  /** Called with the item clicked. */
  public DialogInterface.OnClickListener onClickListener;
  /** Whether the list is single choice, and its checked item. */
  public boolean isSingleChoice;
  /**
   * -1 means nothing is checked.
   */
  public int checkedItem = -1;

  public AlertParams(Context context) {
    this.context = context;
    // The inflater comes from the same context, so inflated items get its theme.
    inflater = LayoutInflater.from(context);
  }
}
