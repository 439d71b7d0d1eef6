/*
 * Checks the wallet screen against the per-test server: the balance text, the transaction list,
 * the empty and error states, and a charge paid through the server's gateway. Each test signs in
 * first, then builds WalletActivity and waits on the RecyclerView's row count or a view's
 * visibility, because the loads finish off the main thread. Pausing and resuming the controller
 * makes the screen load again, and the tests rely on this to see server changes made after the
 * first load.
 */
package co.brivedex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import co.brivedex.shoppingapp.Sheets.walletCharge.WalletChargeSheet;
import co.brivedex.shoppingapp.features.activities.wallet.WalletActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.server.ShopServer;

/** The wallet: balance and transactions, the empty and failed loads, and a charge through the gateway. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the balance label as shown, the amount plus whatever text follows it, so callers
     * check only its prefix.
     */
    private static String money(WalletActivity wallet) {
        return ((TextView) wallet.findViewById(R.id.txtMoney)).getText().toString();
    }

    /**
     * Row count of the transaction list, or 0 before any adapter is set, so waitFor can poll it
     * from the first frame.
     */
    private static int rows(WalletActivity wallet) {
        return ((RecyclerView) wallet.findViewById(R.id.rvTransaction)).getAdapter() == null ? 0
                : ((RecyclerView) wallet.findViewById(R.id.rvTransaction)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheBalanceAndTransactions() throws Exception {
        shop.signIn();
        // A balance of 750000 is expected to show as "750,000 ", grouped in thousands by commas;
        // the server's seeded history gives one row.
        shop.server.setBalance(750000);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        ShopTestRule.waitFor(() -> rows(wallet) == 1);
        assertTrue(money(wallet).startsWith("750,000 "));
        assertEquals(View.GONE, wallet.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layoutAddWallet).getVisibility());
    }

    @Test
    public void noTransactionsShowTheEmptyStateAndAFailedLoadTheServerError() throws Exception {
        shop.signIn();
        // The server has no call that empties the history, so its seeded list is cleared directly.
        Field state = ShopServer.class.getDeclaredField("shop");
        state.setAccessible(true);
        Object server = state.get(shop.server);
        Field transactions = server.getClass().getDeclaredField("transactions");
        transactions.setAccessible(true);
        ((List<?>) transactions.get(server)).clear();

        // The controller is kept so the same activity can later be paused and resumed to load
        // again.
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        ShopTestRule.waitFor(() -> wallet.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The empty state shows the chargeEmpty text in its first title.
        assertEquals(app.getString(R.string.chargeEmpty), ((TextView) wallet.findViewById(R.id.empty_view_title1)).getText().toString());

        // Stopping the server makes the load triggered by resume fail; the snackbar text is read
        // with LoginActivityTest's helper.
        shop.server.stop();
        controller.pause().resume();
        ShopTestRule.waitFor(() -> app.getString(R.string.serverErorr).equals(LoginActivityTest.snackbar(wallet)));
    }

    @Test
    public void chargeOpensTheGatewayAndAPaidChargeGrowsTheBalance() throws Exception {
        shop.signIn();
        // Starting from 100000, the charge of 20000 below should bring the balance to 120000.
        shop.server.setBalance(100000);
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        ShopTestRule.waitFor(() -> rows(wallet) == 1);

        wallet.findViewById(R.id.layoutAddWallet).performClick();
        // The sheet is added through a fragment transaction, so it is polled for rather than read
        // right after the click.
        ShopTestRule.waitFor(() -> wallet.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WalletChargeSheet));
        WalletChargeSheet sheet = (WalletChargeSheet) wallet.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletChargeSheet).findFirst().get();
        ((EditText) sheet.requireView().findViewById(R.id.edtAmount)).setText("20000");
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        // The gateway link is opened as an outside VIEW intent once the server answers, so the
        // start is waited for before being consumed.
        ShopTestRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        Uri url = gateway.getData();
        // The link points at the server's own gateway path, and its last segment is the payment
        // number passed to markPaid.
        assertTrue(url.toString().startsWith(shop.server.getBaseUrl() + "gateway/"));

        // markPaid changes only server state; the screen picks it up on the load that pause and
        // resume trigger.
        shop.server.markPaid(Integer.parseInt(url.getLastPathSegment()));
        controller.pause().resume();
        // Two rows means the paid charge was added to the seeded transaction.
        ShopTestRule.waitFor(() -> rows(wallet) == 2);
        assertTrue(money(wallet).startsWith("120,000 "));
    }
}
