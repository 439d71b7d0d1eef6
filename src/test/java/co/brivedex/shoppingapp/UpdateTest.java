/*
 * Checks the buttons on the splash's update sheet and the update screen they lead to, against the
 * per-test server. clickOnUpdateSheet sets the server's reported version and mandatory flag,
 * builds a splash, waits for the sheet through SplashScreenTest.updateSheet, clicks one button and
 * drains the looper; each test then reads the activity start that click recorded. UpdateActivity
 * is also built directly from an intent, either the one the sheet produced or one that wraps a
 * hand-built model, to check its change text and store icons.
 */
package co.brivedex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationUpdateModel;
import co.brivedex.shoppingapp.features.activities.enterPorcess.login.LoginActivity;
import co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen.SplashScreen;
import co.brivedex.shoppingapp.features.activities.enterPorcess.update.UpdateActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.hamrahkala.R;

/** The update sheet's buttons, mandatory and optional, and the update screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * mandatory is passed to the server as given, "1" or "0" in these tests; button is a view id
     * in the sheet's layout. Returns the splash so callers can check whether it is finishing.
     */
    private SplashScreen clickOnUpdateSheet(String mandatory, int button) {
        // Reporting version "2" makes the check show the sheet, as the update case in
        // SplashScreenTest shows.
        shop.server.setLastVersion("2");
        shop.server.setMandatory(mandatory);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShopTestRule.waitFor(() -> SplashScreenTest.updateSheet(splash) != null);
        // The click goes to the button view inside the sheet's own layout, not to the activity.
        SplashScreenTest.updateSheet(splash).requireView().findViewById(button).performClick();
        // ButterKnife's click listeners accept the next click only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void updateOpensTheUpdateScreenAndAMarketLogoOpensItsLink() {
        SplashScreen splash = clickOnUpdateSheet("0", R.id.update);
        // An optional update leaves the splash open, unlike the mandatory case, where it finishes.
        assertFalse(splash.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        // The sheet hands the whole check reply to the update screen as a Parceler-wrapped extra
        // under the key "list".
        CheckVersionAuthorizationUpdateModel model = Parcels.unwrap(intent.getParcelableExtra("list"));
        assertEquals("2", model.getAndroid().getLast_version());

        // Builds the update screen from the intent the sheet started, so it reads that same extra.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        String changes = ((TextView) update.findViewById(R.id.tvUpdate)).getText().toString();
        assertFalse(changes.isEmpty());
        // The change text is HTML from the reply, so the expected value is rendered the same way
        // before comparing.
        assertEquals(Html.fromHtml(model.getGeneral().getLatest_version_changes()).toString(), changes);
        assertEquals(View.VISIBLE, update.findViewById(R.id.cardInfoUpdate).getVisibility());
        // With the server's reply, the info card shows while the second store icon stays hidden.
        assertEquals(View.GONE, update.findViewById(R.id.imgMarket2).getVisibility());
        update.findViewById(R.id.imgMarket1).performClick();
        // Clicking the first store icon starts a VIEW intent whose data is the first entry's
        // market_link.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(model.getAndroid().getAndroid_app_links().get(0).getMarket_link(), market.getDataString());
    }

    @Test
    public void anEmptyStoreLinkKeepsItsIconHidden() {
        // Three store links for icons one to three: a normal link, an empty one, and one with a
        // scheme that nothing handles.
        CheckVersionAuthorizationUpdateModel model = new Gson().fromJson("{\"android\":{\"android_app_links\":["
                + "{\"market_link\":\"https://a.example\"},{\"market_link\":\"\"},{\"market_link\":\"unknown://c\"}]}}",
                CheckVersionAuthorizationUpdateModel.class);
        // The model is wrapped with Parcels as the sheet does, under the same "list" key the
        // screen reads.
        Intent intent = new Intent(app, UpdateActivity.class).putExtra("list", Parcels.wrap(model));
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, update.findViewById(R.id.imgMarket1).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.imgMarket2).getVisibility());
        // Only the empty link hides its icon; the link with the unhandled scheme still shows its
        // icon.
        assertEquals(View.VISIBLE, update.findViewById(R.id.imgMarket3).getVisibility());
        // A store that no installed app opens is dropped, not a crash.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, Robolectric throws when no activity resolves a started intent,
        // so the test passes only if the screen copes with that case.
        update.findViewById(R.id.imgMarket3).performClick();
    }

    @Test
    public void mandatoryUpdateCannotBeSkipped() {
        // Cancel on a mandatory update finishes the splash and starts nothing, so the app cannot
        // be entered.
        SplashScreen splash = clickOnUpdateSheet("1", R.id.cancel);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second splash in the same test gets a fresh sheet from the same server; update also
        // finishes the splash while still opening the update screen.
        splash = clickOnUpdateSheet("1", R.id.update);
        assertTrue(splash.isFinishing());
        assertEquals(UpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelOnOptionalUpdateContinuesToLoginOrMain() throws Exception {
        // No session is stored yet, so cancelling an optional update continues to login.
        clickOnUpdateSheet("0", R.id.cancel);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Once signIn has stored a token, the same cancel continues to the main screen.
        shop.signIn();
        clickOnUpdateSheet("0", R.id.cancel);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
