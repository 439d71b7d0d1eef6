/*
 * Wires an EnterCountSheet to its layout. The constructor finds the unit label, the count field
 * and both buttons by id, and stores them in the sheet's fields. It routes confirm and cancel
 * clicks to the sheet's btnConfirm and btnCancel methods. unbind may run once; it nulls the fields
 * and removes both listeners, so the views no longer reference the sheet.
 */
package co.brivedex.shoppingapp.Sheets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class EnterCountSheet_ViewBinding implements Unbinder {
    private EnterCountSheet target;

    /**
     * Kept here so unbind can detach the listeners after the sheet's button fields have been
     * nulled.
     */
    private View confirmView;
    private View cancelView;

    public EnterCountSheet_ViewBinding(EnterCountSheet target, View source) {
        this.target = target;

        View view;
        target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtProductUnit, "field 'txtUnit'", AppCompatTextView.class);
        target.edtCnts = Utils.findRequiredViewAsType(source, R.id.edtCnts, "field 'edtCnts'", EditText.class);
        // Found as a plain View first so that one reference can take the click listener and also
        // be cast into the field.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'btnConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCancel();
            }
        });
    }

    @Override
    public void unbind() {
        EnterCountSheet target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtUnit = null;
        target.edtCnts = null;
        target.btnConfirm = null;
        target.btnCancel = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
