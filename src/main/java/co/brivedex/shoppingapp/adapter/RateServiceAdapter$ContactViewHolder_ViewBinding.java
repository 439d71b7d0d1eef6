/*
 * Looks up a rating row's title, price and rating bar by id and stores them on its holder. unbind
 * clears the three fields and the holder reference, and a second unbind throws
 * IllegalStateException.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class RateServiceAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private RateServiceAdapter.ContactViewHolder target;

  public RateServiceAdapter$ContactViewHolder_ViewBinding(RateServiceAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    // The rateBar id must name an AppCompatRatingBar, or the lookup throws IllegalStateException
    // naming field 'rateBar'.
    target.rateBar = Utils.findRequiredViewAsType(source, R.id.rateBar, "field 'rateBar'", AppCompatRatingBar.class);
  }

  @Override
  public void unbind() {
    RateServiceAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtPrice = null;
    target.rateBar = null;
  }
}
