/*
 * Connects the title field of a SelectTimeAdapter.ContactSelectedViewHolder to the TextView with
 * id text inside the holder's item view. unbind sets that field back to null, and each binding
 * object can be unbound only once.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class SelectTimeAdapter$ContactSelectedViewHolder_ViewBinding implements Unbinder {
  private SelectTimeAdapter.ContactSelectedViewHolder target;

  public SelectTimeAdapter$ContactSelectedViewHolder_ViewBinding(
      SelectTimeAdapter.ContactSelectedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if no view has this id or it is not a TextView, and
    // the quoted field name goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeAdapter.ContactSelectedViewHolder target = this.target;
    // The first unbind clears target, so a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
