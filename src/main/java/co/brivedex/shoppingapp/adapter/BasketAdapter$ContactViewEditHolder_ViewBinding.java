/*
 * Fills the view, color and string fields of a BasketAdapter.ContactViewEditHolder from an
 * inflated row, and clears the view fields again on unbind. The constructor does every lookup at
 * once, so the holder's fields are usable as soon as it returns. Unbind may run only once per
 * binding: the first call drops the target, and a second call throws IllegalStateException.
 */
package co.brivedex.shoppingapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class BasketAdapter$ContactViewEditHolder_ViewBinding implements Unbinder {
    private BasketAdapter.ContactViewEditHolder target;

    public BasketAdapter$ContactViewEditHolder_ViewBinding(BasketAdapter.ContactViewEditHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. A missing
        // id or a wrong view type fails here with an exception that quotes the field name, so the
        // row layout must hold all eleven views.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtMarketTitle = Utils.findRequiredViewAsType(source, R.id.txtMarketTitle, "field 'txtMarketTitle'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.edtCnts = Utils.findRequiredViewAsType(source, R.id.edtCnts, "field 'edtCnts'", EditText.class);
        target.imgMinus = Utils.findRequiredViewAsType(source, R.id.imgMinus, "field 'imgMinus'", ImageView.class);
        target.imgPluse = Utils.findRequiredViewAsType(source, R.id.imgPluse, "field 'imgPluse'", ImageView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", AppCompatCheckBox.class);
        // The field named layoutCount is bound to the view whose id is ConstraintLayoutf2.
        target.layoutCount = Utils.findRequiredViewAsType(source, R.id.ConstraintLayoutf2, "field 'layoutCount'", ConstraintLayout.class);
        // Both colors and the string are read once, through the row's own context, when the holder
        // is built.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorRed = ContextCompat.getColor(context, R.color.red_600);
        target.colorPrice = ContextCompat.getColor(context, R.color.titlePrice);
        target.strCall = res.getString(R.string.callUs);
    }

    @Override
    public void unbind() {
        BasketAdapter.ContactViewEditHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the null check above.
        this.target = null;

        // Only the view references are cleared. colorRed, colorPrice and strCall keep their
        // values.
        target.imgLogo = null;
        target.txtTitle = null;
        target.txtPercent = null;
        target.txtDesc = null;
        target.txtMarketTitle = null;
        target.txtPrice = null;
        target.edtCnts = null;
        target.imgMinus = null;
        target.imgPluse = null;
        target.cbSelect = null;
        target.layoutCount = null;
    }
}
