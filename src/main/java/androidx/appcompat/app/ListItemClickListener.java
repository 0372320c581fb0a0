package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a click on an alert dialog's list item to its listener; a plain list then dismisses.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
  private final AlertParams params;
  private final AlertController controller;

  public ListItemClickListener(AlertParams params, AlertController controller) {
    this.params = params;
    this.controller = controller;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // onClickListener must be set before the first click. The listener runs before any dismiss.
    params.onClickListener.onClick(controller.dialog, position);
    // A single-choice list stays open after a click; only a plain list dismisses.
    if (!params.isSingleChoice) {
      controller.dialog.dismiss();
    }
  }
}
