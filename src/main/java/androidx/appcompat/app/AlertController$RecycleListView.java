package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view of an alert dialog (res/layout/select_dialog).
 */
public class AlertController$RecycleListView extends ListView {
  /**
   * The (Context, AttributeSet) constructor is the one the layout inflater calls when it builds
   * this view from XML.
   */
  public AlertController$RecycleListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
