/*
 * Retrofit interface whose methods each return an RxJava2 Observable; AppModule builds it with a
 * Gson converter and an OkHttp client. Each relative path resolves against the configured base
 * URL. The call runs when the Observable is subscribed, not when the method is called. Some
 * answers come wrapped in the generic Response envelope; others parse straight into their own
 * model types.
 */
package co.brivedex.shoppingapp.Injection;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.AddressBase;
import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.CityBase;
import co.brivedex.shoppingapp.Models.BaseModel.DeliveryTimesResponse;
import co.brivedex.shoppingapp.Models.BaseModel.ProductDetailResponse;
import co.brivedex.shoppingapp.Models.BaseModel.ProvinceBase;
import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.Models.BaseModel.SearchRequest;
import co.brivedex.shoppingapp.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResponse;
import co.brivedex.shoppingapp.Models.address.Address;
import co.brivedex.shoppingapp.Models.category.Category;
import co.brivedex.shoppingapp.Models.order.Order;
import co.brivedex.shoppingapp.Models.order.OrderCreate;
import co.brivedex.shoppingapp.Models.order.OrderStore;
import co.brivedex.shoppingapp.Models.order.PayOrder;
import co.brivedex.shoppingapp.Models.product.AddFavMarketResponse;
import co.brivedex.shoppingapp.Models.product.AddToFavResponse;
import co.brivedex.shoppingapp.Models.profile.Profile;
import co.brivedex.shoppingapp.data.order.OrderResponse;
import co.brivedex.shoppingapp.data.wallet.WalletResponse;
import co.brivedex.shoppingapp.models.wallet.TransactionResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's REST API. Every request carries the session token in its Authorization header.
 */
public interface ApiInterface {

    @GET("version")
    Observable<CheckVersionAuthorizationResponse> checkVersionAuthorization();

    /**
     * FormUrlEncoded sends the mobile number as a form field rather than JSON, and the String
     * result comes back inside the Response envelope.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<String>> login(@Field("mobile") String mobile);

    /**
     * Gson writes the whole SearchRequest, nested params.filters included, as the JSON body.
     */
    @POST("products/search")
    Observable<Category> getProductGroupAdvanceSearch(@Body SearchRequest request);

    /**
     * The int id replaces {id} in the path; getProductDetail, addToFavorites, addToFavMarket,
     * getDeliveryTimes, getCities, payOrder and getOrder all use the same pattern.
     */
    @GET("products/{id}")
    Observable<ProductDetailResponse> getProductDetail(@Path("id") int productId);

    @POST("products/{id}/favorite")
    Observable<AddToFavResponse> addToFavorites(@Path("id") int productId);

    @POST("markets/{id}/favorite")
    Observable<AddFavMarketResponse> addToFavMarket(@Path("id") int marketId);

    @GET("markets/{id}/delivery-times")
    Observable<DeliveryTimesResponse> getDeliveryTimes(@Path("id") int marketId);

    /**
     * Sends the local cart rows as a JSON array under their SerializedName keys product_id and
     * side_features, and receives the server-priced CartBase.
     */
    @POST("cart")
    Observable<Response<CartBase>> getCart(@Body List<CartItem2> items);

    /**
     * marketId is a boxed Integer so it can be null; Retrofit leaves out a null query parameter,
     * so the request then becomes plain "wallet".
     */
    @GET("wallet")
    Observable<WalletResponse> getWallet(@Query("market_id") Integer marketId);

    @GET("wallet/transactions")
    Observable<TransactionResponse> getTransactions();

    /**
     * The amount goes as a form field of text, so its format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("wallet/charge")
    Observable<OrderResponse> chargeWallet(@Field("amount") String amount);

    @FormUrlEncoded
    @POST("profile/city")
    Observable<Profile> updateCityProfile(@Field("city_id") int cityId, @Field("state_id") int stateId);

    @GET("provinces")
    Observable<Response<List<ProvinceBase>>> getProvinces();

    @GET("provinces/{id}/cities")
    Observable<Response<List<CityBase>>> getCities(@Path("id") int provinceId);

    @GET("addresses")
    Observable<Address> getAddresses();

    @FormUrlEncoded
    @POST("addresses")
    Observable<Response<AddressBase>> addAddress(@Field("title") String title, @Field("address") String address);

    @POST("orders")
    Observable<OrderCreate> storeOrder(@Body OrderStore order);

    /**
     * Combines a path id with a JSON body built by Gson from PayOrder.
     */
    @POST("orders/{id}/pay")
    Observable<OrderResponse> payOrder(@Path("id") int orderId, @Body PayOrder payOrder);

    @GET("orders")
    Observable<Response<List<Order>>> getOrders();

    @GET("orders/{id}")
    Observable<Response<Order>> getOrder(@Path("id") int orderId);
}
