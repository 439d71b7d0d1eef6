/*
 * Tests the basket tab of MainActivity opened with OPEN_BASKET. Items go into the Room cart first,
 * the tab asks the server to price them, and each test waits for the formatted payable total
 * before tapping. Count buttons change the Room counts and trigger a new price. The pay button
 * hands the priced cart to PaymentActivity, and the delete button confirms through a bottom sheet.
 * The fields main and rows hold the screen and list last opened by open.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.Sheets.ShowMsgDeleteBasketSheet;
import co.brivedex.shoppingapp.adapter.BasketAdapter;
import co.brivedex.shoppingapp.features.activities.address.payment.PaymentActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

/** The basket tab: the Room cart priced by the server, its count controls, pay and delete. */
@RunWith(RobolectricTestRunner.class)
public class BasketFragmentTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private CartDao cart;
    private MainActivity main;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        shop.signIn();
        cart = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).cartDao();
    }

    @Test
    public void pricedCartIsShownPaidAndDeleted() {
        // Two units of product 1 and one of product 3 price to 1,885,155. The badge shows 2, the
        // number of rows.
        open(1, 2, 3, 1);
        waitForTotal("1885155");
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2", ((TextView) row(0).findViewById(R.id.edtCnts)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.txtBasketBadge)).getText().toString());

        main.findViewById(R.id.btnPay).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The priced cart reaches the payment screen wrapped with Parceler under the "list" extra.
        CartBase priced = Parcels.unwrap(pay.getParcelableExtra("list"));
        assertEquals("1885155", priced.getPayable());
        assertEquals(2, priced.getItems().size());

        // Delete only opens a sheet. The cart empties on its confirm, and then the list, footer
        // and badge switch to their empty state.
        main.findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet().getView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cart.getAll().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layoutFooter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txtBasketBadge).getVisibility());
    }

    /** The delete sheet that the framework rebuilds when the screen is recreated still empties the cart. */
    @Test
    public void deleteSheetRebuiltWithTheScreenStillEmptiesTheCart() {
        ActivityController<MainActivity> controller = open(1, 2);
        main.findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating destroys the screen while the sheet is open. sheet() then finds the copy
        // restored on the new screen.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        sheet().getView().findViewById(R.id.btnConfirm).performClick();
        assertTrue(cart.getAll().isEmpty());
    }

    @Test
    public void countControlsFollowStockMaximumAndMinimumAndReprice() {
        String refused = RuntimeEnvironment.getApplication().getString(R.string.cantCountMore);
        // Unit prices follow from the totals below: product 1 is 833,850, product 2 is 130,800,
        // product 3 is 217,455 and product 6 is 196,200. 5×833,850 + 130,800 + 12×217,455 +
        // 196,200 = 7,105,710.
        open(1, 5, 2, 1, 3, 12, 6, 1);
        waitForTotal("7105710");

        // Product 1 sits at its limit of 5 and product 3 at 12. Plus is refused with a toast and
        // the count stays.
        row(0).findViewById(R.id.imgPluse).performClick();
        assertEquals(5, cart.getCount(1), 0);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        row(2).findViewById(R.id.imgPluse).performClick();
        assertEquals(12, cart.getCount(3), 0);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        // Minus takes product 3 to 11, and the total drops by one unit of 217,455. Plus then
        // succeeds with no toast, back to 12 and 7,105,710.
        row(2).findViewById(R.id.imgMinus).performClick();
        assertEquals(11, cart.getCount(3), 0);
        waitForTotal("6888255");
        ShadowToast.reset();
        row(2).findViewById(R.id.imgPluse).performClick();
        assertEquals(12, cart.getCount(3), 0);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Minus on product 2 at count 1 deletes it: 7,105,710 − 130,800 = 6,974,910, with three
        // rows left.
        row(1).findViewById(R.id.imgMinus).performClick();
        assertEquals(3, cart.getAll().size());
        waitForTotal("6974910");
        assertEquals(3, rows.getAdapter().getItemCount());

        // Row 2 is now product 6, which has no count buttons. Tapping the row itself adds one
        // unit: 6,974,910 + 196,200 = 7,171,110.
        View sideFeatures = row(2);
        assertEquals(View.GONE, sideFeatures.findViewById(R.id.imgPluse).getVisibility());
        assertEquals(View.GONE, sideFeatures.findViewById(R.id.imgMinus).getVisibility());
        sideFeatures.performClick();
        assertEquals(2, cart.getCount(6), 0);
        waitForTotal("7171110");
    }

    /** Minus on half a unit of a decimal product takes the row out of the cart. */
    @Test
    public void minusOnHalfAUnitRemovesTheRow() {
        open(2, 0.5);
        row(0).findViewById(R.id.imgMinus).performClick();
        assertTrue(cart.getAll().isEmpty());
    }

    /** A row the server prices without a full price still shows, and shows no earlier row's price. */
    @Test
    public void rowWithoutAFullPriceIsShown() {
        open(1, 1);
        ((BasketAdapter) rows.getAdapter()).setItems(Arrays.asList(new Gson().fromJson("{\"product\":{\"id\":1,\"name\":\"Rice\"},\"count\":1}", CartItem.class)));
        assertEquals("Rice", ((TextView) row(0).findViewById(R.id.txtTitle)).getText().toString());
        // INVISIBLE keeps the price's space while showing no value left over from a recycled view.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.txtPrice).getVisibility());
    }

    /**
     * Ids and counts alternate. Ids are cast to int while counts stay double, so half units can be
     * stored. The cart is not cleared first. The call returns once the footer shows.
     */
    private ActivityController<MainActivity> open(double... idAndCount) {
        for (int i = 0; i < idAndCount.length; i += 2) {
            cart.insert(new CartItem2((int) idAndCount[i], idAndCount[i + 1], new ArrayList<>()));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("int", Constants.OPEN_BASKET)).setup();
        main = controller.get();
        rows = main.findViewById(R.id.rvBasket);
        ShopTestRule.waitFor(() -> main.findViewById(R.id.layoutFooter).getVisibility() == View.VISIBLE);
        return controller;
    }

    /**
     * Waits until the progress bar hides and the total reads the given payable amount, formatted
     * with the currency unit.
     */
    private void waitForTotal(String payable) {
        String shown = PriceFormatter.formatPrice(payable) + " " + new CurrencyProvider(main).getCurrencyUnit();
        ShopTestRule.waitFor(() -> main.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && ((TextView) main.findViewById(R.id.txtTotalPrice)).getText().toString().equals(shown));
    }

    private View row(int position) {
        // Scrolls and idles so the holder at position exists. A position that is still unbound
        // gives null.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the delete confirmation sheet on the current screen, or null.
     */
    private ShowMsgDeleteBasketSheet sheet() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowMsgDeleteBasketSheet) return (ShowMsgDeleteBasketSheet) f;
        }
        return null;
    }
}
