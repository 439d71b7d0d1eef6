/*
 * Fills a SideFeaturesAdapter row holder by finding its title TextView and its nested RecyclerView
 * by id inside the item view and assigning them to its fields. unbind sets both fields back to
 * null. Each lookup throws right away if its view is absent or of the wrong type, and the binding
 * can be unbound only once.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class SideFeaturesAdapter$ContactViewNormalHolder_ViewBinding implements Unbinder {
  private SideFeaturesAdapter.ContactViewNormalHolder target;

  public SideFeaturesAdapter$ContactViewNormalHolder_ViewBinding(
      SideFeaturesAdapter.ContactViewNormalHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The nested list must be a RecyclerView, because the holder sets an adapter on it in its
    // constructor.
    target.rvSubSideFeatures = Utils.findRequiredViewAsType(source, R.id.rvSubSideFeatures, "field 'rvSubSideFeatures'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SideFeaturesAdapter.ContactViewNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any second unbind throw instead of touching stale fields.
    this.target = null;

    target.txtTitle = null;
    target.rvSubSideFeatures = null;
  }
}
