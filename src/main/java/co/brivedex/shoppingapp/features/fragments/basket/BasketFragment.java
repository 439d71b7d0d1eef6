/*
 * Shows the cart stored in the local Room table as the server prices it. On every resume,
 * loadBasket reads the local rows, updates the badge and, when there are rows, posts them to
 * getCart on the io scheduler, with the result delivered on the main thread. A response with
 * success 1 becomes cartBase, fills the adapter and sets the total. A changed row count and a
 * confirmed delete both call loadBasket again. All requests share one CompositeDisposable, which
 * each load and detachPresenter clear, so only the latest request can update the screen.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.List;

import javax.inject.Inject;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.Sheets.ShowMsgDeleteBasketSheet;
import co.brivedex.shoppingapp.adapter.BasketAdapter;
import co.brivedex.shoppingapp.features.activities.address.payment.PaymentActivity;
import co.brivedex.shoppingapp.features.fragments.BaseFragment;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Basket tab: the local cart as the server prices it, with pay and delete actions. A count changed in a
 * row prices the cart again.
 */
public class BasketFragment extends BaseFragment implements BasketAdapter.ProductChangeListener, ShowMsgDeleteBasketSheet.DeleteListener {

    @Inject
    ApiInterface apiInterface;
    @Inject
    AppDatabase database;
    @Inject
    CurrencyProvider currencyProvider;
    @Inject
    RequestManager requestManager;

    private RecyclerView rvBasket;
    private View layoutFooter;
    private TextView txtTotalPrice;
    private TextView txtEmpty;
    private ProgressBar progressBar;
    private FragmentActivity activity;
    private BasketAdapter adapter;
    /**
     * Last cart priced by the server. It is null before the first success and after onDelete, and
     * it stays unchanged when a load fails.
     */
    private CartBase cartBase;
    /**
     * Holds the running getCart subscription. It is cleared rather than disposed, so it keeps
     * accepting the subscriptions of later loads.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basket;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getComponent().inject(this);
    }

    @Override
    public void initViews() {
        // getView is non-null here because initViews runs from onViewCreated.
        View view = getView();
        rvBasket = view.findViewById(R.id.rvBasket);
        layoutFooter = view.findViewById(R.id.layoutFooter);
        txtTotalPrice = view.findViewById(R.id.txtTotalPrice);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        progressBar = view.findViewById(R.id.progressBar);

        // activity was stored in onAttachActivity, which runs before any view is created.
        rvBasket.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BasketAdapter(requestManager, currencyProvider, database);
        adapter.setListener(this);
        rvBasket.setAdapter(adapter);

        // Both lambdas read cartBase at click time, so they pass whatever the last successful load
        // left, null if none succeeded.
        view.findViewById(R.id.btnPay).setOnClickListener(v -> NavigationUtils.startActivity(activity, PaymentActivity.class, false, cartBase));
        view.findViewById(R.id.btnDelete).setOnClickListener(v -> PriceFormatter.showBottomSheet(activity, ShowMsgDeleteBasketSheet.newInstance(cartBase, this)));
    }

    /**
     * The cart is priced each time the tab shows, so changes made on other screens appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBasket();
    }

    private void loadBasket() {
        // Cancels a getCart still in flight, so after quick count changes an older answer cannot
        // overwrite a newer one.
        disposables.clear();
        // The request cleared above gets no further events, so its onFinished may never hide the
        // spinner; hiding it here also keeps it off when the cart is empty and no request starts.
        progressBar.setVisibility(View.GONE);
        // The Room query runs on the calling thread, which here is the main thread.
        List<CartItem2> items = database.cartDao().getAll();
        // The count is concatenated to a String, for example 3 becomes "3"; BasketBadge hides
        // itself when the text is "0".
        App.getBasketBadge().update("" + PriceFormatter.getCartCount(database.cartDao()));
        // An empty local cart makes no request and leaves cartBase as it was, which is null after
        // onDelete.
        if (items.isEmpty()) {
            showEmpty(true);
            return;
        }
        apiInterface.getCart(items)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<CartBase>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription lets the next loadBasket or detachPresenter
                        // cancel it.
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFinished() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess(Response<CartBase> response) {
                        // Only success 1 changes the list. Any other value shows the server's
                        // message and leaves the last cart on screen.
                        if (response.getSuccess() == 1) {
                            showBasket(response.getResults());
                        } else {
                            SnackbarUtils.show(activity, rvBasket, response.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // This reads strings through activity, which is set from the time the
                        // fragment attaches.
                        SnackbarUtils.show(activity, rvBasket, activity.getResources().getString(R.string.serverErorr));
                    }
                });
    }

    /**
     * The server's cart replaces the adapter rows, and its payable amount becomes the total. For
     * example, a payable of 25000 shows as the formatted 25000 followed by the currency unit.
     */
    private void showBasket(CartBase cart) {
        cartBase = cart;
        adapter.setItems(cart.getItems());
        txtTotalPrice.setText(PriceFormatter.formatPrice(cart.getPayable()) + " " + currencyProvider.getCurrencyUnit());
        // A null or empty item list also hides the footer, so pay and delete cannot be pressed on
        // an empty cart.
        showEmpty(cart.getItems() == null || cart.getItems().isEmpty());
    }

    private void showEmpty(boolean empty) {
        txtEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvBasket.setVisibility(empty ? View.GONE : View.VISIBLE);
        layoutFooter.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProductChanged(Products product) {
        // The whole cart is priced again, so the total and every row come from the server rather
        // than being recomputed locally.
        loadBasket();
    }

    @Override
    public void onDelete(CartBase deletedBasket) {
        // The local rows go first, so the loadBasket below finds none, shows the empty state and
        // sends no request.
        database.cartDao().deleteAll();
        cartBase = null;
        adapter.clearItems();
        loadBasket();
    }

    @Override
    public void detachPresenter() {
        // Clearing, not disposing, keeps the container usable if the view is created again and
        // onResume loads once more.
        disposables.clear();
    }

    @Override
    public FragmentActivity onAttachActivity(Activity activity) {
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public String getSearchTitle() {
        // This needs activity, so it must not be called before the fragment attaches.
        return activity.getResources().getString(R.string.basketTitle);
    }
}
