package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

/**
 * A city of a province.
 */
@Parcel
public class CityBase {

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
