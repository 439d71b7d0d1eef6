/*
 * Connects a HomeSpecialSellAdapter.ContactCanReplyViewHolder to the image view of its row. The
 * constructor finds the imgLogo view and stores it as img_logo, and fails with the quoted field
 * name if the row lacks it. unbind clears both that reference and the stored target, so a second
 * call throws.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class HomeSpecialSellAdapter$ContactCanReplyViewHolder_ViewBinding implements Unbinder {
    private HomeSpecialSellAdapter.ContactCanReplyViewHolder target;

    @UiThread
    public HomeSpecialSellAdapter$ContactCanReplyViewHolder_ViewBinding(HomeSpecialSellAdapter.ContactCanReplyViewHolder target, View source) {
        this.target = target;

        target.img_logo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'img_logo'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSpecialSellAdapter.ContactCanReplyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_logo = null;
    }
}
