/*
 * Each test signs in through the rule first, then builds MainActivity with Robolectric and drives
 * it by clicking its tab and profile views. The shown tab is whichever fragment sits in
 * R.id.container.
 */
package co.brivedex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.features.activities.order.orderList.OrderListActivity;
import co.brivedex.shoppingapp.features.activities.wallet.WalletActivity;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragment;
import co.brivedex.shoppingapp.features.fragments.profile.profile.ProfileFragment;
import co.brivedex.shoppingapp.features.fragments.search.SearchFragment;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;

/** The main screen's tabs, its basket extra and badge, and the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private static Fragment shownTab(MainActivity main) {
        // The condition is already true; the call is there so that work queued by the last click,
        // such as the tab's fragment transaction, has run before the container is read.
        ShopTestRule.waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void tabsSwitchTheShownFragment() throws Exception {
        shop.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownTab(main) instanceof SearchFragment);
        main.findViewById(R.id.tabBasket).performClick();
        assertTrue(shownTab(main) instanceof BasketFragment);
        main.findViewById(R.id.tabProfile).performClick();
        assertTrue(shownTab(main) instanceof ProfileFragment);
        // Switching to the profile tab also sets the toolbar title.
        assertEquals(app.getString(R.string.profileTitle), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        main.findViewById(R.id.tabSearch).performClick();
        assertTrue(shownTab(main) instanceof SearchFragment);
    }

    @Test
    public void openBasketExtraOpensOnTheBasket() throws Exception {
        shop.signIn();
        // Constants.OPEN_BASKET on the "int" extra makes the screen open on the basket instead of
        // the search tab.
        Intent intent = new Intent(app, MainActivity.class).putExtra("int", Constants.OPEN_BASKET);
        assertTrue(shownTab(Robolectric.buildActivity(MainActivity.class, intent).setup().get()) instanceof BasketFragment);
    }

    @Test
    public void badgeShowsTheCartRowsAndHidesAtZero() throws Exception {
        shop.signIn();
        // The cart gets two rows with counts 3 and 1. The badge shows "2" because it counts rows,
        // not the 3 + 1 = 4 items.
        AppDatabase.getInstance(app).cartDao().insert(new CartItem2(1, 3, new ArrayList<>()));
        AppDatabase.getInstance(app).cartDao().insert(new CartItem2(2, 1, new ArrayList<>()));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = controller.get().findViewById(R.id.txtBasketBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        AppDatabase.getInstance(app).cartDao().deleteAll();
        // The rows are emptied while the screen is open. Pausing and resuming makes the badge
        // recount, and at zero it is hidden rather than showing "0".
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void profileShowsTheWalletBalanceAndOpensWalletAndOrders() throws Exception {
        shop.signIn();
        // The balance 1234567 is expected on screen as "1,234,567" followed by a space, grouped by
        // thousands.
        shop.server.setBalance(1234567);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabProfile).performClick();
        // The balance comes from the server after the tab is shown, so the test polls until the
        // view exists and holds the text.
        ShopTestRule.waitFor(() -> main.findViewById(R.id.txtMoney) != null
                && ((TextView) main.findViewById(R.id.txtMoney)).getText().toString().startsWith("1,234,567 "));
        main.findViewById(R.id.btnWallet).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // orders screen's intent.
        assertEquals(WalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnOrders).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
