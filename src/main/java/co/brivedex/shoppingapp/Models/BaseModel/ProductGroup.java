package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A product group (category); icon is a URL.
 */
public class ProductGroup {

    String name;
    String description;
    String icon;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
