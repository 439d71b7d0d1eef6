/*
 * Immutable profile-menu entry: all three values are set once in the constructor and are only read
 * afterwards through the getters.
 */
package co.brivedex.shoppingapp.Models.profile;

import android.graphics.drawable.Drawable;

/**
 * An entry of the profile menu: its id, title and icon.
 */
public class ProfileItem {

    private final int id;
    private final String title;
    private final Drawable drawable;

    /**
     * No checks run here; a null title or drawable is stored as given.
     */
    public ProfileItem(int id, String title, Drawable drawable) {
        this.id = id;
        this.title = title;
        this.drawable = drawable;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
