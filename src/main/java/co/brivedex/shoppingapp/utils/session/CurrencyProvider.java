package co.brivedex.shoppingapp.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import co.brivedex.shoppingapp.Models.settings.Settings;

/**
 * The stored session: the user's token and the server's settings; the app's one currency unit, and no
 * search filter ids, as nothing in the app picks filters.
 */
public class CurrencyProvider {

    private static final String PREFS_NAME = "session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SETTINGS = "settings";
    private static final String CURRENCY_UNIT = "تومان";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CurrencyProvider(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getCurrencyUnit() {
        return CURRENCY_UNIT;
    }

    /**
     * The last settings the server sent; empty settings (no data) before the first.
     */
    public Settings getSettings() {
        String json = preferences.getString(KEY_SETTINGS, null);
        return json == null ? new Settings() : gson.fromJson(json, Settings.class);
    }

    public void setSettings(Settings settings) {
        preferences.edit().putString(KEY_SETTINGS, gson.toJson(settings)).apply();
    }

    public List<Integer> getFilterIds() {
        return new ArrayList<>();
    }

    /**
     * Signs the user out: the token is removed, the settings stay.
     */
    public void clear() {
        preferences.edit().remove(KEY_TOKEN).apply();
    }
}
