/*
 * Connects a category row holder's title, count and logo fields to views in an inflated row, and
 * clears them on unbind. The constructor fills each field from the source view, and the lookup
 * fails if the row has no view with that id or if the view is of another type.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ArticleCategoryAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ArticleCategoryAdapter.ContactViewHolder target;

  public ArticleCategoryAdapter$ContactViewHolder_ViewBinding(
      ArticleCategoryAdapter.ContactViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtCnt = Utils.findRequiredViewAsType(source, R.id.txtCnt, "field 'txtCnt'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleCategoryAdapter.ContactViewHolder target = this.target;
    // Once unbind has run, the target is null, so a second call throws and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtCnt = null;
    target.imgLogo = null;
  }
}
