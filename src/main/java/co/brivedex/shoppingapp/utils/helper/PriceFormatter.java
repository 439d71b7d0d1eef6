package co.brivedex.shoppingapp.utils.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.FeatureValues;
import co.brivedex.shoppingapp.Models.BaseModel.SideFeatures;

/**
 * Static helpers of the screens: price and count text, cart counts, the keyboard, sheets and links.
 */
public class PriceFormatter {

    /**
     * Groups thousands with ',' ("1250000.0" gives "1,250,000"). Text that is no number comes back as is.
     */
    public static String formatPrice(String price) {
        try {
            DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(new BigDecimal(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * The number of rows in the cart.
     */
    public static int getCartCount(CartDao cartDao) {
        return cartDao.getAll().size();
    }

    /**
     * The cart count of one product: its row's count plus the counts of the side-feature values
     * chosen on the row.
     */
    public static String getCartCount(CartDao cartDao, int productId) {
        double count = cartDao.getCount(productId);
        for (CartItem2 item : cartDao.getAll()) {
            if (item.getProductId() != productId || item.getSideFeatures() == null) continue;
            for (SideFeatures feature : item.getSideFeatures())
                for (FeatureValues value : feature.getFeature_values()) count += value.getCount();
        }
        return String.valueOf(count);
    }

    /**
     * A whole count without decimals (2.0 gives "2"), any other as it is (1.5 gives "1.5").
     */
    public static String formatCount(double count) {
        return count == Math.rint(count) ? String.valueOf((long) count) : String.valueOf(count);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showBottomSheet(FragmentActivity activity, DialogFragment sheet) {
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * A link whose scheme no installed app handles, such as a store the user lacks, is not opened.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void reloadActivity(Activity activity) {
        activity.recreate();
    }
}
