package co.brivedex.shoppingapp.Models.order;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;

/**
 * A new order as sent to the server: the cart rows, the user's note, the request format version,
 * the delivery address, the client's platform code, the payment type and the delivery time.
 */
public class OrderStore {

    List<CartItem2> items;
    String description;
    int version;
    int address_id;
    int platform;
    int payment_type;
    String delivery_time;

    public OrderStore(List<CartItem2> items, String description, int version, int address_id, int platform, int payment_type, String delivery_time) {
        this.items = items;
        this.description = description;
        this.version = version;
        this.address_id = address_id;
        this.platform = platform;
        this.payment_type = payment_type;
        this.delivery_time = delivery_time;
    }
}
