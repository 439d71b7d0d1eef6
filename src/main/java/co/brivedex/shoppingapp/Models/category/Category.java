package co.brivedex.shoppingapp.Models.category;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.BaseResponse;
import co.brivedex.shoppingapp.Models.BaseModel.Products;

/**
 * The server's answer with one page of products and how many pages there are.
 */
public class Category extends BaseResponse {

    Results results;

    public Results getResults() {
        return results;
    }

    /**
     * The page's products and the paging.
     */
    public static class Results {

        Paginate paginate_for_products;
        List<Products> products;

        public Paginate getPaginate_for_products() {
            return paginate_for_products;
        }

        public List<Products> getProducts() {
            return products;
        }
    }

    /**
     * The paging of the products: the number of the last page.
     */
    public static class Paginate {

        int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
