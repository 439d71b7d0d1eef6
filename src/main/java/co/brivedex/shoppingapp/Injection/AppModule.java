/*
 * Provides four @Singleton objects: a CurrencyProvider built from the Application, an ApiInterface
 * whose client reads the token from that same CurrencyProvider, a Glide RequestManager bound to
 * the application, and the shared AppDatabase.
 */
package co.brivedex.shoppingapp.Injection;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import javax.inject.Singleton;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module of the app-wide objects: the API client, Glide, the cart database and the session.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    CurrencyProvider provideCurrencyProvider() {
        return new CurrencyProvider(application);
    }

    @Provides
    @Singleton
    ApiInterface provideApiInterface(CurrencyProvider session) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = session.getToken();
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(Constants.BASE_URL_PROPERTY, Constants.BASE_URL))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    @Provides
    @Singleton
    RequestManager provideRequestManager() {
        // Bound to the application, so image loads are not tied to any one screen's lifecycle.
        return Glide.with(application);
    }

    @Provides
    @Singleton
    AppDatabase provideAppDatabase() {
        // Delegates to the static getInstance, so this and any direct caller passing the same
        // application share one database.
        return AppDatabase.getInstance(application);
    }
}
