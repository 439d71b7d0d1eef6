/*
 * Finds the single text view of a selected-contact row holder by its id and stores it as the
 * holder's title, setting it back to null on unbind.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ContactUsSelectAdapter$ContactSelectedViewHolder_ViewBinding implements Unbinder {
  private ContactUsSelectAdapter.ContactSelectedViewHolder target;

  public ContactUsSelectAdapter$ContactSelectedViewHolder_ViewBinding(
      ContactUsSelectAdapter.ContactSelectedViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsSelectAdapter.ContactSelectedViewHolder target = this.target;
    // A second call to unbind throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
