/*
 * Each test gets a fresh plain AppCompatActivity as host, shows a sheet through
 * PriceFormatter.showBottomSheet and runs the main looper, so the sheet is added and its views are
 * bound before fields such as title are read. A sheet counts as showing while the host's fragment
 * manager holds it, so a dismissal shows up as its removal. Sheets that post events are checked by
 * subscribing to App.getBus before the event is sent.
 */
package co.brivedex.shoppingapp.Sheets;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.BaseModel.NewsResultModel;
import co.brivedex.shoppingapp.Models.BaseModel.Notifications;
import co.brivedex.shoppingapp.Models.BaseModel.SideFeatures;
import co.brivedex.shoppingapp.Models.profile.ProfileDateRequest;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.adapter.ContactUsSelectAdapter;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import ir.smartlab.persiandatepicker.util.PersianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's message sheets and the detail sheets, shown on a host activity as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class SheetsTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();

    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // setup takes the host to the resumed state, so its fragment manager accepts sheets.
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
    }

    private <T extends DialogFragment> T show(T sheet) {
        PriceFormatter.showBottomSheet(host, sheet);
        // DialogFragment.show only commits a transaction; idling runs it, so the sheet's view
        // exists on return.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private boolean showing(DialogFragment sheet) {
        return host.getSupportFragmentManager().getFragments().contains(sheet);
    }

    /** Taps the view and runs the looper, which also re-enables ButterKnife's clicks. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** As PaymentActivity asks: an HTML message, only confirm reaches the listener, and the user cannot swipe it away. */
    @Test
    public void showMessageSheetConfirmsOnlyOnConfirm() {
        // An array, so the lambdas can change the count.
        int[] confirmed = {0};
        // The HTML title renders as styled text, so the bold tags drop out of the text read back.
        ShowMessageSheet cancelled = show(ShowMessageSheet.newInstance("<b>Send</b> the order?", "Send", () -> confirmed[0]++));
        assertEquals("Send the order?", text(cancelled.title));
        assertEquals("Send", text(cancelled.btnConfirm));
        assertFalse(cancelled.isCancelable());
        // Cancel dismisses without calling the listener, so the count stays 0; confirm below
        // raises it to 1 and also dismisses.
        click(cancelled.btnCancel);
        assertFalse(showing(cancelled));
        assertEquals(0, confirmed[0]);

        ShowMessageSheet sheet = show(ShowMessageSheet.newInstance("Send?", "Send", () -> confirmed[0]++));
        click(sheet.btnConfirm);
        assertEquals(1, confirmed[0]);
        assertFalse(showing(sheet));

        // The framework rebuilds a shown sheet when its activity is recreated.
        show(ShowMessageSheet.newInstance("Keep?", "Keep", () -> confirmed[0]++));
        // recreate builds a new host, so the field is replaced; the restored sheet is the first
        // fragment of the new manager.
        host = hostController.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Keep?", text(((ShowMessageSheet) host.getSupportFragmentManager().getFragments().get(0)).title));
    }

    /** Sheets nothing in the app opens: what each shows, and the calendar posting its shown date. */
    @Test
    public void detailSheetsAndCalendarShowWhatTheyAreGiven() {
        Gson gson = new Gson();
        // Gson fills only the fields the sheet shows, taken from JSON written inline.
        MessageDetailsSheet message = show(MessageDetailsSheet.newInstance(gson.fromJson(
                "{\"title\":\"T1\",\"created_at\":\"D1\",\"description\":\"<p>Body <b>one</b></p>\"}", Notifications.class)));
        assertEquals("T1", text(message.title));
        assertEquals("D1", text(message.date));
        // trim drops the line breaks that HTML paragraph conversion leaves around the text.
        assertEquals("Body one", text(message.description).trim());

        NewsDetailsSheet news = show(NewsDetailsSheet.newInstance(gson.fromJson(
                "{\"title\":\"T2\",\"published_at\":\"D2\",\"content\":\"<i>News</i>\"}", NewsResultModel.class)));
        assertEquals("T2", text(news.title));
        assertEquals("D2", text(news.date));
        assertEquals("News", text(news.description).trim());

        ShowWebviewDetailSheet web = show(ShowWebviewDetailSheet.newInstance("T3", "<p>Page</p>"));
        assertEquals("T3", text(web.txtTitle));
        // The content is loaded inside a body element, checked through the shadow's last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(web.webview).getLastLoadDataWithBaseURL().data.contains("<body><p>Page</p></body>"));
        // A link that no installed app opens is taken from the page and dropped.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A return value of true means the WebView does not load the link itself.
        assertTrue(shadowOf(web.webview).getWebViewClient().shouldOverrideUrlLoading(web.webview, "unknown:page"));

        List<Object> posted = new ArrayList<>();
        // The bus sends only to current subscribers, so the subscription must exist before the
        // calendar posts.
        App.getBus().toObservable().subscribe(posted::add);
        CalenderView calendar = show(new CalenderView());
        PersianCalendar today = calendar.persianDatePicker.getDisplayPersianDate();
        // The expected text joins year, month and day with slashes, without padding.
        String shown = today.getPersianYear() + "/" + today.getPersianMonth() + "/" + today.getPersianDay();
        assertEquals(shown, text(calendar.dateText));
        click(calendar.btnSubmit);
        // The first event after subscribing is the calendar's ProfileDateRequest, which carries
        // the same text.
        assertEquals(shown, ((ProfileDateRequest) posted.get(0)).getDate());
        assertFalse(showing(calendar));
    }

    /** Lists a host fills: the property sheet searches titles and values; a contact subject is selected on tap. */
    @Test
    public void propertySearchAndContactSubjectSelection() {
        // Two features: Size with value M, and Colour with value Blue.
        PropertySheet property = show(PropertySheet.newInstance(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"feature_title\":\"Size\",\"feature_values\":[{\"value\":\"M\"}]},"
                        + "{\"feature_title\":\"Colour\",\"feature_values\":[{\"value\":\"Blue\"}]}]", SideFeatures[].class)))));
        RecyclerView rows = property.requireView().findViewById(R.id.recycler);
        SearchView search = property.requireView().findViewById(R.id.searchView);
        assertEquals(host.getString(R.string.hintSearchSubject), search.getQueryHint().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        // "blu" keeps only Colour, matched on its value Blue regardless of case. "SIZE" keeps only
        // Size, matched by its title. "none" keeps no row, and the empty-list text shows.
        search.setQuery("blu", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setQuery("SIZE", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setQuery("none", false);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(host.getString(R.string.strNoFeatures), text(property.requireView().findViewById(R.id.inThis)));

        List<String> picked = new ArrayList<>();
        ContactUsSelectAdapter subjects = new ContactUsSelectAdapter();
        // The listener receives the tapped subject's text.
        subjects.setListener(picked::add);
        subjects.setItems(Arrays.asList("Order", "Payment"));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(subjects);
        // The list becomes the host's content, so it is laid out and its view holders exist once
        // the looper runs.
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text));
        assertEquals(Arrays.asList("Payment"), picked);
        // After the tap, row 1 is rebound with the selected view holder type, while row 0 keeps
        // the plain one.
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ContactUsSelectAdapter.ContactSelectedViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ContactUsSelectAdapter.ContactViewHolder);
    }
}
