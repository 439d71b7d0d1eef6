/*
 * Holds one address as Gson reads it from the server, with each field named after its JSON key and
 * exposed by a getter. Only selected can change after parsing; being transient, Gson neither reads
 * nor writes it, so it starts false.
 */
package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * One of the user's delivery addresses; selected is the payment screen's own mark, never sent.
 */
public class AddressBase {

    int id;
    String title;
    String address;
    CityBase city;
    int delivery_cost;
    int is_default;
    transient boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public CityBase getCity() {
        return city;
    }

    public int getDelivery_cost() {
        return delivery_cost;
    }

    public int getIs_default() {
        return is_default;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
