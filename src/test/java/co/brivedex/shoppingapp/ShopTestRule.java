package co.brivedex.shoppingapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import co.brivedex.shoppingapp.Models.settings.Settings;
import co.brivedex.shoppingapp.server.ShopServer;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;

/**
 * Starts a fresh stand-in server for each test and points the app's base-URL setting at it. The
 * repositories keep their ApiInterface in static singletons, which outlive the App of one
 * Robolectric test, so they are cleared as a new process would have them.
 */
public class ShopTestRule extends ExternalResource {
    public final ShopServer server = new ShopServer();
    private final List<Throwable> crashes = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        // An error no subscriber handles would crash the app: the test fails with it.
        RxJavaPlugins.setErrorHandler(crashes::add);
        server.start(0);
        System.setProperty(Constants.BASE_URL_PROPERTY, server.getBaseUrl());
        for (String name : new String[]{"Sheets.changeCity.CityProfileRepository",
                "features.activities.wallet.TransactionRepository",
                "features.activities.address.payment.PaymentRepository",
                "features.fragments.detailProducts.ProductDetailRepository",
                "features.fragments.profile.profile.ProfileRepository",
                "features.fragments.search.SearchRemoteSourceImpl"}) {
            Field field = Class.forName("co.brivedex.shoppingapp." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Override
    protected void after() {
        // ButterKnife turns clicks back on, and a shown snackbar times out and leaves the app-wide
        // SnackbarManager, through main-looper messages that a test must not drop.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        server.stop();
        RxJavaPlugins.setErrorHandler(null);
        if (!crashes.isEmpty()) throw new AssertionError("unhandled error", crashes.get(0));
    }

    /**
     * Signs a user in on the server as LoginActivity does and stores the token; the settings are
     * stored as SplashPresenter does after the version check.
     */
    public void signIn() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "login").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write("mobile=09120000000".getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        CurrencyProvider session = new CurrencyProvider(RuntimeEnvironment.getApplication());
        session.setToken(reply.get("results").getAsString());
        session.setSettings(new Gson().fromJson("{\"data\":{\"wallet_pay\":1}}", Settings.class));
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the app started last, built and resumed, or null when it started none. */
    public static Activity startNext() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
