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

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
