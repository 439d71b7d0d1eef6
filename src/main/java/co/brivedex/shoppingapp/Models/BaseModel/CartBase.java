package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * The cart as the server prices it: its rows, the market that sells them and the totals.
 */
@Parcel
public class CartBase {

    Markets market;
    List<CartItem> items;
    String date;
    String total_price;
    String total_discount;
    String total_tax;
    String payable;

    public Markets getMarket() {
        return market;
    }

    public List<CartItem> getItems() {
        return items;
    }

    public String getDate() {
        return date;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public String getTotal_tax() {
        return total_tax;
    }

    public String getPayable() {
        return payable;
    }
}
