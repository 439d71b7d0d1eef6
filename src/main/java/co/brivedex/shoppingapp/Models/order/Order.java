package co.brivedex.shoppingapp.Models.order;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.OrderDetail;

/**
 * An order the user placed: when, its state, what it costs, where it goes and its lines.
 */
public class Order {

    int id;
    String created_at;
    String status;
    String total_price;
    String address;
    List<OrderDetail> details;

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getAddress() {
        return address;
    }

    public List<OrderDetail> getDetails() {
        return details;
    }
}
