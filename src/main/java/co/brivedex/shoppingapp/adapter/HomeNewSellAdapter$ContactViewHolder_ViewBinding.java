/*
 * Fills a product-row holder with its title, price, discount, logo and view8 views. It also
 * resolves two colors and the call-us string from the item view's context, so the holder can
 * switch price styles without a resource lookup on each bind.
 */
package co.brivedex.shoppingapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class HomeNewSellAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private HomeNewSellAdapter.ContactViewHolder target;

  public HomeNewSellAdapter$ContactViewHolder_ViewBinding(
      HomeNewSellAdapter.ContactViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // view8 is found as a plain View because the adapter only shows or hides it.
    target.view = Utils.findRequiredView(source, R.id.view8, "field 'view'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are read through ContextCompat, which resolves them on every API level.
    target.colorRed = ContextCompat.getColor(context, R.color.red_600);
    target.colorPrice = ContextCompat.getColor(context, R.color.black);
    target.strCall = res.getString(R.string.callUs);
  }

  @Override
  public void unbind() {
    HomeNewSellAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind clears only the view fields; the color ints and the string stay in the holder.
    this.target = null;

    target.title = null;
    target.txtPrice = null;
    target.txtOffPercent = null;
    target.imgLogo = null;
    target.view = null;
  }
}
