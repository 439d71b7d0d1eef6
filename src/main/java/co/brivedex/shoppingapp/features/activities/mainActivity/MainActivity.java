/*
 * Hosts three tabs. Each tab tap replaces the single container's fragment with a newly created
 * one. A fragment lifecycle callback sets the toolbar title and back button from each base
 * fragment once its view exists. onResume takes over the shared basket badge and shows the cart
 * count read from the database. On a fresh start the intent's extra picks the first tab; after
 * recreation the fragment manager restores the tab that was shown.
 */
package co.brivedex.shoppingapp.features.activities.mainActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.features.fragments.BaseFragment;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragment;
import co.brivedex.shoppingapp.features.fragments.profile.profile.ProfileFragment;
import co.brivedex.shoppingapp.features.fragments.search.SearchFragment;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;

/**
 * Main screen: the search, basket and profile tabs, a toolbar titled by the shown tab and the basket badge.
 * The "int" extra Constants.OPEN_BASKET opens it on the basket.
 */
public class MainActivity extends BaseActivity {

    @Inject
    AppDatabase database;

    private TextView txtTitle;
    private ImageView imgBack;
    private TextView txtBasketBadge;

    /**
     * The toolbar follows each tab once its view exists, since a tab's title may be bound with its view.
     */
    private final FragmentManager.FragmentLifecycleCallbacks toolbarCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            // Fragments of other types leave the toolbar as it was.
            if (f instanceof BaseFragment) {
                txtTitle.setText(((BaseFragment) f).getSearchTitle());
                imgBack.setVisibility(((BaseFragment) f).shouldShowBackButton() ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void injectDependencies() {
        ((App) getApplication()).getComponent().inject(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        txtTitle = findViewById(R.id.toolbar_title);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> onBackPressed());
        findViewById(R.id.tabSearch).setOnClickListener(view -> showTab(new SearchFragment()));
        findViewById(R.id.tabBasket).setOnClickListener(view -> showTab(new BasketFragment()));
        findViewById(R.id.tabProfile).setOnClickListener(view -> showTab(new ProfileFragment()));
        txtBasketBadge = findViewById(R.id.txtBasketBadge);
        // The callback is registered before the first tab is added so that tab's view creation is
        // reported. The false argument limits it to fragments directly in this manager, not their
        // children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(toolbarCallbacks, false);

        // A recreated activity already has its fragment restored, and adding one here would
        // replace it.
        if (savedInstanceState == null) {
            // An extra equal to Constants.OPEN_BASKET opens the basket. Any other value, including
            // the default of 0 when the extra is missing, opens search, unless OPEN_BASKET is
            // itself 0.
            boolean openBasket = getIntent().getIntExtra("int", 0) == Constants.OPEN_BASKET;
            showTab(openBasket ? new BasketFragment() : new SearchFragment());
        }
    }

    private void showTab(BaseFragment fragment) {
        // Nothing is added to the back stack, so back leaves the screen instead of returning to
        // the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * The badge is taken by the screen in front, and shows the cart count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Attaching comes before update so the count lands on this screen's badge view.
        App.getBasketBadge().attach(txtBasketBadge);
        App.getBasketBadge().update("" + PriceFormatter.getCartCount(database.cartDao()));
    }
}
