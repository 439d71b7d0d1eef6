package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A server answer whose results are of type T.
 */
public class Response<T> extends BaseResponse {

    T results;

    public T getResults() {
        return results;
    }
}
