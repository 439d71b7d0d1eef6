package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

/**
 * A province (state) the user can live in.
 */
@Parcel
public class ProvinceBase {

    int id;
    String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
