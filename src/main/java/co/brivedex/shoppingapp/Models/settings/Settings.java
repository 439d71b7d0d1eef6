package co.brivedex.shoppingapp.Models.settings;

import org.parceler.Parcel;

/**
 * The server's app settings (which payment ways are on), as the version check sends them.
 */
@Parcel
public class Settings {

    Data data;

    public Data getData() {
        return data;
    }

    /**
     * The settings values.
     */
    @Parcel
    public static class Data {

        int wallet_pay;

        public int getWallet_pay() {
            return wallet_pay;
        }
    }
}
