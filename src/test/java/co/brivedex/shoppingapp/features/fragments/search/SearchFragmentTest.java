/*
 * Exercises the search screen inside MainActivity against ShopTestRule's server. setUp swaps
 * SearchRemoteSourceImpl's static apiInterface for a proxy that records the page number of every
 * advanced-search request, so tests can assert exactly which requests the app sent and in what
 * order. A search types into edt_search and advances the main looper clock by 1.1 s before waiting
 * on the list, the empty view or the error text. addProducts adds products to the server's
 * in-memory catalogue by reflection, which gives one query more than a page of results.
 */
package co.brivedex.shoppingapp.features.fragments.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.adapter.ProductAdapter;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.features.fragments.detailProducts.DetailProductActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.server.ShopServer;

/** The search screen in MainActivity against the stand-in server: query threshold, results, empty state, paging, errors. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    /**
     * Page numbers of the searches sent during this test, in the order they were sent.
     */
    private final List<Integer> pages = new ArrayList<>();
    private MainActivity main;
    private EditText edit;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // setup() runs MainActivity up to visible, so the search box and result list exist.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        edit = main.findViewById(R.id.edt_search);
        list = main.findViewById(R.id.rvSearch);
        // The field is static, so it is read with a null target, and the proxy set here is what
        // every later search goes through.
        Field api = SearchRemoteSourceImpl.class.getDeclaredField("apiInterface");
        api.setAccessible(true);
        ApiInterface real = (ApiInterface) api.get(null);
        // Records the page of each search the app sends, then sends it on.
        api.set(null, Proxy.newProxyInstance(ApiInterface.class.getClassLoader(), new Class<?>[]{ApiInterface.class}, (proxy, method, args) -> {
            // Only the advanced search is recorded. Its first argument is turned into JSON by Gson
            // to read its "page" field.
            if (method.getName().equals("getProductGroupAdvanceSearch"))
                pages.add(new Gson().toJsonTree(args[0]).getAsJsonObject().get("page").getAsInt());
            return method.invoke(real, args);
        }));
    }

    @Test
    public void queryShowsServerProductsAndRowClickOpensDetail() throws Exception {
        // Searching a product's exact name gives one row and a single request for page 1.
        String name = productName(4);
        search(name);
        ShopTestRule.waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList(1), pages);
        list.getChildAt(0).performClick();
        // The row click is read from the application's shadow. It must start DetailProductActivity
        // with product 4 parcelled under "list" and 4 under "int".
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(DetailProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, ((Products) Parcels.unwrap(next.getParcelableExtra("list"))).getId());
        assertEquals(4, next.getIntExtra("int", 0));
    }

    @Test
    public void shortQuerySendsNothingAndNoResultShowsEmptyState() throws Exception {
        // Neither a two-letter query nor a space-padded single letter sends a request, even after
        // two seconds of idling.
        edit.setText("zz");
        edit.setText(" z ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pages.isEmpty());

        // A query with no match shows the empty view with the searchEmpty title and hides the
        // list.
        search("no such product");
        ShopTestRule.waitFor(() -> main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(main.getString(R.string.searchEmpty), ((TextView) main.findViewById(R.id.empty_view_title1)).getText().toString());

        // A later match must bring the list back and hide the empty view again.
        search(productName(1));
        ShopTestRule.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void scrollingRequestsNextPagesUntilLastAndNewQueryStartsAtFirst() throws Exception {
        // Shop.search pages by 4, so six matches give (6 + 3) / 4 = 2 pages: 4 rows on page 1 and
        // 2 on page 2.
        addProducts("paged item ", 6);
        search("paged item");
        ShopTestRule.waitFor(() -> adapter().getItemCount() >= 4);
        scrollToEnd();
        ShopTestRule.waitFor(() -> adapter().getItemCount() == 6);
        // Both scrolls after the last page send nothing, so only pages 1 and 2 appear.
        scrollToEnd();
        scrollToEnd();
        assertEquals(Arrays.asList(1, 2), pages);

        // A new query starts again at page 1. It matches only "paged item 5", so last_page is 1
        // and the scroll requests no further page.
        search("paged item 5");
        ShopTestRule.waitFor(() -> pages.size() == 3 && adapter().getItemCount() == 1);
        scrollToEnd();
        assertEquals(Arrays.asList(1, 2, 1), pages);
    }

    @Test
    public void serverFailureShowsServerError() throws Exception {
        // With the server stopped, the request fails. The serverErorr text must appear and the
        // loading view must be hidden.
        shop.server.stop();
        search("anything");
        String error = main.getString(R.string.serverErorr);
        ShopTestRule.waitFor(() -> ShopTestRule.visibleTexts(main.getWindow().getDecorView()).contains(error));
        assertEquals(View.GONE, main.findViewById(R.id.Loading).getVisibility());
    }

    private void search(String query) {
        edit.setText(query);
        // Advances the looper clock by 1.1 s so the delayed search for the typed text is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void scrollToEnd() {
        // Scrolls far enough to reach the end of any result list, then waits until the loading
        // view is no longer visible, meaning a page load has finished.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        ShopTestRule.waitFor(() -> main.findViewById(R.id.Loading).getVisibility() != View.VISIBLE);
    }

    private ProductAdapter adapter() {
        return (ProductAdapter) list.getAdapter();
    }

    private String productName(int id) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(shop.server.getBaseUrl() + "products/" + id).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("results").getAsJsonObject("product").get("name").getAsString();
        }
    }

    /** Copies product 1 into the server's catalogue under new ids and names, so that one query finds more than a page. */
    @SuppressWarnings("unchecked")
    private void addProducts(String prefix, int count) throws Exception {
        // Reaches the server's private Shop and then its products map, so new entries are
        // searchable straight away.
        Field field = ShopServer.class.getDeclaredField("shop");
        field.setAccessible(true);
        Object state = field.get(shop.server);
        Field productsField = state.getClass().getDeclaredField("products");
        productsField.setAccessible(true);
        Map<Integer, JsonObject> products = (Map<Integer, JsonObject>) productsField.get(state);
        for (int i = 0; i < count; i++) {
            // Deep copies leave product 1 unchanged. The copies keep its market_id, so they are
            // served like the seed product. With count 6 the ids are 100 to 105 and the names run
            // from prefix+0 to prefix+5. The map keeps insertion order, so the copies come after
            // the seed products in results.
            JsonObject copy = products.get(1).deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty("name", prefix + i);
            products.put(100 + i, copy);
        }
    }
}
