/*
 * Checks the cart controls on the search screen's product rows against the per-test server and the
 * app's Room cart. setUp builds MainActivity and takes the CartDao from AppDatabase. showRow
 * fetches a product's name from the server by id, types it into the search field and waits until
 * the only row shows that title. click presses a control and drains the main looper so that posted
 * work runs before the assertions. Cart counts can be fractional (a row can hold 2.5), so they are
 * compared with a zero delta. The server's seeded products supply the stock, minimum, maximum and
 * price cases by id.
 */
package co.brivedex.shoppingapp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.hamrahkala.R;

/** The cart controls of the search screen's product rows: Room cart rows, the badge, and the count rules. */
@RunWith(RobolectricTestRunner.class)
public class ProductAdapterTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private MainActivity main;
    private CartDao cart;

    @Before
    public void setUp() {
        // The main screen hosts both the search list and the basket badge these tests read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Room database the adapter writes to, read here to check stored counts by product id.
        cart = AppDatabase.getInstance(main.getApplication()).cartDao();
    }

    @Test
    public void addPlusAndMinusKeepRoomCartAndBadge() throws Exception {
        View row = showRow(1);
        TextView badge = main.findViewById(R.id.txtBasketBadge);
        // The basket icon adds one of the product, shows the badge at 1 and reveals the plus and
        // minus controls.
        click(row, R.id.imgBasket);
        assertEquals(1, cart.getCount(1), 0);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ConstraintLayoutf2).getVisibility());
        click(row, R.id.imgPluse);
        assertEquals(2, cart.getCount(1), 0);
        assertEquals("2", text(row, R.id.edtCnts));
        click(row, R.id.imgMinus);
        assertEquals(1, cart.getCount(1), 0);
        // Minus at a count of 1 removes the row from Room entirely rather than storing 0.
        click(row, R.id.imgMinus);
        assertTrue(cart.getAll().isEmpty());
        // Reads the list's first child again to check the state after removal.
        row = ((RecyclerView) main.findViewById(R.id.rvSearch)).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.ConstraintLayoutf2).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void countsKeepToMinimumMaximumAndStock() throws Exception {
        // The first add of product 6 stores 2, so the basket icon puts in its minimum amount at
        // once.
        View mug = showRow(6);
        click(mug, R.id.imgBasket);
        assertEquals(2, cart.getCount(6), 0);

        View rice = showRow(1);
        click(rice, R.id.imgBasket);
        // One add and five pluses would reach 6, but product 1 stops at 5 and shows the
        // cantCountMore toast.
        for (int i = 0; i < 5; i++) click(rice, R.id.imgPluse);
        assertEquals(5, cart.getCount(1), 0);
        assertEquals("5", text(rice, R.id.edtCnts));
        assertEquals(main.getString(R.string.cantCountMore), ShadowToast.getTextOfLatestToast());

        // Clears the toast record so the following null check sees only toasts from the oil row.
        ShadowToast.reset();
        View oil = showRow(3);
        click(oil, R.id.imgBasket);
        // From 1, eleven pluses reach 12 with no toast; the twelfth plus would pass 12 and is
        // refused.
        for (int i = 0; i < 11; i++) click(oil, R.id.imgPluse);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(oil, R.id.imgPluse);
        assertEquals(12, cart.getCount(3), 0);
        assertEquals(main.getString(R.string.cantCountMore), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsShowStoredCountsStockAndCallForPrice() throws Exception {
        // Stores a count of 2.5 for product 2 before its row is shown, so the row must take its
        // count from Room.
        cart.insert(new CartItem2(2, 2.5, new ArrayList<>()));
        View stored = showRow(2);
        assertEquals("2.5", text(stored, R.id.edtCnts));
        assertEquals(View.GONE, stored.findViewById(R.id.imgBasket).getVisibility());
        // Three minuses starting from 2.5 are enough to empty the cart.
        for (int i = 0; i < 3; i++) click(stored, R.id.imgMinus);
        assertTrue(cart.getAll().isEmpty());

        // Product 7 is out of stock: the row has no basket icon, shows the emptyProduct text and
        // is half transparent.
        View towel = showRow(7);
        assertEquals(View.GONE, towel.findViewById(R.id.imgBasket).getVisibility());
        assertEquals(main.getString(R.string.emptyProduct), text(towel, R.id.txtCountBasket));
        assertEquals(0.5f, towel.findViewById(R.id.layout).getAlpha(), 0);
        // Clicking an out-of-stock row opens no product screen.
        towel.performClick();
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

        // Product 8 has no price, so its row shows callUs and offers no basket icon.
        View carpet = showRow(8);
        assertEquals(main.getString(R.string.callUs), text(carpet, R.id.txtPrice));
        assertEquals(View.GONE, carpet.findViewById(R.id.imgBasket).getVisibility());
    }

    /** A product the server sends without a stock figure or a full price shows in stock and goes into the cart. */
    @Test
    public void rowWithoutStockOrFullPriceIsShownAndAdded() {
        RecyclerView list = main.findViewById(R.id.rvSearch);
        // The list is made visible by hand because no search ran to show it.
        list.setVisibility(View.VISIBLE);
        ((ProductAdapter) list.getAdapter()).appendItems(Arrays.asList(new Gson().fromJson("{\"id\":1,\"name\":\"Rice\"}", Products.class)));
        // Drains the looper so the appended item is laid out as child 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgBasket).getVisibility());
        click(list.getChildAt(0), R.id.imgBasket);
        click(list.getChildAt(0), R.id.imgPluse);
        // A missing stock figure does not block adding: one add and one plus store 2.
        assertEquals(2, cart.getCount(1), 0);
    }

    /**
     * Looks up the product by id on the server so the search uses its exact name; waitFor fails if
     * the search never narrows to that single row.
     */
    private View showRow(int id) throws Exception {
        String name;
        try (InputStreamReader in = new InputStreamReader(new URL(shop.server.getBaseUrl() + "products/" + id).openStream(), StandardCharsets.UTF_8)) {
            name = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("results").getAsJsonObject("product").get("name").getAsString();
        }
        ((EditText) main.findViewById(R.id.edt_search)).setText(name);
        RecyclerView list = main.findViewById(R.id.rvSearch);
        ShopTestRule.waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.txtTitle).equals(name));
        return list.getChildAt(0);
    }

    /**
     * Runs the looper after each click so the next click is accepted and posted updates have
     * reached the views.
     */
    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of a TextView in the row, as a String for comparison.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
