/*
 * Connects a NeedUpdateSheet to its layout. The title view goes into the sheet's field. The cancel
 * and update views are kept here only to route their clicks to the sheet's cancel and Update
 * methods. unbind may run once; it clears the title and removes both listeners.
 */
package co.brivedex.shoppingapp.Sheets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class NeedUpdateSheet_ViewBinding implements Unbinder {
    private NeedUpdateSheet target;

    private View cancelView;
    private View updateView;

    public NeedUpdateSheet_ViewBinding(NeedUpdateSheet target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        View view;
        // The quoted string names the method in the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.update, "method 'Update'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Update();
            }
        });
    }

    @Override
    public void unbind() {
        NeedUpdateSheet target = this.target;
        // Guards against a second unbind; target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}
