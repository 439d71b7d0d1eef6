/*
 * Drives DetailProductActivity under Robolectric against the server that ShopTestRule runs. Each
 * test opens the screen with the same extras the search row sends, then checks screen text,
 * toasts, started activities and the rows the screen writes through CartDao. product(id) reads a
 * product's JSON from the server over HTTP, and the tests use it both to build the launch intent
 * and to get expected values, so they follow the seed data rather than hard-coding it. open()
 * waits until both product loads have finished. The click helpers idle the main looper after every
 * click, so posted UI updates and cart writes are done before the next assertion.
 */
package co.brivedex.shoppingapp.features.fragments.detailProducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.FeatureValues;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.Sheets.EnterCountSheet;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.features.activities.gallery.GalleryActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragment;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

/** The product detail screen as the search opens it: load, counts, limits, typed counts, favourites, side features, gallery. */
@RunWith(RobolectricTestRunner.class)
public class DetailProductActivityTest {
    /**
     * Provides the server whose base URL product() reads. The rule's static helpers (startNext,
     * waitFor, visibleTexts) are used throughout.
     */
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    /**
     * Tests check stored counts through this DAO, not only through the screen's text, so both the
     * UI and the saved cart row are covered.
     */
    private CartDao cart;

    @Before
    public void setUp() {
        cart = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).cartDao();
    }

    @Test
    public void loadShowsProductPricesUnitAndMarket() throws Exception {
        // The product's JSON is fetched separately from the screen so its name, unit and market
        // title can be compared with what the screen shows.
        JsonObject json = product(1);
        DetailProductActivity screen = open(1);
        // The currency unit is taken from the running screen rather than written out, so the price
        // strings below hold whatever unit is configured.
        String unit = new CurrencyProvider(screen).getCurrencyUnit();
        assertEquals(json.get("name").getAsString(), text(screen, R.id.txtProductTitle));
        // The two prices agree with a 10% discount: 850,000 × 90 / 100 = 765,000. Both are
        // formatted with thousands separators and followed by the unit.
        assertEquals("765,000 " + unit, text(screen, R.id.txtNewPrice));
        assertEquals("850,000 " + unit, text(screen, R.id.txtProductPrice));
        assertEquals(screen.getString(R.string.unitPerProduct, json.getAsJsonObject("count_unit").get("title").getAsString()), text(screen, R.id.txtProductUnit));
        assertEquals(json.getAsJsonObject("market").get("title").getAsString(), text(screen, R.id.txtMarketTitle));
        assertEquals("87 %", text(screen, R.id.txtRateMarket));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtTimeMarket).getVisibility());
        // Product 1 shows no minimum-order line. Product 6 in the side-feature test does.
        assertEquals(View.GONE, screen.findViewById(R.id.txtMinOrder).getVisibility());
    }

    @Test
    public void plusMinusAndNextStoreTheCountAndOpenTheBasket() throws Exception {
        DetailProductActivity screen = open(1);
        // The first plus creates the cart row with count 1. Counts are compared with a zero delta
        // because they are floating values, and decimal products store 1.5.
        click(screen, R.id.imgPluse);
        assertEquals(1, cart.getCount(1), 0);
        // Five more clicks try to reach 6, but the count stops at 5 and the refused click shows
        // cantCountMore, so 5 is product 1's upper limit.
        for (int i = 0; i < 5; i++) click(screen, R.id.imgPluse);
        assertEquals(5, cart.getCount(1), 0);
        assertEquals("5", text(screen, R.id.txtCnt));
        assertEquals(screen.getString(R.string.cantCountMore), ShadowToast.getTextOfLatestToast());
        // Minus also writes straight to the cart: 5 − 1 = 4.
        click(screen, R.id.imgMinus);
        assertEquals(4, cart.getCount(1), 0);

        // Next must finish the detail screen and lead to MainActivity with OPEN_BASKET under "int"
        // and BasketFragment in its container. Leaving the screen does not change the stored count
        // of 4.
        click(screen, R.id.layoutNext);
        assertTrue(screen.isFinishing());
        Activity next = ShopTestRule.startNext();
        assertTrue(next instanceof MainActivity);
        assertEquals(Constants.OPEN_BASKET, next.getIntent().getIntExtra("int", 0));
        assertTrue(((MainActivity) next).getSupportFragmentManager().findFragmentById(R.id.container) instanceof BasketFragment);
        assertEquals(4, cart.getCount(1), 0);
    }

    @Test
    public void stockLimitsCountsMinusToZeroRemovesRowAndOutOfStockHidesCounter() throws Exception {
        DetailProductActivity screen = open(3);
        // Product 3 accepts twelve pluses with no toast shown at all. The thirteenth is refused,
        // and the count stays at 12.
        for (int i = 0; i < 12; i++) click(screen, R.id.imgPluse);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(screen, R.id.imgPluse);
        assertEquals(12, cart.getCount(3), 0);
        assertEquals(screen.getString(R.string.cantCountMore), ShadowToast.getTextOfLatestToast());
        // Twelve minuses bring the count to 0, and the row is deleted rather than kept with a zero
        // count, so getAll() is empty.
        for (int i = 0; i < 12; i++) click(screen, R.id.imgMinus);
        assertTrue(cart.getAll().isEmpty());
        // With nothing in the cart, Next shows the selectProduct text on screen and starts no
        // activity.
        click(screen, R.id.layoutNext);
        assertTrue(ShopTestRule.visibleTexts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.selectProduct)));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Product 7 hides both the counter and Next, and shows the emptyProduct text in
        // txtCountBasket instead.
        DetailProductActivity towel = open(7);
        assertEquals(View.GONE, towel.findViewById(R.id.layoutCount).getVisibility());
        assertEquals(View.GONE, towel.findViewById(R.id.layoutNext).getVisibility());
        assertEquals(towel.getString(R.string.emptyProduct), text(towel, R.id.txtCountBasket));
    }

    @Test
    public void decimalProductTakesTypedCountFromEnterCountSheet() throws Exception {
        DetailProductActivity screen = open(2);
        // Tapping the count on product 2 opens EnterCountSheet. The sheet starts at "0", shows the
        // screen's unit text and accepts decimal input.
        click(screen, R.id.txtCnt);
        EnterCountSheet sheet = sheet(screen);
        EditText count = sheet.getView().findViewById(R.id.edtCnts);
        assertEquals("0", count.getText().toString());
        assertEquals(text(screen, R.id.txtProductUnit), ((TextView) sheet.getView().findViewById(R.id.txtProductUnit)).getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, count.getInputType());
        count.setText("1.5");
        sheet.getView().findViewById(R.id.btnConfirm).performClick();
        // Idling lets the confirm's posted work finish. That work stores 1.5 and removes the
        // sheet, which is why sheet(screen) then returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.5, cart.getCount(2), 0);
        assertNull(sheet(screen));
        // Two minus clicks are enough to remove the 1.5 row completely.
        click(screen, R.id.imgMinus);
        click(screen, R.id.imgMinus);
        assertTrue(cart.getAll().isEmpty());
    }

    /** The count sheet that the framework rebuilds when the screen is recreated still sets the count. */
    @Test
    public void countSheetRebuiltWithTheScreenStillSetsTheCount() throws Exception {
        // setup() runs the whole lifecycle up to visible. This test does not go through open(),
        // because it needs the controller to recreate the activity.
        ActivityController<DetailProductActivity> controller = Robolectric.buildActivity(DetailProductActivity.class, intent(2)).setup();
        click(controller.get(), R.id.txtCnt);
        // Recreating destroys the activity. The fragment manager then restores the open sheet into
        // the new instance, and idling lets it attach.
        DetailProductActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sheet(screen).getView().findViewById(R.id.edtCnts)).setText("1.5");
        // The restored sheet must write its count for the new screen. A value of 1.5 in the cart
        // shows that its confirm was not tied to the destroyed instance.
        click(sheet(screen).getView(), R.id.btnConfirm);
        assertEquals(1.5, cart.getCount(2), 0);
    }

    /** A typed count over the maximum or the stock leaves the count from before typing. */
    @Test
    public void refusedTypedCountsLeaveTheCountAsBefore() throws Exception {
        DetailProductActivity rice = open(1);
        click(rice, R.id.imgPluse);
        click(rice, R.id.imgPluse);
        // After two pluses, typing 8 exceeds product 1's limit of 5. The toast appears, the text
        // stays at "2", and Next saves 2.
        typeCount(rice, "8");
        assertEquals(rice.getString(R.string.cantCountMore), ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(rice, R.id.txtCnt));
        click(rice, R.id.layoutNext);
        assertEquals(2, cart.getCount(1), 0);

        DetailProductActivity oil = open(3);
        click(oil, R.id.imgPluse);
        // Product 3 holds at most 12, so a typed 20 is refused. The minus then takes the kept
        // count of 1 down to 0. Had 20 been accepted, the count would be 19.
        typeCount(oil, "20");
        click(oil, R.id.imgMinus);
        assertEquals(0, cart.getCount(3), 0);
    }

    @Test
    public void favouriteTogglesFlipServerStateAndIcons() throws Exception {
        DetailProductActivity screen = open(1);
        ImageView fav = screen.findViewById(R.id.imgFav);
        ImageView favMarket = screen.findViewById(R.id.imgFavMarket);
        // Each tap sends a toggle to the server. The test waits until the icon both shows the
        // matching drawable and is visible, and then reads the server's state for that product.
        fav.performClick();
        ShopTestRule.waitFor(() -> icon(fav) == R.drawable.ic_favorite_select && fav.getVisibility() == View.VISIBLE);
        assertEquals(1, product(1).get("is_bookmarked").getAsInt());
        favMarket.performClick();
        ShopTestRule.waitFor(() -> icon(favMarket) == R.drawable.ic_favorite_select && favMarket.getVisibility() == View.VISIBLE);
        // The market favourite is read from the product's inlined market object, which the server
        // fills in on each fetch.
        assertEquals(1, product(1).getAsJsonObject("market").get("is_favorite").getAsInt());
        fav.performClick();
        ShopTestRule.waitFor(() -> icon(fav) == R.drawable.ic_favorite && fav.getVisibility() == View.VISIBLE);
        assertEquals(0, product(1).get("is_bookmarked").getAsInt());
    }

    @Test
    public void sideFeatureCountsAreStoredOnTheCartRowAndRestored() throws Exception {
        DetailProductActivity screen = open(6);
        // Product 6 shows its minimum order of 2. Its main plus is INVISIBLE because counts are
        // entered per side-feature value.
        assertEquals(screen.getString(R.string.strMinOrderTitle) + " 2", text(screen, R.id.txtMinOrder));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgPluse).getVisibility());
        RecyclerView values = values(screen);
        // Value 0 gets two pluses and value 1 gets one, so the total is 3. Value 1's minus then
        // brings the total back to 2.
        click(values.getChildAt(0), R.id.imgPluse);
        click(values.getChildAt(0), R.id.imgPluse);
        click(values.getChildAt(1), R.id.imgPluse);
        assertEquals("3", text(screen, R.id.txtCnt));
        click(values.getChildAt(1), R.id.imgMinus);

        click(screen, R.id.layoutNext);
        assertTrue(ShopTestRule.startNext() instanceof MainActivity);
        JsonObject feature = product(6).getAsJsonArray("sideFeatures").get(0).getAsJsonObject();
        // The saved row holds count 2 and one side feature. Only value 0 is kept, with count 2;
        // value 1, now at 0, is left out.
        CartItem2 row = cart.getAll().get(0);
        assertEquals(2, row.getCount(), 0);
        assertEquals(feature.get("feature_title").getAsString(), row.getSideFeatures().get(0).getFeature_title());
        FeatureValues chosen = row.getSideFeatures().get(0).getFeature_values().get(0);
        assertEquals(1, row.getSideFeatures().get(0).getFeature_values().size());
        assertEquals(feature.getAsJsonArray("feature_values").get(0).getAsJsonObject().get("value").getAsString(), chosen.getValue());
        assertEquals(2, chosen.getCount(), 0);

        // Reopening product 6 fills each value's edtCnts from the saved row: 2 for value 0 and 0
        // for value 1.
        RecyclerView restored = values(open(6));
        assertEquals(2, Double.parseDouble(text(restored.getChildAt(0), R.id.edtCnts)), 0);
        assertEquals(0, Double.parseDouble(text(restored.getChildAt(1), R.id.edtCnts)), 0);

        // Another product's row with the same value text restores nothing here.
        cart.deleteById(6);
        cart.insert(new CartItem2(5, row.getCount(), row.getSideFeatures()));
        assertEquals(0, Double.parseDouble(text(values(open(6)).getChildAt(0), R.id.edtCnts)), 0);
    }

    @Test
    public void sliderClickOpensGalleryAtTheImage() throws Exception {
        DetailProductActivity screen = open(1);
        // The slider's first child holds one view per slide. Product 1 has two images.
        ViewGroup slides = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.slider)).getChildAt(0);
        assertEquals(2, slides.getChildCount());
        slides.getChildAt(1).performClick();
        // Peek leaves the intent queued so the gallery can still be started below. The extras are
        // index 1 and that image's path as the server returns it.
        Intent intent = shadowOf(screen).peekNextStartedActivity();
        assertEquals(1, intent.getIntExtra("int", 0));
        assertEquals(product(1).getAsJsonArray("images").get(1).getAsJsonObject().get("path").getAsString(), intent.getStringExtra("path"));
        GalleryActivity gallery = (GalleryActivity) ShopTestRule.startNext();
        // The gallery must list both images and load a drawable into its large view.
        ShopTestRule.waitFor(() -> ((RecyclerView) gallery.findViewById(R.id.rvGallery)).getChildCount() == 2);
        ShopTestRule.waitFor(() -> ((ImageView) gallery.findViewById(R.id.imgLarge)).getDrawable() != null);
    }

    @Test
    public void aClosedDetailNoLongerTakesBusEvents() throws Exception {
        // A first product 6 screen is driven through its whole lifecycle to destroy before a
        // second is opened.
        Robolectric.buildActivity(DetailProductActivity.class, intent(6)).setup().pause().stop().destroy();
        DetailProductActivity screen = open(6);
        // One plus on value 0 must read "1" on the open screen, so the destroyed screen must not
        // still be acting on what the value row sends.
        click(values(screen).getChildAt(0), R.id.imgPluse);
        assertEquals("1", text(screen, R.id.txtCnt));
    }

    /**
     * Opens the detail as the search row does: the product under "list", its id under "int". The
     * screen loads the product twice (initViews and onResume), each load showing its slides anew;
     * this waits for both.
     */
    private DetailProductActivity open(int id) throws Exception {
        // A product with no images still counts as one slide. Product 1 with two images waits for
        // 2 × 2 = 4 additions.
        int slides = Math.max(1, product(id).getAsJsonArray("images").size());
        ActivityController<DetailProductActivity> controller = Robolectric.buildActivity(DetailProductActivity.class, intent(id)).create();
        // The slider's first child is the container the slides are added to.
        ViewGroup slider = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.slider)).getChildAt(0);
        // The first load may already be shown when create returns; the second starts in onResume.
        int[] added = {slider.getChildCount()};
        // Counts every slide added. Removals are ignored, so a reload that clears and re-adds
        // slides still raises the count.
        slider.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The rest of the lifecycle is run step by step because the listener must be in place
        // after create and before onResume starts the second load. setup() would run all of it at
        // once.
        DetailProductActivity screen = controller.start().postCreate(null).resume().visible().get();
        // The loading view must also be gone, so a screen still waiting on its load is never
        // returned.
        ShopTestRule.waitFor(() -> added[0] == 2 * slides && screen.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
        return screen;
    }

    private static void typeCount(DetailProductActivity screen, String count) {
        // Each click idles the looper, so the sheet exists before its field is set and its confirm
        // has run before this returns.
        click(screen, R.id.txtCnt);
        ((EditText) sheet(screen).getView().findViewById(R.id.edtCnts)).setText(count);
        click(sheet(screen).getView(), R.id.btnConfirm);
    }

    private Intent intent(int id) throws Exception {
        // The server's product JSON is mapped to Products and wrapped with Parceler under "list",
        // with the id under "int". These are the extras the search test checks on a row click.
        Products product = new Gson().fromJson(product(id), Products.class);
        return new Intent(RuntimeEnvironment.getApplication(), DetailProductActivity.class)
                .putExtra("list", Parcels.wrap(product)).putExtra("int", id);
    }

    private JsonObject product(int id) throws Exception {
        // Fetches the product anew on every call, so values that change on the server, such as
        // favourites, are read as they are now.
        HttpURLConnection connection = (HttpURLConnection) new URL(shop.server.getBaseUrl() + "products/" + id).openConnection();
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The product sits under results.product in the response envelope.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("results").getAsJsonObject("product");
        }
    }

    private static RecyclerView values(Activity screen) {
        RecyclerView features = screen.findViewById(R.id.rvSideFeatures);
        // Waits for exactly one side-feature row and returns its inner list of values. Product 6
        // has a single side feature.
        ShopTestRule.waitFor(() -> features.getChildCount() == 1);
        return features.getChildAt(0).findViewById(R.id.rvSubSideFeatures);
    }

    private static EnterCountSheet sheet(DetailProductActivity screen) {
        // Returns the EnterCountSheet if the fragment manager still holds one, and null otherwise.
        // The tests use null to check that the sheet was dismissed.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments())
            if (fragment instanceof EnterCountSheet) return (EnterCountSheet) fragment;
        return null;
    }

    private static int icon(ImageView view) {
        // Robolectric's drawable shadow records the resource the drawable was created from, so
        // icons are compared by R.drawable id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    private static void click(View parent, int id) {
        // Idling runs the work the click posted to the main looper before the test goes on.
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // The view must be a TextView. EditText is a subclass, so the edtCnts fields can be read
        // this way too.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
