package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * One line of an order: the product, the line's price and the user's rating (0 to 5).
 */
public class OrderDetail {

    Products product;
    String total_price;
    int rate;

    public Products getProduct() {
        return product;
    }

    public String getTotal_price() {
        return total_price;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
