/*
 * Looks up the text view of a contact-us row holder and stores it as the holder's title field;
 * unbind sets it back to null.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ContactUsSelectAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactUsSelectAdapter.ContactViewHolder target;

  public ContactUsSelectAdapter$ContactViewHolder_ViewBinding(
      ContactUsSelectAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // Throws at binding time if the layout has no view with this id or that view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsSelectAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
