package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

/**
 * A message sent to the user; description is HTML, image a URL.
 */
@Parcel
public class Notifications {

    String title;
    String created_at;
    String description;
    String image;

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
