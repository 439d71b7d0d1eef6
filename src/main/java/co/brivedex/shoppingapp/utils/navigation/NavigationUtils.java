/*
 * Every public method builds an explicit Intent for its target screen, puts any extras on it, and
 * hands it to the private open method, so starting the target and closing the caller happen in one
 * place and in one order. Target screens read the extras back under the same keys, unwrapping a
 * model with Parcels.unwrap.
 */
package co.brivedex.shoppingapp.utils.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.parceler.Parcels;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.Images;
import co.brivedex.shoppingapp.features.activities.gallery.GalleryActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;

/**
 * Opens screens. Extras: "list" is the Parcels-wrapped model, "int" the id or index, "title" the title;
 * finish = true closes the calling screen.
 */
public class NavigationUtils {

    public static void startActivity(Activity activity, Class<?> target, boolean finish) {
        open(activity, new Intent(activity, target), finish);
    }

    public static void startActivity(Activity activity, Class<?> target, boolean finish, Object model) {
        Intent intent = new Intent(activity, target);
        // Parcels.wrap turns the model into a Parcelable so it can be carried on the Intent.
        intent.putExtra("list", Parcels.wrap(model));
        open(activity, intent, finish);
    }

    public static void startActivityWithId(Activity activity, Class<?> target, boolean finish, int id, String title) {
        // Delegates with the same arguments, so the id arrives under the "int" key, just as with
        // openActivity.
        openActivity(activity, target, finish, id, title);
    }

    public static void openActivity(Activity activity, Class<?> target, boolean finish) {
        open(activity, new Intent(activity, target), finish);
    }

    public static void openActivity(Activity activity, Class<?> target, boolean finish, int extra, String title) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("int", extra);
        intent.putExtra("title", title);
        open(activity, intent, finish);
    }

    public static void openActivity(Activity activity, Class<?> target, boolean finish, Object model, int index) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("list", Parcels.wrap(model));
        // The index shares the "int" key with the id overloads; what the number means depends on
        // the screen that reads it.
        intent.putExtra("int", index);
        open(activity, intent, finish);
    }

    /**
     * Opens the gallery of the images at the given one.
     */
    public static void openGallery(Activity activity, View view, List<Images> images, String path, int index) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("list", Parcels.wrap(images));
        intent.putExtra("int", index);
        intent.putExtra("path", path);
        open(activity, intent, false);
    }

    public static void openMain(Activity activity) {
        open(activity, new Intent(activity, MainActivity.class), true);
    }

    private static void open(Activity activity, Intent intent, boolean finish) {
        // The target starts before the caller finishes; if startActivity throws, the caller is not
        // finished.
        activity.startActivity(intent);
        if (finish) activity.finish();
    }
}
