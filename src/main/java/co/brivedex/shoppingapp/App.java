/*
 * Keeps process-wide singletons in static fields. onCreate stores this Application, creates one
 * RxBus and one BasketBadge, and then builds the Dagger AppComponent from an AppModule that wraps
 * this Application. Each static getter reads a field that is set only in onCreate, so a call made
 * before onCreate runs returns null.
 */
package co.brivedex.shoppingapp;

import android.app.Application;
import android.content.Context;

import co.brivedex.shoppingapp.Injection.AppComponent;
import co.brivedex.shoppingapp.Injection.AppModule;
import co.brivedex.shoppingapp.Injection.DaggerAppComponent;
import co.brivedex.shoppingapp.utils.badge.BasketBadge;
import co.brivedex.shoppingapp.utils.rx.RxBus;

/**
 * The application. It builds the Dagger component and holds the one event bus and the basket badge.
 */
public class App extends Application {

    private static App instance;
    private static RxBus bus;
    private static BasketBadge basketBadge;
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        bus = new RxBus();
        basketBadge = new BasketBadge();
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static App getInstance() {
        return instance;
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Returns the Application object itself as a Context, the same object that getInstance
     * returns.
     */
    public static Context getContext() {
        return instance;
    }

    public static RxBus getBus() {
        return bus;
    }

    public static BasketBadge getBasketBadge() {
        return basketBadge;
    }
}
