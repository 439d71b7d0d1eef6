package co.brivedex.shoppingapp.utils.constants;

/**
 * The app's fixed values: the server address setting, request retries, flags and fixed search parameters.
 */
public class Constants {

    /** The shop server; the system property BASE_URL_PROPERTY, when set, takes its place. */
    public static final String BASE_URL = "http://127.0.0.1:8080/";
    public static final String BASE_URL_PROPERTY = "shop.api.url";

    /** How many times a failed request is sent again. */
    public static final int RETRY_COUNT = 3;

    /** The status of a product or market that is in the user's favourites. */
    public static final int IS_FAVORITE = 1;

    /** Extra "int" that makes the main screen open on the basket. */
    public static final int OPEN_BASKET = 1;

    /** Search results: sorted by this field, in this order, over this price range. */
    public static final String searchSort = "id";
    public static final String searchOrder = "desc";
    public static final int filterFrom = 0;
    public static final int filterTo = Integer.MAX_VALUE;

    /** The format version of the order request. */
    public static final int jsonVersion = 1;
}
