/*
 * Drives the splash screen under Robolectric against the per-test server from ShopTestRule and
 * checks which activity it starts. Most tests set server or session state first, then call
 * routeFromSplash, which builds the splash, runs the main looper until an activity start is
 * recorded, and consumes that start to return its class name. updateSheet finds the update sheet
 * among the splash's fragments, and UpdateTest reuses both helpers. Because routeFromSplash
 * consumes the recorded start, a later getNextStartedActivity that returns null means nothing
 * further was opened.
 */
package co.brivedex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import co.brivedex.shoppingapp.Sheets.NeedUpdateSheet;
import co.brivedex.shoppingapp.features.activities.enterPorcess.login.LoginActivity;
import co.brivedex.shoppingapp.features.activities.enterPorcess.splashScreen.SplashScreen;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

/** Splash routing: the version check's update, sign-in and failure branches, and back. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * A new rule for each test gives that test its own server and cleared repository singletons,
     * and the rule's after step fails the test on any RxJava error that no subscriber handled.
     */
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the splash and returns the name of the screen it opens. */
    static String routeFromSplash() {
        // setup runs create, start and resume, so the version check begins here; the controller is
        // not kept because only the started intent matters.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the recorded start in place, so the next line still finds it; waitFor fails
        // after 10 seconds if the splash opens nothing.
        ShopTestRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the start it returns, so a second call returns null
        // unless yet another activity was started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the first NeedUpdateSheet in the splash's fragment manager, or null while none is
     * attached, so waitFor can poll it.
     */
    static NeedUpdateSheet updateSheet(SplashScreen splash) {
        return (NeedUpdateSheet) splash.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NeedUpdateSheet).findFirst().orElse(null);
    }

    @Test
    public void signedInUserGoesToMain() throws Exception {
        // signIn stores a token the server knows, so the check is expected to route to the main
        // screen.
        shop.signIn();
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    /** A token the server does not know is cleared before login; the server's settings are stored. */
    @Test
    public void signedOutUserGoesToLoginAndSettingsAreStored() {
        CurrencyProvider session = new CurrencyProvider(app);
        // A token the server never issued; the splash is expected to drop it.
        session.setToken("unknown");
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
        assertNull(session.getToken());
        // This test skips signIn, so no settings were stored beforehand, and a wallet_pay of 1 can
        // only come from the server's reply.
        assertEquals(1, session.getSettings().getData().getWallet_pay());
    }

    /** An invalid push token sends even a signed-in user to login, and to nothing else. */
    @Test
    public void invalidTokenOpensOnlyLogin() throws Exception {
        shop.signIn();
        // With this flag set, the test expects login even though the stored session is valid.
        shop.server.setInvalidFirebaseToken(1);
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
        // Drains pending main-looper work so that any second start, such as a later route to the
        // main screen, is recorded before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsTheUpdateSheetAndTheTimerOpensNothing() {
        // A last version of "2" makes the check show the update sheet instead of routing.
        shop.server.setLastVersion("2");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShopTestRule.waitFor(() -> updateSheet(splash) != null);
        // Advances seven seconds of looper time so that a delayed route scheduled by the splash
        // would have fired; nothing may start and the sheet must still be attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(updateSheet(splash));
    }

    @Test
    public void failedCheckDecidesFromTheStoredSession() throws Exception {
        shop.signIn();
        // With the server down the version check fails, and the route is chosen from the stored
        // session alone.
        shop.server.stop();
        assertEquals(MainActivity.class.getName(), routeFromSplash());
        // Clearing the session removes the token, so the same failed check now leads to login; the
        // server stays stopped for this second run.
        new CurrencyProvider(app).clear();
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    /** Back while the check is still running: the splash closes and its timer opens nothing later. */
    @Test
    public void backDuringTheCheckOpensNothingLater() {
        // Each io scheduler becomes a TestScheduler that is never advanced, so work subscribed on
        // io stays pending and the check is still running when back is pressed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        try {
            ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
            // Back is sent straight to onKeyDown rather than through the window, and then the
            // activity is taken down through pause, stop and destroy.
            splash.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            splash.pause().stop().destroy();
            // If the splash's timer still ran after destroy, it would start an activity within
            // these seven seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Restores the default io scheduler so that later tests in the same JVM run their
            // network calls normally.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
