package co.brivedex.shoppingapp.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import co.brivedex.shoppingapp.Models.settings.Settings;

/**
 * The stored session: the user's token, the currency unit, the server's settings and the search filter ids.
 */
public class CurrencyProvider {

    private static final String PREFS_NAME = "session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_CURRENCY_UNIT = "currency_unit";
    private static final String KEY_SETTINGS = "settings";
    private static final String KEY_FILTER_IDS = "filter_ids";
    private static final String DEFAULT_CURRENCY_UNIT = "تومان";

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
        return preferences.getString(KEY_CURRENCY_UNIT, DEFAULT_CURRENCY_UNIT);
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
        String json = preferences.getString(KEY_FILTER_IDS, null);
        if (json == null) return new ArrayList<>();
        return gson.fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
    }

    /**
     * Signs the user out: the token is removed, the settings stay.
     */
    public void clear() {
        preferences.edit().remove(KEY_TOKEN).apply();
    }
}
