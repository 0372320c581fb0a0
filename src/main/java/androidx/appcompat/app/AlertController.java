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
public class AlertController {
  public final Context context;
  public final AlertDialog dialog;
  /** The title, its view, the icon, its resource id and its view. */
  public CharSequence title;
  public TextView titleView;
  public Drawable icon;
  public int iconId;
  public ImageView iconView;
  /** A custom title view, shown instead of title and icon. */
  public View customTitleView;
  /** The list, its adapter and its checked item. */
  public ListView listView;
  public ListAdapter adapter;
  /**
   * -1 means no item is checked. install() checks and scrolls to the item only when it is above
   * -1.
   */
  public int checkedItem = -1;
  /** Layouts of the list, of a single-choice item and of a plain item. */
  public final int listLayout = R.layout.select_dialog;
  public final int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;
  public final int listItemLayout = android.R.layout.select_dialog_item;

  public AlertController(Context context, AlertDialog dialog) {
    this.context = context;
    this.dialog = dialog;
  }

  public void install() {
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    // A custom title view replaces the built icon and title. With no title and no icon, no header
    // is added at all.
    if (customTitleView != null) {
      content.addView(customTitleView);
    } else if (title != null || icon != null) {
      iconView = new ImageView(context);
      iconView.setImageDrawable(icon);
      // GONE rather than INVISIBLE, so a title without an icon leaves no gap for it.
      iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
      titleView = new TextView(context);
      titleView.setText(title);
      content.addView(iconView);
      content.addView(titleView);
    }
    if (listView != null) {
      // The adapter is attached here, at install time. A list whose adapter is still null shows
      // empty.
      listView.setAdapter(adapter);
      if (checkedItem > -1) {
        listView.setItemChecked(checkedItem, true);
        listView.setSelection(checkedItem);
      }
      content.addView(listView);
    }
    // The whole content is rebuilt on each install(). Views created by earlier calls are not
    // reused.
    dialog.setContentView(content);
  }
}
