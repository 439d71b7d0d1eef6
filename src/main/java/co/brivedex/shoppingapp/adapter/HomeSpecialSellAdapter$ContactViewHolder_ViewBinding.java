/*
 * Connects a HomeSpecialSellAdapter.ContactViewHolder to the image view of its row. The
 * constructor finds the imgLogo view and stores it as img_logo, and fails with the quoted field
 * name if it is missing. unbind clears that reference and the stored target, so calling it twice
 * throws.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class HomeSpecialSellAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private HomeSpecialSellAdapter.ContactViewHolder target;

    @UiThread
    public HomeSpecialSellAdapter$ContactViewHolder_ViewBinding(HomeSpecialSellAdapter.ContactViewHolder target, View source) {
        this.target = target;

        target.img_logo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'img_logo'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSpecialSellAdapter.ContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_logo = null;
    }
}
