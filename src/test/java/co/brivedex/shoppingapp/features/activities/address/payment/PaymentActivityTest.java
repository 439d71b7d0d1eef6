/*
 * Drives the payment screen end to end under Robolectric. Each test fills the Room cart, opens the
 * basket in MainActivity and taps pay, then builds PaymentActivity from the intent that tap
 * started. Taps on addresses, delivery times and the payment type sheet are checked against the
 * shown prices, against bottom sheets found in the fragment manager, and against the next started
 * activity. Orders and the wallet balance are also read back over HTTP from the rule's server. The
 * field pay holds the screen last built by open, and every view helper reads through it, so each
 * test calls open before anything else.
 */
package co.brivedex.shoppingapp.features.activities.address.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.Sheets.PaymentTypeSheet;
import co.brivedex.shoppingapp.Sheets.ShowMessageSheet;
import co.brivedex.shoppingapp.Sheets.TimeListSheet;
import co.brivedex.shoppingapp.Sheets.selectBank.SelectBankSheet;
import co.brivedex.shoppingapp.Sheets.walletCharge.WalletChargeSheet;
import co.brivedex.shoppingapp.data.wallet.CartChangedEvent;
import co.brivedex.shoppingapp.features.activities.address.edit.NewAddressActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.features.activities.order.orderDetail.OrderDetailActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

