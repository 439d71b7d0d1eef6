package co.brivedex.shoppingapp.Models.BaseModel;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A row of the local cart: a product id, its count and the chosen side features; sent as is with an order.
 */
@Entity(tableName = "cart")
public class CartItem2 {

    @PrimaryKey
    @SerializedName("product_id")
    private int productId;
    private double count;
    @SerializedName("side_features")
    private List<SideFeatures> sideFeatures;

    public CartItem2(int productId, double count, List<SideFeatures> sideFeatures) {
        this.productId = productId;
        this.count = count;
        this.sideFeatures = sideFeatures;
    }

    public int getProductId() {
        return productId;
    }

    public double getCount() {
        return count;
    }

    public List<SideFeatures> getSideFeatures() {
        return sideFeatures;
    }
}
