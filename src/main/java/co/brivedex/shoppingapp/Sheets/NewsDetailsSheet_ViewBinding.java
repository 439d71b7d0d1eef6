/*
 * Finds title, date and description in the inflated message details layout and stores them in the
 * NewsDetailsSheet's fields, throwing if one is missing or has another type. unbind clears them
 * once and throws if called again.
 */
package co.brivedex.shoppingapp.Sheets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.brivedex.shoppingapp.hamrahkala.R;

public class NewsDetailsSheet_ViewBinding implements Unbinder {
    private NewsDetailsSheet target;

    public NewsDetailsSheet_ViewBinding(NewsDetailsSheet target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        NewsDetailsSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.title = null;
        target.date = null;
        target.description = null;
    }
}
