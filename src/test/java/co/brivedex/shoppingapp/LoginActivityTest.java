/*
 * Each test builds LoginActivity with Robolectric, types a number, taps login and then polls with
 * ShopTestRule.waitFor, because the reply arrives asynchronously. Success is read from the
 * application's queue of started activities and from the stored token; failure is read from the
 * snackbar text.
 */
package co.brivedex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.brivedex.shoppingapp.features.activities.enterPorcess.login.LoginActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

/** Sign-in: the server's token is stored and the main screen opens; refusals and failures show a message. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The text of the snackbar the activity shows, or null. */
    static String snackbar(Activity activity) {
        // snackbar_text is the Material library's id for the message view inside a shown snackbar,
        // so a null lookup means no snackbar is attached.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private LoginActivity login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtMobile)).setText(mobile);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void mobileNumberSignsInAndOpensMain() {
        LoginActivity login = login("09121234567");
        // Peeking leaves the queued intent in place so the next line can take it.
        ShopTestRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stored token is the server's: the version check now finds the user signed in.
        assertFalse(new CurrencyProvider(app).getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), SplashScreenTest.routeFromSplash());
    }

    @Test
    public void refusalAndServerFailureShowAMessageAndStay() {
        // An empty number is refused; only a non-empty message is required here, not its wording.
        LoginActivity login = login("");
        // Waiting for the button to be enabled as well means the request has ended, not only shown
        // its message.
        ShopTestRule.waitFor(() -> snackbar(login) != null && login.findViewById(R.id.btnLogin).isEnabled());
        assertFalse(snackbar(login).isEmpty());
        // One snackbar shows at a time: the next waits until this one times out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));

        // With the server stopped the request fails, so the app's own serverErorr text is expected
        // instead of a server message.
        shop.server.stop();
        LoginActivity failed = login("09121234567");
        ShopTestRule.waitFor(() -> app.getString(R.string.serverErorr).equals(snackbar(failed)));
        // Nothing is started and no token is stored: a failed sign-in leaves the session as it
        // was.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(new CurrencyProvider(app).getToken());
    }
}
