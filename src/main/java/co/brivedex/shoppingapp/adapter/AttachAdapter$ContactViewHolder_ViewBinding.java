/*
 * Looks up the title text view and icon image view of an attach-row holder in its item view and
 * stores them in the holder's fields, then clears them again on unbind.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class AttachAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private AttachAdapter.ContactViewHolder target;

  public AttachAdapter$ContactViewHolder_ViewBinding(AttachAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_access_title, "field 'txt_title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_access, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttachAdapter.ContactViewHolder target = this.target;
    // A second unbind after target was cleared fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.img = null;
  }
}