/** The payment screen opened from the basket: addresses, delivery times, payment types and orders. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    /**
     * Room cart shared with the app. open clears and refills it, and tests read it back to see
     * whether placing an order emptied it.
     */
    private CartDao cart;
    private PaymentActivity pay;

    @Before
    public void setUp() throws Exception {
        shop.signIn();
        cart = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).cartDao();
    }

    @Test
    public void cashOrderWithAddressAndTimeIsPlaced() throws Exception {
        open(3, 1);
        // One unit of product 3 with no address chosen yet. The wallet line shows 500,000, the
        // same figure the wallet payment row quotes later.
        assertEquals(price(500000), text(R.id.txtWalletPrice));
        selectAddress();
        // Choosing an address adds the 15,000 delivery line, so the 217,455 cart becomes a 232,455
        // total.
        assertEquals(price(15000), text(R.id.txtPost));
        assertEquals(price(232455), text(R.id.txtTotalPrice));

        // Third delivery slot. Its text must come back unchanged as the stored order's
        // delivery_time.
        String time = pickTime(2);
        choose(R.string.cashPayment);
        // The confirm sheet must quote the cash type and the formatted total before the order is
        // sent.
        message(R.string.strCash, "232,455").findViewById(R.id.btnConfirm).performClick();

        // Placing the order starts its detail screen with order id 1 under the "int" extra and
        // empties the cart.
        Intent detail = awaitStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("int", 0));
        assertTrue(cart.getAll().isEmpty());
        // The stored order is read back from the server to check the type, the unformatted total
        // and the chosen time.
        JsonObject order = server("orders/1").getAsJsonObject("results");
        assertEquals(48, order.get("payment_type").getAsInt());
        assertEquals("232455", order.get("total_price").getAsString());
        assertEquals(time, order.get("delivery_time").getAsString());
    }

    @Test
    public void addressIsRequiredAndTimesFilter() {
        open(3, 1);
        // Paying with no address chosen shows a prompt, expands the address list and opens no
        // payment sheet.
        pay.findViewById(R.id.credit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShopTestRule.visibleTexts(pay.getWindow().getDecorView()).contains(getString(R.string.strAddAddressFirst)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layoutAddress).getVisibility());
        assertNull(sheet(PaymentTypeSheet.class));

        selectAddress();
        pay.findViewById(R.id.credit).performClick();
        // With an address chosen the sheet opens. It is dismissed so that the address row can be
        // tapped.
        awaitSheet(PaymentTypeSheet.class).dismiss();
        // Tapping the chosen address again clears it. The delivery line hides and the total falls
        // back to 232,455 − 15,000 = 217,455.
        row(pay.findViewById(R.id.rvAddress), 0).findViewById(R.id.text).performClick();
        assertEquals(View.GONE, pay.findViewById(R.id.layoutPostPrice).getVisibility());
        assertEquals(price(217455), text(R.id.txtTotalPrice));
        // With its only address taken off, paying asks for an address again.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.credit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sheet(PaymentTypeSheet.class));

        pay.findViewById(R.id.timeLayout).performClick();
        TimeListSheet times = awaitSheet(TimeListSheet.class);
        RecyclerView list = times.getView().findViewById(R.id.recycler);
        SearchView search = times.getView().findViewById(R.id.searchView);
        int all = list.getAdapter().getItemCount();
        String value = ((TextView) row(list, 1).findViewById(R.id.text)).getText().toString();
        // A search on row 1's text without its first character still matches only that row. A
        // query matching nothing leaves no rows, and an empty query restores all of them.
        search.setQuery(value.substring(1), false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(value, ((TextView) row(list, 0).findViewById(R.id.text)).getText().toString());
        search.setQuery("no such time", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(all, list.getAdapter().getItemCount());
        times.dismiss();

        // Slot 0 is the fast delivery entry and shows the time description. Picking slot 1 hides
        // it again.
        assertEquals(getString(R.string.strFastTimeDelivery), pickTime(0));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.txtTimeDesc).getVisibility());
        pickTime(1);
        assertEquals(View.GONE, pay.findViewById(R.id.txtTimeDesc).getVisibility());
    }

    @Test
    public void paymentTypesFollowTheMarket() {
        // Product 3 offers online, cash and wallet in that order, and the wallet row quotes
        // 500,000.
        ActivityController<PaymentActivity> delivering = open(3, 1);
        selectAddress();
        pay.findViewById(R.id.credit).performClick();
        RecyclerView list = awaitSheet(PaymentTypeSheet.class).getView().findViewById(R.id.recycler);
        assertEquals(Arrays.asList(getString(R.string.onlinePayment), getString(R.string.cashPayment),
                getString(R.string.walletPayment)), titles(list));
        assertTrue(((TextView) row(list, 2).findViewById(R.id.txtDesc)).getText().toString().contains("500,000"));
        // Online is cancelled at its confirm sheet, so the wallet type can still be chosen on the
        // same screen.
        row(list, 0).performClick();
        message(R.string.strOnline, "232,455").findViewById(R.id.btnCancel).performClick();
        choose(R.string.walletPayment);
        message(R.string.strWallet, "232,455");
        // The first screen is closed before another opens, because the helpers read only the
        // latest one.
        delivering.pause().stop().destroy();

        // Product 7 gets a different set: cash is gone, credit is added, and credit confirms a
        // total of 296,480.
        open(7, 1);
        pay.findViewById(R.id.credit).performClick();
        list = awaitSheet(PaymentTypeSheet.class).getView().findViewById(R.id.recycler);
        assertEquals(Arrays.asList(getString(R.string.onlinePayment), getString(R.string.walletPayment),
                getString(R.string.payByCredit)), titles(list));
        row(list, 2).performClick();
        message(R.string.strCredit, "296,480");
    }

    @Test
    public void onlinePaymentOpensTheGatewayOfThePayment() throws Exception {
        open(3, 1);
        selectAddress();
        choose(R.string.onlinePayment);
        // Confirming online leads to a bank choice. Picking the first bank starts an intent whose
        // data is the gateway URL.
        message(R.string.strOnline, "232,455").findViewById(R.id.btnConfirm).performClick();
        RecyclerView banks = awaitSheet(SelectBankSheet.class).getView().findViewById(R.id.recycler);
        row(banks, 0).findViewById(R.id.text).performClick();

        Intent gateway = awaitStarted();
        String url = gateway.getDataString();
        assertTrue(url.startsWith(shop.server.getBaseUrl() + "gateway/"));
        // Unlike cash, online payment leaves the cart untouched while the gateway is open.
        assertEquals(1, cart.getAll().size());
        // The gateway page links back with success=0 until the server marks the payment as paid.
        // The payment id is the URL's last path segment.
        assertEquals("0", deepLink(url).getQueryParameter("success"));
        shop.server.markPaid(Integer.parseInt(Uri.parse(url).getLastPathSegment()));
        assertEquals("1", deepLink(url).getQueryParameter("success"));
    }

    @Test
    public void walletPaysOnlyWhatTheBalanceCovers() throws Exception {
        // The balance covers the cart (217,455) but not its delivery: the shortfall of the total is offered.
        shop.server.setBalance(220000);
        ActivityController<PaymentActivity> shortBalance = open(3, 1);
        selectAddress();
        choose(R.string.walletPayment);
        WalletChargeSheet charge = awaitSheet(WalletChargeSheet.class);
        // 232,455 − 220,000 = 12,455, which the charge sheet fills in, and no order is stored.
        assertEquals("12455", ((EditText) charge.getView().findViewById(R.id.edtAmount)).getText().toString());
        assertEquals(0, server("orders").getAsJsonArray("results").size());
        shortBalance.pause().stop().destroy();

        shop.server.setBalance(500000);
        open(3, 1);
        selectAddress();
        choose(R.string.walletPayment);
        View confirm = message(R.string.strWallet, "232,455");
        // The balance is drained after the confirm sheet is shown, so the order request itself
        // meets an empty wallet.
        shop.server.setBalance(0);
        confirm.findViewById(R.id.btnConfirm).performClick();
        // The refusal shows a message other than the generic server error. It opens no screen,
        // keeps the cart and charges nothing.
        ShopTestRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals(getString(R.string.serverErorr), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, cart.getAll().size());
        assertEquals(0, server("wallet").getAsJsonObject("results").get("balance").getAsLong());

        // With the balance restored, the same screen can pay again, and exactly 232,455 is taken
        // from 500,000.
        shop.server.setBalance(500000);
        choose(R.string.walletPayment);
        message(R.string.strWallet, "232,455").findViewById(R.id.btnConfirm).performClick();
        assertEquals(OrderDetailActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(cart.getAll().isEmpty());
        assertEquals(500000 - 232455, server("wallet").getAsJsonObject("results").get("balance").getAsLong());
    }

    @Test
    public void closedScreenNoLongerReloadsTheWallet() {
        // A cart change reaches the app bus after the screen is destroyed. The test passes if
        // idling the looper raises nothing.
        open(3, 1).pause().stop().destroy();
        App.getBus().send(new CartChangedEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen closed while a load is still running takes no reply: its views are gone. */
    @Test
    public void closedScreenTakesNoReplyOfALoad() {
        ActivityController<PaymentActivity> payment = open(3, 1);
        // The load runs on the tap; its reply waits on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            pay.findViewById(R.id.timeLayout).performClick();
        } finally {
            // Reset in finally, so later tests get the normal IO scheduler even if the click
            // throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Destroying before idling makes the queued reply arrive after the views are gone. The
        // test passes if that raises nothing.
        payment.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newAddressIsListedOnReturn() {
        ActivityController<PaymentActivity> payment = open(3, 1);
        // startNext builds whichever activity this tap started, here the new address screen.
        pay.findViewById(R.id.addNewAddress).performClick();
        NewAddressActivity add = (NewAddressActivity) ShopTestRule.startNext();
        ((EditText) add.findViewById(R.id.edtTitle)).setText("Work");
        // A title alone is refused with a toast and the screen stays open. Adding the address text
        // lets the next save finish it.
        add.findViewById(R.id.btnSave).performClick();
        ShopTestRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.edtAddress)).setText("10 Enghelab St");
        add.findViewById(R.id.btnSave).performClick();
        ShopTestRule.waitFor(add::isFinishing);

        // Coming back to the payment screen reloads the address list, which grows from one entry
        // to two.
        payment.pause().stop().restart().resume();
        RecyclerView addresses = pay.findViewById(R.id.rvAddress);
        ShopTestRule.waitFor(() -> addresses.getAdapter().getItemCount() == 2);
        selectAddress();
        assertTrue(((TextView) row(addresses, 1).findViewById(R.id.text)).getText().toString().contains("10 Enghelab St"));
    }

    /**
     * Empties the cart, then inserts one item per id/count pair, so an odd number of arguments
     * fails on the last index. The payment screen is built from the intent queued by the basket's
     * pay tap. It is then awaited until both the address list and the wallet price have loaded.
     */
    private ActivityController<PaymentActivity> open(int... idAndCount) {
        cart.deleteAll();
        for (int i = 0; i < idAndCount.length; i += 2) {
            cart.insert(new CartItem2(idAndCount[i], idAndCount[i + 1], new ArrayList<>()));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("int", Constants.OPEN_BASKET)).setup().get();
        ShopTestRule.waitFor(() -> main.findViewById(R.id.layoutFooter).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btnPay).performClick();
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        pay = controller.get();
        ShopTestRule.waitFor(() -> ((RecyclerView) pay.findViewById(R.id.rvAddress)).getAdapter().getItemCount() > 0
                && text(R.id.txtWalletPrice).length() > 0);
        return controller;
    }

    private void selectAddress() {
        // Expands the address list only when it is hidden. Row 0 is clicked only when the adapter
        // gives it view type 0, since a tap on an already chosen row clears the choice.
        if (pay.findViewById(R.id.layoutAddress).getVisibility() != View.VISIBLE) {
            pay.findViewById(R.id.showAddressList).performClick();
        }
        RecyclerView addresses = pay.findViewById(R.id.rvAddress);
        if (addresses.getAdapter().getItemViewType(0) == 0) {
            row(addresses, 0).findViewById(R.id.text).performClick();
        }
    }

    /**
     * Opens the time sheet and taps the row at position. It waits until the screen shows that
     * text, which it returns.
     */
    private String pickTime(int position) {
        pay.findViewById(R.id.timeLayout).performClick();
        TextView value = row(awaitSheet(TimeListSheet.class).getView().findViewById(R.id.recycler), position).findViewById(R.id.text);
        String time = value.getText().toString();
        value.performClick();
        ShopTestRule.waitFor(() -> text(R.id.txtTime).equals(time));
        return time;
    }

    private void choose(int title) {
        // ButterKnife drops a click that comes before the looper has run since its previous one.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.credit).performClick();
        RecyclerView list = awaitSheet(PaymentTypeSheet.class).getView().findViewById(R.id.recycler);
        // A title the sheet does not list gives index -1, for which row finds no holder and fails.
        row(list, titles(list).indexOf(getString(title))).performClick();
        // Waits for the type sheet to close, so the next sheet lookup cannot return it.
        ShopTestRule.waitFor(() -> sheet(PaymentTypeSheet.class) == null);
    }

    /**
     * Awaits the confirm sheet and asserts that its title carries both the payment type text and
     * the formatted total. The view is returned so callers can press its buttons.
     */
    private View message(int type, String total) {
        View message = awaitSheet(ShowMessageSheet.class).getView();
        String shown = ((TextView) message.findViewById(R.id.title)).getText().toString();
        assertTrue(shown, shown.contains(getString(type)) && shown.contains(total));
        return message;
    }

    /**
     * Collects the titles of every row in adapter order, binding each row through row.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Scrolls and idles so the holder at position is laid out. A position that is still unbound
     * gives a null holder and a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sheets reach the fragment manager only after the looper runs, so this waits for both the
     * fragment and its view.
     */
    private <T extends Fragment> T awaitSheet(Class<T> type) {
        ShopTestRule.waitFor(() -> sheet(type) != null && sheet(type).getView() != null);
        return sheet(type);
    }

    /**
     * Returns the first fragment of the given class on the current screen, or null.
     */
    private <T extends Fragment> T sheet(Class<T> type) {
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The condition therefore keeps that
        // intent in a one-element array instead of calling twice.
        ShopTestRule.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private String text(int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /**
     * Formats an amount the way the screen does, with the currency unit after a space.
     */
    private String price(long amount) {
        return PriceFormatter.formatPrice(String.valueOf(amount)) + " " + new CurrencyProvider(pay).getCurrencyUnit();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * GETs a JSON object from the rule's server at the given path.
     */
    private JsonObject server(String path) throws Exception {
        return new JsonParser().parse(fetch(shop.server.getBaseUrl() + path)).getAsJsonObject();
    }

    private static Uri deepLink(String url) throws Exception {
        // Fetches the gateway page and takes the first hamrahkala payment link in it, up to the
        // next double quote. The link must be present.
        Matcher link = Pattern.compile("hamrahkala://payment\\?[^\"]+").matcher(fetch(url));
        assertTrue(link.find());
        return Uri.parse(link.group());
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole stream a single token. An empty body would make
            // next throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
