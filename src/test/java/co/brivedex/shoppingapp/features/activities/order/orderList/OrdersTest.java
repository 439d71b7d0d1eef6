/*
 * Checks the order list and order detail screens. Orders are created by calling the list
 * activity's API interface directly and blocking on the reply. A fresh list screen is then opened
 * to show them. Tapping a row starts the detail screen, which the rule's startNext builds. Row and
 * detail texts are compared with the app's own format strings filled from the stored Order.
 */
package co.brivedex.shoppingapp.features.activities.order.orderList;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.order.Order;
import co.brivedex.shoppingapp.Models.order.OrderStore;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The order list and the order detail screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();

    /**
     * Builds a list screen and waits until its progress view hides, whether the load succeeded or
     * failed.
     */
    private static OrderListActivity openList() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ShopTestRule.waitFor(() -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
        return list;
    }

    private Order store(OrderListActivity list, CartItem2... items) {
        // Every stored order shares the same fixed fields; only the items differ.
        return list.apiInterface.storeOrder(new OrderStore(Arrays.asList(items), "", Constants.jsonVersion, 1, 71, 48, null))
                .blockingFirst().getResults().getOrder();
    }

    @Test
    public void listShowsOrdersAndEachRowOpensItsDetail() throws Exception {
        shop.signIn();
        OrderListActivity empty = openList();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtEmpty).getVisibility());
        // This first order makes the order checked below the second row.
        store(empty, new CartItem2(2, 1, null));
        // Counts may be fractional, as with 1.5 units of product 2.
        Order order = store(empty, new CartItem2(1, 2, null), new CartItem2(2, 1.5, null));

        OrderListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rvOrders);
        ShopTestRule.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.txtEmpty).getVisibility());
        // Row 1 is the later of the two orders.
        TextView second = rows.getChildAt(1).findViewById(R.id.text);
        String unit = " " + list.currency.getCurrencyUnit();
        assertEquals(list.getString(R.string.orderRow, order.getId(), order.getStatus(), order.getCreated_at(),
                PriceFormatter.formatPrice(order.getTotal_price()) + unit), second.getText().toString());

        second.performClick();
        // peek leaves the intent queued, so startNext can still build the detail screen from it.
        Intent intent = shadowOf(list).peekNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(order.getId(), intent.getIntExtra("int", 0));
        OrderDetailActivity detail = (OrderDetailActivity) ShopTestRule.startNext();
        RecyclerView lines = detail.findViewById(R.id.rvDetails);
        ShopTestRule.waitFor(() -> lines.getChildCount() == 2);
        assertEquals(detail.getString(R.string.orderStatus, order.getId(), order.getStatus()),
                ((TextView) detail.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals(detail.getString(R.string.orderTotal, PriceFormatter.formatPrice(order.getTotal_price()) + unit),
                ((TextView) detail.findViewById(R.id.txtTotalPrice)).getText().toString());
        // Each detail line shows its own total, formatted with the same currency unit as the list.
        for (int i = 0; i < 2; i++) {
            assertEquals(PriceFormatter.formatPrice(order.getDetails().get(i).getTotal_price()) + unit,
                    ((TextView) lines.getChildAt(i).findViewById(R.id.txtPrice)).getText().toString());
        }
    }

    /** An order the server does not know shows its message and no lines; an unreachable server shows the app's error. */
    @Test
    public void unknownOrderAndServerFailure() throws Exception {
        shop.signIn();
        // No order was stored in this test, so id 99 is unknown to the server.
        Intent intent = new Intent().putExtra("int", 99);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ShopTestRule.waitFor(() -> detail.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rvDetails)).getAdapter().getItemCount());
        assertEquals("", ((TextView) detail.findViewById(R.id.txtStatus)).getText().toString());

        // With the server stopped, the list load fails with the app's generic error and shows no
        // rows.
        shop.server.stop();
        OrderListActivity list = openList();
        assertEquals(list.getString(R.string.serverErorr), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rvOrders)).getAdapter().getItemCount());
    }
}
