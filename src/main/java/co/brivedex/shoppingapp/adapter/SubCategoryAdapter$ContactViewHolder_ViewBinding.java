/*
 * Fills a SubCategoryAdapter row holder by finding its title TextView and logo ImageView by id,
 * then resolving two color resources into the holder's int color fields. unbind nulls only the two
 * view fields, because the colors are plain ints that hold no view. Both lookups throw at once if
 * their view is missing or of the wrong type.
 */
package co.brivedex.shoppingapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class SubCategoryAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.ContactViewHolder target;

  public SubCategoryAdapter$ContactViewHolder_ViewBinding(SubCategoryAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // The colors are resolved once, when the holder is bound, through the item view's context.
    // ContextCompat.getColor gives the same call on every API level.
    Context context = source.getContext();
    // The color titleGroup is stored in clrWhite and the color title in clrCategory.
    target.clrWhite = ContextCompat.getColor(context, R.color.titleGroup);
    target.clrCategory = ContextCompat.getColor(context, R.color.title);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target cleared and throws.
    this.target = null;

    target.title = null;
    target.imgLogo = null;
  }
}
