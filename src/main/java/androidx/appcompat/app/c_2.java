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
public class c_2 {
  public final Context a;
  public final LayoutInflater b;
  public Drawable c;
  public CharSequence d;
  /** A custom title view. */
  public View e;
  public DialogInterface.OnKeyListener f;
  public ListAdapter g;
  /** Called with the item clicked. */
  public DialogInterface.OnClickListener h;
  /** Whether the list is single choice, and its checked item. */
  public boolean i;
  public int j = -1;

  public c_2(Context context) {
    a = context;
    b = LayoutInflater.from(context);
  }
}
