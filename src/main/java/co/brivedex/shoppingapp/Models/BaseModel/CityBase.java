/*
 * A Parceler-ready city, holding its numeric id and title as Gson parses them.
 */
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

    public String getTitle() {
        return title;
    }
}
