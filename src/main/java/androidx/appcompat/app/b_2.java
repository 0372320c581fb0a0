package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a click on an alert dialog's list item to its listener; a plain list then dismisses.
 */
public class b_2 implements AdapterView.OnItemClickListener {
  private final c_2 params;
  private final f_2 controller;

  public b_2(c_2 params, f_2 controller) {
    this.params = params;
    this.controller = controller;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    params.h.onClick(controller.b, position);
    if (!params.i) {
      controller.b.dismiss();
    }
  }
}
