package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

/**
 * A basket row: a product and how many of it are in the cart.
 */
@Parcel
public class CartItem {

    Products product;
    double count;

    public Products getProduct() {
        return product;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
