/*
 * An image record with its id and path, readable only through getters and ready for Parceler.
 */
package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

/**
 * A product image.
 */
@Parcel
public class Images {

    int id;
    String path;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
