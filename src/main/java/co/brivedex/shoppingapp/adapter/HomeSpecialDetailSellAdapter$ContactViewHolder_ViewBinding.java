/*
 * Connects a HomeSpecialDetailSellAdapter.ContactViewHolder to the views of its row and to a few
 * resources, and later releases those view references. The constructor finds each required view in
 * the row by id and stores it on the holder, then resolves two colors and one string through the
 * row's context. unbind may run only once.
 */
package co.brivedex.shoppingapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class HomeSpecialDetailSellAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private HomeSpecialDetailSellAdapter.ContactViewHolder target;

    @UiThread
    public HomeSpecialDetailSellAdapter$ContactViewHolder_ViewBinding(HomeSpecialDetailSellAdapter.ContactViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent from the row or the
        // view has another type, so a layout change shows up here when the holder is created.
        target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
        target.txtOffPrice = Utils.findRequiredViewAsType(source, R.id.txtOffPrice, "field 'txtOffPrice'", TextView.class);
        target.txtRate = Utils.findRequiredViewAsType(source, R.id.txtRate, "field 'txtRate'", TextView.class);
        // The image field is read from imgLogo2, the same id the holder's annotation declares.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo2, "field 'imgLogo'", ImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorRed = ContextCompat.getColor(context, R.color.red_600);
        target.colorPrice = ContextCompat.getColor(context, R.color.black);
        target.strCall = res.getString(R.string.callUs);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSpecialDetailSellAdapter.ContactViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared; the colors and the string stay on the holder.
        target.title = null;
        target.txtPrice = null;
        target.txtPercent = null;
        target.txtOffPrice = null;
        target.txtRate = null;
        target.imgLogo = null;
    }
}
