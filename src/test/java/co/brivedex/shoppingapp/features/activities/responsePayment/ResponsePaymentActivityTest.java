package co.brivedex.shoppingapp.features.activities.responsePayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.features.activities.order.orderList.OrderListActivity;
import co.brivedex.shoppingapp.hamrahkala.R;

/** The payment result screen as the gateway's deep link opens it. */
@RunWith(RobolectricTestRunner.class)
public class ResponsePaymentActivityTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private CartDao cart;

    @Before
    public void setUp() throws Exception {
        shop.signIn();
        cart = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).cartDao();
        cart.insert(new CartItem2(1, 1, new ArrayList<>()));
    }

    @Test
    public void successEmptiesTheCartAndBackOpensOrders() throws Exception {
        // The message query parameter is URL-decoded and shown as is.
        Activity result = open("hamrahkala://payment?success=1&message=Paid%20in%20full");
        assertEquals(R.drawable.sucess, drawableOf(result));
        assertEquals("Paid in full", ((TextView) result.findViewById(R.id.payment_msg)).getText().toString());
        assertTrue(cart.getAll().isEmpty());

        // The button closes the result screen and starts the order list.
        result.findViewById(R.id.payment_btn).performClick();
        assertTrue(result.isFinishing());
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failureKeepsTheCart() throws Exception {
        // Without a message parameter, a failure shows the app's own failure text.
        Activity result = open("hamrahkala://payment?success=0");
        assertEquals(R.drawable.failed, drawableOf(result));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_faild),
                ((TextView) result.findViewById(R.id.payment_msg)).getText().toString());
        assertEquals(1, cart.getAll().size());
    }

    private static Activity open(String link) throws Exception {
        // Resolves the link to the activity declared for it, loads that class and starts it with
        // an explicit component. If no activity matches, target is null and the call fails.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(target.activityInfo.name);
        return Robolectric.buildActivity(type, view.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
    }

    /**
     * Reads the resource id the result icon was created from, through Robolectric's drawable
     * shadow.
     */
    private static int drawableOf(Activity result) {
        return shadowOf(((ImageView) result.findViewById(R.id.payment_sucess)).getDrawable()).getCreatedFromResId();
    }
}
