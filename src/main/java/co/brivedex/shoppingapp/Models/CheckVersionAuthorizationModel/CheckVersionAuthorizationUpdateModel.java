package co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * The app update on offer: the Android release and what changed in it.
 */
@Parcel
public class CheckVersionAuthorizationUpdateModel {

    Android android;
    General general;

    public Android getAndroid() {
        return android;
    }

    public General getGeneral() {
        return general;
    }

    /**
     * The latest Android version code, whether updating is mandatory ("1"), and where to get it.
     */
    @Parcel
    public static class Android {

        String last_version;
        String mandatory;
        List<AppLink> android_app_links;

        public String getLast_version() {
            return last_version;
        }

        public String getMandatory() {
            return mandatory;
        }

        public List<AppLink> getAndroid_app_links() {
            return android_app_links;
        }
    }

    /**
     * An app store that has the update: its link and logo.
     */
    @Parcel
    public static class AppLink {

        String market_link;
        String market_logo;

        public String getMarket_link() {
            return market_link;
        }

        public String getMarket_logo() {
            return market_logo;
        }
    }

    /**
     * What the latest version changes, as HTML.
     */
    @Parcel
    public static class General {

        String latest_version_changes;

        public String getLatest_version_changes() {
            return latest_version_changes;
        }
    }
}
