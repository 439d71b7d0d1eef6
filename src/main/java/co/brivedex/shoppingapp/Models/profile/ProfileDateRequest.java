package co.brivedex.shoppingapp.Models.profile;

/**
 * A bus event carrying a date the user picked for the profile.
 */
public class ProfileDateRequest {

    private final String date;

    public ProfileDateRequest(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
