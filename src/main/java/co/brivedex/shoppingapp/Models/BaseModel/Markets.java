package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * A market (shop): who it is, where, when it works, and how it delivers and takes payment; each
 * *_pay and have_delivery flag is 1 when on.
 */
@Parcel
public class Markets {

    int id;
    String title;
    String cover;
    String icon;
    String address;
    WorkHour work_hour;
    int score;
    String customer_discount_percent;
    int is_favorite;
    int have_delivery;
    int online_pay;
    int local_pay;
    int wallet_pay;
    int credit_pay;
    List<Delivery_times> delivery_times;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getAddress() {
        return address;
    }

    public WorkHour getWork_hour() {
        return work_hour;
    }

    public int getScore() {
        return score;
    }

    public String getCustomer_discount_percent() {
        return customer_discount_percent;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public int getHave_delivery() {
        return have_delivery;
    }

    public int getOnline_pay() {
        return online_pay;
    }

    public int getLocal_pay() {
        return local_pay;
    }

    public int getWallet_pay() {
        return wallet_pay;
    }

    public int getCredit_pay() {
        return credit_pay;
    }

    public List<Delivery_times> getDelivery_times() {
        return delivery_times;
    }

    /**
     * The hours the market works, as text ("08:00" to "22:00"); "0" when not given.
     */
    @Parcel
    public static class WorkHour {

        String from;
        String to;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }

    /**
     * A delivery time the market offers, as the text shown and sent with the order.
     */
    @Parcel
    public static class Delivery_times {

        String value;

        public String getValue() {
            return value;
        }
    }
}
