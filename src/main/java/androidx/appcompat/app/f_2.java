package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jw.fintech.R;

/**
 * An alert dialog's controller: what the dialog shows, laid out by install().
 */
public class f_2 {
  public final Context a;
  public final g b;
  /** The title, its view, the icon, its resource id and its view. */
  public CharSequence d;
  public TextView m;
  public Drawable k;
  public int j;
  public ImageView l;
  /** A custom title view, shown instead of title and icon. */
  public View o;
  /** The list, its adapter and its checked item. */
  public ListView e;
  public ListAdapter p;
  public int q = -1;
  /** Layouts of the list, of a single-choice item and of a plain item. */
  public final int s = R.layout.select_dialog;
  public final int t = android.R.layout.select_dialog_singlechoice;
  public final int u = android.R.layout.select_dialog_item;

  public f_2(Context context, g dialog) {
    a = context;
    b = dialog;
  }

  public void install() {
    LinearLayout content = new LinearLayout(a);
    content.setOrientation(LinearLayout.VERTICAL);
    if (o != null) {
      content.addView(o);
    } else if (d != null || k != null) {
      l = new ImageView(a);
      l.setImageDrawable(k);
      l.setVisibility(k != null ? View.VISIBLE : View.GONE);
      m = new TextView(a);
      m.setText(d);
      content.addView(l);
      content.addView(m);
    }
    if (e != null) {
      e.setAdapter(p);
      if (q > -1) {
        e.setItemChecked(q, true);
        e.setSelection(q);
      }
      content.addView(e);
    }
    b.setContentView(content);
  }
}
