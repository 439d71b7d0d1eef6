package co.brivedex.shoppingapp.utils.badge;

import android.view.View;
import android.widget.TextView;

/**
 * The cart count badge of the main screen; hidden while the count is "0".
 */
public class BasketBadge {

    private TextView badge;

    public void attach(TextView badge) {
        this.badge = badge;
    }

    public void update(String count) {
        if (badge == null) return;
        badge.setText(count);
        badge.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
    }
}
