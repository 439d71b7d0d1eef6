/*
 * Connects a HomeTopSellAdapter.ContactViewHolder to the text and image views of its row and
 * resolves two colors and a string through the row's context. Each required view is found by id
 * and stored on the holder, and creation fails with the quoted field name if the view is absent or
 * of another type. unbind clears the view references once.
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

public class HomeTopSellAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private HomeTopSellAdapter.ContactViewHolder target;

    @UiThread
    public HomeTopSellAdapter$ContactViewHolder_ViewBinding(HomeTopSellAdapter.ContactViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'title'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtOldPrice = Utils.findRequiredViewAsType(source, R.id.txtOldPrice, "field 'txtOldPrice'", TextView.class);
        target.txtOffPercent = Utils.findRequiredViewAsType(source, R.id.txtOffPercent, "field 'txtOffPercent'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The red and the title1 colors are resolved once per holder, so bind can switch between
        // them without lookups.
        target.colorRed = ContextCompat.getColor(context, R.color.red_600);
        target.colorPrice = ContextCompat.getColor(context, R.color.title1);
        target.strCall = res.getString(R.string.callUs);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeTopSellAdapter.ContactViewHolder target = this.target;
        // After the first unbind, target is null, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The colors and the string are left set; only views are released.
        target.title = null;
        target.txtPrice = null;
        target.txtOldPrice = null;
        target.txtOffPercent = null;
        target.imgLogo = null;
    }
}
