package co.brivedex.shoppingapp.Models.BaseModel;

import java.util.List;

/**
 * A search's filters: the category ids and the price range.
 */
public class Filters {

    List<Integer> category_ids;
    int price_from;
    int price_to;

    public Filters(List<Integer> category_ids, int price_from, int price_to) {
        this.category_ids = category_ids;
        this.price_from = price_from;
        this.price_to = price_to;
    }
}
