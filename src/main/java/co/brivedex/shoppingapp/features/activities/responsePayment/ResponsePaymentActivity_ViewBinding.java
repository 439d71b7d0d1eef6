/*
 * Connects ResponsePaymentActivity's annotated fields to its layout: the constructor looks up each
 * view by id, casts it and reads the two payment strings from the view's resources, and unbind
 * clears the view fields once.
 */
package co.brivedex.shoppingapp.features.activities.responsePayment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class ResponsePaymentActivity_ViewBinding implements Unbinder {
    private ResponsePaymentActivity target;

    public ResponsePaymentActivity_ViewBinding(ResponsePaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.image_succ = Utils.findRequiredViewAsType(source, R.id.payment_sucess, "field 'image_succ'", ImageView.class);
        target.btn_dl = Utils.findRequiredViewAsType(source, R.id.payment_btn, "field 'btn_dl'", Button.class);
        target.text_msg = Utils.findRequiredViewAsType(source, R.id.payment_msg, "field 'text_msg'", TextView.class);
        target.text_aut = Utils.findRequiredViewAsType(source, R.id.payment_aut, "field 'text_aut'", TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strMsgPayment = res.getString(R.string.payment_faild);
        target.strMsgPaymentSuccess = res.getString(R.string.payment_successful);
    }

    @Override
    public void unbind() {
        ResponsePaymentActivity target = this.target;
        // A second unbind is rejected, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the two string fields keep their values.
        target.image_succ = null;

        target.btn_dl = null;

        target.text_msg = null;

        target.text_aut = null;
    }
}
