/*
 * Looks up the ten views and the color and string resources that
 * BasketAdapter.ContactViewSelectHolder uses, stores them straight into the holder's fields, and
 * nulls the views in unbind. The binding keeps a reference to its holder until unbind. A second
 * unbind call throws IllegalStateException because that reference is already gone.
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

public class BasketAdapter$ContactViewSelectHolder_ViewBinding implements Unbinder {
    private BasketAdapter.ContactViewSelectHolder target;

    public BasketAdapter$ContactViewSelectHolder_ViewBinding(BasketAdapter.ContactViewSelectHolder target, View source) {
        this.target = target;

        // A lookup fails with an exception naming the field when the row lacks the id or holds
        // another view type, so the layout inflated for this holder must contain all ten.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
        // edtCnts is looked up as a TextView, matching the holder field's type, so any TextView
        // subclass under this id is accepted.
        target.edtCnts = Utils.findRequiredViewAsType(source, R.id.edtCnts, "field 'edtCnts'", TextView.class);
        target.imgMinus = Utils.findRequiredViewAsType(source, R.id.imgMinus, "field 'imgMinus'", ImageView.class);
        target.imgPluse = Utils.findRequiredViewAsType(source, R.id.imgPluse, "field 'imgPluse'", ImageView.class);
        target.imgBasket = Utils.findRequiredViewAsType(source, R.id.imgBasket, "field 'imgBasket'", ImageView.class);
        // layoutCount takes the view whose id is ConstraintLayoutf2.
        target.layoutCount = Utils.findRequiredViewAsType(source, R.id.ConstraintLayoutf2, "field 'layoutCount'", ConstraintLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorRed = ContextCompat.getColor(context, R.color.red_600);
        target.colorPrice = ContextCompat.getColor(context, R.color.titlePrice);
        target.strCall = res.getString(R.string.callUs);
    }

    @Override
    public void unbind() {
        BasketAdapter.ContactViewSelectHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here on, the null check above rejects any repeat call.
        this.target = null;

        // The two colors and strCall were read at construction and stay set; only the views are
        // released.
        target.imgLogo = null;
        target.txtTitle = null;
        target.txtDesc = null;
        target.txtPrice = null;
        target.txtPercent = null;
        target.edtCnts = null;
        target.imgMinus = null;
        target.imgPluse = null;
        target.imgBasket = null;
        target.layoutCount = null;
    }
}
