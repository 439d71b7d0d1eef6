package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A bus event carrying a product's count in the cart, as text.
 */
public class CountResult {

    private final String count;

    public CountResult(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
