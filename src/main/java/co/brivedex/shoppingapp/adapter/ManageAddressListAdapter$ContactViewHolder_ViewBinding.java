/*
 * Connects a ManageAddressListAdapter.ContactViewHolder to its row's title and address text views
 * and its delete and edit image views. The constructor finds each view by id, and creation fails
 * with the quoted field name if one is missing or has another type. unbind nulls the four
 * references and the target, and a second call throws.
 */
package co.brivedex.shoppingapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ManageAddressListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private ManageAddressListAdapter.ContactViewHolder target;

    @UiThread
    public ManageAddressListAdapter$ContactViewHolder_ViewBinding(ManageAddressListAdapter.ContactViewHolder target, View source) {
        this.target = target;

        // The four lookups need these ids to be in the row layout the adapter inflates.
        target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
        target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
        target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
        target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ManageAddressListAdapter.ContactViewHolder target = this.target;
        // The target is cleared before the fields, so the holder can't be unbound twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.txt_address = null;
        target.img_delete = null;
        target.img_edit = null;
    }
}
