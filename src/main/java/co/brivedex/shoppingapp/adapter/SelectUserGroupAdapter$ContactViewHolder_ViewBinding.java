/*
 * Connects the title field of a SelectUserGroupAdapter.ContactViewHolder to the TextView with id
 * text in its item view. unbind sets that field back to null, and each binding object can be
 * unbound only once.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class SelectUserGroupAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private SelectUserGroupAdapter.ContactViewHolder target;

  public SelectUserGroupAdapter$ContactViewHolder_ViewBinding(
      SelectUserGroupAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // Fails at once when the id is missing or the view is not a TextView, and names the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserGroupAdapter.ContactViewHolder target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
