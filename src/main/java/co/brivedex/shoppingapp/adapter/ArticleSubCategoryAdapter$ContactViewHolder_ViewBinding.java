/*
 * Connects a post row holder's title, count, description and logo fields to views in an inflated
 * row, and clears them on unbind. Each lookup fails if the row lacks a view with that id or if the
 * view is not of the requested type.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ArticleSubCategoryAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ArticleSubCategoryAdapter.ContactViewHolder target;

  public ArticleSubCategoryAdapter$ContactViewHolder_ViewBinding(
      ArticleSubCategoryAdapter.ContactViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtCnt = Utils.findRequiredViewAsType(source, R.id.txtCnt, "field 'txtCnt'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleSubCategoryAdapter.ContactViewHolder target = this.target;
    // After the first unbind the target is null, so any further call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txtCnt = null;
    target.txtDesc = null;
    target.imgLogo = null;
  }
}
