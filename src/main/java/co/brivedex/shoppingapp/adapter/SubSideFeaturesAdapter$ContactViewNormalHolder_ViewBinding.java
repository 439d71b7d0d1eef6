/*
 * Wires a feature row holder's title, minus and plus icons and count field to views in an inflated
 * row, and releases them on unbind. A lookup fails when the view for an id is missing or is of
 * another type; for example, the count field must be an EditText.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class SubSideFeaturesAdapter$ContactViewNormalHolder_ViewBinding implements Unbinder {
  private SubSideFeaturesAdapter.ContactViewNormalHolder target;

  public SubSideFeaturesAdapter$ContactViewNormalHolder_ViewBinding(SubSideFeaturesAdapter.ContactViewNormalHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgMinus = Utils.findRequiredViewAsType(source, R.id.imgMinus, "field 'imgMinus'", ImageView.class);
    target.imgPluse = Utils.findRequiredViewAsType(source, R.id.imgPluse, "field 'imgPluse'", ImageView.class);
    target.edtCnts = Utils.findRequiredViewAsType(source, R.id.edtCnts, "field 'edtCnts'", EditText.class);
  }

  @Override
  public void unbind() {
    SubSideFeaturesAdapter.ContactViewNormalHolder target = this.target;
    // The first unbind clears the target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgMinus = null;
    target.imgPluse = null;
    target.edtCnts = null;
  }
}
