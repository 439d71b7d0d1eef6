/*
 * Fills a product row holder's fields from its inflated row. The constructor looks up each view by
 * id and stores it on the holder, then reads three colors and two strings through the row's
 * context. unbind nulls the twelve view fields and drops the holder reference, so a second call
 * finds that reference null and throws IllegalStateException.
 */
package co.brivedex.shoppingapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ProductAdapter$ContactViewSelectHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ContactViewSelectHolder target;

  public ProductAdapter$ContactViewSelectHolder_ViewBinding(ProductAdapter.ContactViewSelectHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field when
    // the id is absent from the row or the view has another class, so the row layout must hold
    // every id below.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
    target.txtCountBasket = Utils.findRequiredViewAsType(source, R.id.txtCountBasket, "field 'txtCountBasket'", TextView.class);
    target.edtCnts = Utils.findRequiredViewAsType(source, R.id.edtCnts, "field 'edtCnts'", TextView.class);
    target.imgMinus = Utils.findRequiredViewAsType(source, R.id.imgMinus, "field 'imgMinus'", ImageView.class);
    target.imgPluse = Utils.findRequiredViewAsType(source, R.id.imgPluse, "field 'imgPluse'", ImageView.class);
    target.imgBasket = Utils.findRequiredViewAsType(source, R.id.imgBasket, "field 'imgBasket'", ImageView.class);
    // The layoutCount field is filled from the ConstraintLayoutf2 id, not from an id of its own
    // name.
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.ConstraintLayoutf2, "field 'layoutCount'", ConstraintLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);

    // Colors and strings are resolved once per holder from the row's own context, not on each
    // bind.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int, which the holder later passes straight to
    // setTextColor.
    target.colorRed = ContextCompat.getColor(context, R.color.red_600);
    target.colorPrice = ContextCompat.getColor(context, R.color.titlePrice);
    target.colorEmptyPrdct = ContextCompat.getColor(context, R.color.redCount);
    target.strCall = res.getString(R.string.callUs);
    target.emptyProduct = res.getString(R.string.emptyProduct);
  }

  @Override
  public void unbind() {
    ProductAdapter.ContactViewSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the color ints and the two strings stay on the holder after unbind.
    target.imgLogo = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtPrice = null;
    target.txtPercent = null;
    target.txtCountBasket = null;
    target.edtCnts = null;
    target.imgMinus = null;
    target.imgPluse = null;
    target.imgBasket = null;
    target.layoutCount = null;
    target.layout = null;
  }
}
