package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A product search: the text, how to sort and order the results, the filters and the page (from 1).
 */
public class SearchRequest {

    String query;
    String sort;
    String order;
    FilterParams params;
    int page;

    public SearchRequest(String query, String sort, String order, FilterParams params, int page) {
        this.query = query;
        this.sort = sort;
        this.order = order;
        this.params = params;
        this.page = page;
    }

    /**
     * The search's filter part.
     */
    public static class FilterParams {

        Filters filters;

        public FilterParams(Filters filters) {
            this.filters = filters;
        }
    }
}
