/*
 * Shows one product's detail page and keeps its quantity in the local Room cart through CartDao.
 * injectDependencies builds the presenter and takes the product from the intent's "list" extra.
 * initViews then asks the presenter for the full detail, and onProductLoaded swaps in the returned
 * product and fills prices, images, the market block and side features. The plus, minus and
 * typed-count paths and each side-feature pick write cart rows keyed by product id. layoutNext
 * writes the final row and opens the basket. The product, the selectedFeatures map and the app bus
 * link these paths; bus events reload the detail or update the count text.
 */
package co.brivedex.shoppingapp.features.fragments.detailProducts;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.customViews.CustomWebViewClient;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;
import co.brivedex.shoppingapp.Models.BaseModel.CountResult;
import co.brivedex.shoppingapp.Models.BaseModel.FeatureValues;
import co.brivedex.shoppingapp.Models.BaseModel.ProductDetailResponse;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.Models.BaseModel.SideFeatures;
import co.brivedex.shoppingapp.Models.product.AddFavMarketResponse;
import co.brivedex.shoppingapp.Models.product.AddToFavResponse;
import co.brivedex.shoppingapp.Sheets.EnterCountSheet;
import co.brivedex.shoppingapp.Sheets.ShowMessageSheet;
import co.brivedex.shoppingapp.adapter.SideFeaturesAdapter;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.constants.Constants;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;

import com.bumptech.glide.RequestManager;
import com.glide.slider.library.SliderLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Besides the presenter's view callbacks, the class receives typed counts from EnterCountSheet,
 * value picks from SideFeaturesAdapter and a confirmation from ShowMessageSheet, so each sheet or
 * adapter reports back through one of the interface methods below.
 */
public class DetailProductActivity extends BaseActivity implements View.OnClickListener, ProductView, EnterCountSheet.CountListener, SideFeaturesAdapter.FeatureValueListener, ShowMessageSheet.ConfirmListener {
    private final String tag = DetailProductActivity.class.getSimpleName();
    @Inject
    AppDatabase database;
    @Inject
    CurrencyProvider currencyHelper;
    @Inject
    RequestManager requestManager;
    @Inject
    ApiInterface apiInterface;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.txtProductPrice)
    TextView txtProductPrice;
    @BindView(R.id.txtNewPrice)
    TextView txtNewPrice;
    @BindView(R.id.txtOffPercent)
    TextView txtOffPercent;
    @BindView(R.id.txtProductUnit)
    TextView txtProductUnit;
    @BindView(R.id.txtProductTitle)
    TextView txtProductTitle;
    @BindView(R.id.imgFav)
    ImageView imgFav;
    @BindView(R.id.imgFavMarket)
    ImageView imgFavMarket;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.layoutCount)
    ConstraintLayout layoutCount;
    @BindView(R.id.imgPluse)
    ImageView imgPluse;
    @BindView(R.id.txtCnt)
    TextView txtCnt;
    @BindView(R.id.imgMinus)
    ImageView imgMinus;
    @BindView(R.id.txtTax)
    TextView txtTax;
    @BindView(R.id.txtCountBasket)
    TextView txtCountBasket;
    @BindView(R.id.layoutNext)
    Button layoutNext;
    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;
    @BindView(R.id.rvSideFeatures)
    RecyclerView rvSideFeatures;
    @BindView(R.id.txtMinOrder)
    TextView txtMinOrder;
    @BindView(R.id.imgLogoMarket)
    ImageView imgLogoMarket;
    @BindView(R.id.txtMarketTitle)
    TextView txtMarketTitle;
    @BindView(R.id.txtAddressMarket)
    TextView txtAddressMarket;
    @BindView(R.id.txtRateMarket)
    TextView txtRateMarket;
    @BindView(R.id.txtDiscontMarket)
    TextView txtDiscontMarket;
    @BindView(R.id.txtTimeMarket)
    TextView txtTimeMarket;
    @BindView(R.id.progressBarMarket)
    AVLoadingIndicatorView progressBarMarket;
    @BindView(R.id.progressBarSubmit)
    AVLoadingIndicatorView progressBarSubmit;
    @BindView(R.id.txtTitle)
    TextView txtTitle;


    @BindString(R.string.detailService)
    String detailService;
    @BindString(R.string.emptyProduct)
    String emptyProduct;
    @BindString(R.string.strOffMarket)
    String strOffMarket;
    @BindString(R.string.strNoRate)
    String strNoRate;
    @BindString(R.string.strCall)
    String strCall;
    @BindString(R.string.strMinOrderTitle)
    String strMinOrderTitle;
    @BindString(R.string.strPerUnit)
    String strPerUnit;
    @BindColor(R.color.colorRed)
    int colorRed;
    @BindColor(R.color.colorPrice)
    int colorPrice;
    /**
     * Chosen side-feature values grouped by feature title. addSelectedFeature keeps each value at
     * most once per list, as FeatureValues.equals decides. When the map is turned into
     * SideFeatures, only the text before the first hyphen of a key is kept as the title, so
     * "Color-2" becomes "Color".
     */
    private HashMap<String, List<FeatureValues>> selectedFeatures = new HashMap<>();
    /**
     * Scratch list that layoutNext clears on each order and fills with zero-count values, so they
     * are left out of the saved features and the total.
     */
    private List<FeatureValues> removedFeatures = new ArrayList<>();
    private SideFeaturesAdapter sideFeaturesAdapter;
    private DetailProductActivity activity;
    /**
     * Starts as the product from the intent and is replaced by each onProductLoaded; its count
     * mirrors the cart quantity for this product id.
     */
    private Products product;
    private ProductDetailPresenter presenter;
    private CartDao cartRepository;
    /**
     * Created in initViews and disposed in releasePresenter, so it is null until initViews has
     * run.
     */
    private io.reactivex.disposables.Disposable busSubscription;
    /**
     * Sum of the selected feature value counts, worked out in layoutNext and saved as the cart
     * quantity for products with side features.
     */
    private double total;

    /**
     * The slide keeps the image id so a click can open the gallery at that image; the cover slide
     * passes id 0.
     */
    private void addSliderImage(String imageUrl, int id) {
        com.glide.slider.library.slidertypes.DefaultSliderView sliderView = new com.glide.slider.library.slidertypes.DefaultSliderView(activity);
        sliderView.image(imageUrl);
        sliderView.setOnSliderClickListener((slider) -> openImageViewer(id, sliderView, slider));
        sliderView.setProgressBarVisible(true);
        slider.addSlider(sliderView);
    }

    /**
     * Used only when the product has neither images nor a cover. It shows a local drawable with no
     * progress bar and no click handler, so tapping it opens nothing.
     */
    private void addSliderPlaceholder(int imageId, int id) {
        com.glide.slider.library.slidertypes.BaseSliderView sliderView = new com.glide.slider.library.slidertypes.DefaultSliderView(activity);
        sliderView.image(imageId);
        sliderView.setProgressBarVisible(false);
        slider.addSlider(sliderView);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void initViews() {
        // The minimum order line is shown only when the minimum is above one; otherwise it keeps
        // the visibility set in the layout.
        if (product.getMinOrderNo() > 1) {
            txtMinOrder.setVisibility(View.VISIBLE);
            txtMinOrder.setText(strMinOrderTitle + " " + product.getMinOrderNo());
        }
        txtTitle.setText(detailService);
        // Strike-through marks the pre-discount price, which onProductLoaded shows only when it
        // differs from the discounted price.
        txtProductPrice.setPaintFlags(txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The result comes back later through onProductLoaded, which overwrites the product and
        // most views set here.
        presenter.loadProductDetail(product.getId());
        if (database != null && product != null && txtCnt != null) {
            // The count comes from the cart row for this id. With decimal_shopping 1 a stored 2.5
            // shows as "2.5"; otherwise Math.round shows it as "3".
            product.setCount(database.getInstance(App.getContext()).cartDao().getCount(product.getId()));
            txtCnt.setText(product.getDecimal_shopping() == 1 ? database.getInstance(App.getContext()).cartDao().getCount(product.getId()) + "" : Math.round(database.getInstance(App.getContext()).cartDao().getCount(product.getId())) + "");
        }

        rvSideFeatures.setHasFixedSize(true);
        rvSideFeatures.setItemViewCacheSize(10);
        rvSideFeatures.setDrawingCacheEnabled(false);
        rvSideFeatures.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        // Editable mode lets the user pick values, and each pick arrives in onSubFeatureSelected.
        sideFeaturesAdapter = new SideFeaturesAdapter();
        sideFeaturesAdapter.setEditable(true);
        sideFeaturesAdapter.setListener(this);
        rvSideFeatures.setAdapter(sideFeaturesAdapter);

        // Bus events drive handleResult, which refreshes the detail or the count text, until onDestroy.
        busSubscription = App.getBus().toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleResult);
        // Stock arrives as text and Integer.parseInt throws NumberFormatException if it is not a
        // whole number. A stock of "0" or less hides the count controls and the order button and
        // shows the empty-product text.
        if (product != null && product.getExisting_number() != null && Integer.parseInt(product.getExisting_number()) < 1) {
            layoutCount.setVisibility(View.GONE);
            layoutNext.setVisibility(View.GONE);
            txtCountBasket.setText(emptyProduct);
        }
    }

    /**
     * Scans every image and opens the gallery for each one whose id matches, at that image's
     * index. The cover slide uses id 0, so it opens nothing unless an image also has id 0.
     */
    private void openImageViewer(int id, com.glide.slider.library.slidertypes.DefaultSliderView sliderView, com.glide.slider.library.slidertypes.BaseSliderView slider) {
        for (int i = 0; i < product.getImages().size(); i++) {
            if (product.getImages().get(i).getId() == id) {
                NavigationUtils.openGallery(this, sliderView.getView(), product.getImages(), product.getImages().get(i).getPath(), i);
            }
        }
    }

    /**
     * A true Boolean reloads the detail, and false or any other type is ignored. A CountResult is
     * parsed with Double.parseDouble, which throws on non-numeric text, and cut to an int, so
     * "2.7" shows as "2".
     */
    private void handleResult(Object o) throws Exception {
        if (o instanceof Boolean) {
            if ((Boolean) o)
                if (product != null)
                    presenter.loadProductDetail(product.getId());
        }
        if (o instanceof CountResult) {
            double count = Double.parseDouble(((CountResult) o).getCount());
            txtCnt.setText((int) count + "");
        }
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout; the view bindings above all point into it.
        return R.layout.fragment_detail_product;
    }


    @Override
    public void afterInitialize() {

    }

    /**
     * Sets up the WebView again on every load and then shows the description HTML from a string,
     * not a URL. JavaScript, file access, content access and plugins are off. The app cache limit
     * is 1024 * 8192 = 8,388,608 bytes.
     */
    private void loadDescription(String desc) {
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setGeolocationEnabled(false);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setSavePassword(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        webview.setScrollbarFadingEnabled(false);
        webview.clearCache(false);
        webview.getSettings().setAppCacheMaxSize(1024 * 8192);
        webview.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setAllowContentAccess(false);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.setPadding(0, 0, 0, 0);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // The third-party cookie setting exists only from Lollipop on, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);

        webview.getSettings().setAppCachePath(this.getCacheDir().getAbsolutePath());
        webview.getSettings().setPluginState(WebSettings.PluginState.OFF);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });
        // Link and page handling go through CustomWebViewClient.
        webview.setWebViewClient(new CustomWebViewClient());

        // When the description is empty, an empty string is still loaded, and onProductLoaded has
        // already hidden the view.
        webview.loadData(desc, "text/html; charset=utf-8", "utf-8");

    }

    /**
     * Deduplicates through a HashSet, so it relies on the element type's equals and hashCode and
     * does not keep order: [a, b, a] gives a and b in any order.
     */
    public static <T> List<T> removeDuplicates(List<T> list) {
        return new ArrayList<>(new HashSet<>(list));
    }


    @Override
    public void showMarketLoading() {
        // INVISIBLE rather than GONE keeps the heart's space, so the layout does not shift while
        // the request runs; hideMarketLoading reverses it.
        progressBarMarket.setVisibility(View.VISIBLE);
        imgFavMarket.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSubmitLoading() {
        // Paired with hideSubmitLoading, which brings the product heart back once the favorite
        // request ends.
        progressBarSubmit.setVisibility(View.VISIBLE);
        imgFav.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCountConfirmed(String count) {
        // new BigDecimal throws NumberFormatException for text that is not a number. The round
        // trip through toString normalizes the typed text before it is parsed as a double.
        String amount = new BigDecimal(count).toString();
        // addProductToCart adds one, so the count starts one below the typed amount. A typed
        // amount it refuses leaves the count from before typing.
        double before = product.getCount();
        product.setCount(Double.parseDouble(amount) - 1);
        addProductToCart(product);
        if (product.getCount() != Double.parseDouble(amount)) product.setCount(before);
    }

    @Override
    public void hideSubmitLoading() {
        progressBarSubmit.setVisibility(View.GONE);
        imgFav.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMarketLoading() {
        progressBarMarket.setVisibility(View.GONE);
        imgFavMarket.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Sets up views and the bus, then wires the toolbar button, which is also bound by the
        // @OnClick handler onBack.
        initViews();
        findViewById(R.id.toolbar_menu).setOnClickListener(this);

    }

    @Override
    public void injectDependencies() {
        ((App) getApplication()).getComponent().inject(this);
        presenter = new ProductDetailPresenterImpl(this, ProductDetailRepository.getInstance(apiInterface));
        cartRepository = database.getInstance(App.getContext()).cartDao();
        activity = this;
        // The product arrives wrapped by Parceler. Without the extra it stays null, and initViews
        // and the click handlers then dereference a null product.
        if (getIntent().getParcelableExtra("list") != null)
            product = Parcels.unwrap(getIntent().getParcelableExtra("list"));
        Bundle extras = getIntent().getExtras();
        // Throws NullPointerException when the intent carries no extras at all.
        Objects.requireNonNull(extras);
        if (extras.getInt("int") != 0)
            getIntent().getExtras().getInt("int");

    }

    /**
     * Synchronized on the activity so picks that overlap do not corrupt the map. An equal value
     * already in the list is removed and the new instance added at the end, so the latest count
     * wins: re-picking a value with count 3 replaces the old one with count 2.
     */
    public synchronized void addSelectedFeature(String featureTitle, FeatureValues featureValues) {
        List<FeatureValues> features = selectedFeatures.get(featureTitle);
        if (features == null) {
            //first selected
            List<FeatureValues> newFeatureValues = new ArrayList<>();
            newFeatureValues.add(featureValues);
            selectedFeatures.put(featureTitle, newFeatureValues);
        } else {
            //other items selected
            features.remove(featureValues);
            features.add(featureValues);
        }
    }

    @Override
    public void showMessage(String message) {
        // Every presenter message appears as a snackbar anchored on the count text.
        SnackbarUtils.show(activity, txtCnt, message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFavoriteResult(AddToFavResponse response) {
        // The user message is shown even when results are null; only then is the heart icon left
        // as it was.
        SnackbarUtils.show(activity, txtCnt, response.getUser_message() + "");
        if (response.getResults() != null) {
            imgFav.setImageResource(response.getResults().getStatus() == Constants.IS_FAVORITE ? R.drawable.ic_favorite_select : R.drawable.ic_favorite);
        }
    }

    @Override
    public void onSubFeatureSelected(SideFeatures sideFeatures, FeatureValues featureValues) {
        addSelectedFeature(sideFeatures.getFeature_title(), featureValues);
        List<SideFeatures> tempFeatures = new ArrayList<>();
        for (Map.Entry<String, List<FeatureValues>> entry : selectedFeatures.entrySet()) {
            String key = entry.getKey();
            List<FeatureValues> value = entry.getValue();
            SideFeatures temp = new SideFeatures(key.split("-")[0], value);
            tempFeatures.add(temp);
        }
        cartRepository.insert(new CartItem2(product.getId(), 0, removeDuplicates(tempFeatures)));
        App.getBus().send(new CountResult("" + PriceFormatter.getCartCount(cartRepository, product.getId())));

    }

    @OnClick(R.id.imgPluse)
    @SuppressLint("SetTextI18n")
    void add() {
        // The plus button adds one unit through the same limits as a typed count.
        addProductToCart(product);
    }

    @Override
    public void onServerError() {
        // Shows the server error text, then sets the heart icon and flips the stored bookmark flag
        // according to the flag's value before the failed request.
        SnackbarUtils.show(activity, txtCnt, activity.getResources().getString(R.string.serverErorr));
        if (product.getIs_bookmarked() == Constants.IS_FAVORITE) {
            imgFav.setImageResource(R.drawable.ic_favorite_select);
            product.setIs_bookmarked(0);
        } else {
            product.setIs_bookmarked(1);
            imgFav.setImageResource(R.drawable.ic_favorite);
        }
    }

    @Override
    public void hideLoading() {
        layout_loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Covers the page while a detail load runs; hideLoading removes it.
        layout_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one unit and saves the new quantity with the product's side features. A negative stock
     * number skips every limit. Otherwise a nonzero maximum order blocks counts already at it: max
     * 5 with count 5 shows a toast. The count may also not pass stock: with stock "3", count 2
     * becomes 3 and is saved, while count 3 becomes 4, drops back to 3 and shows a toast.
     */
    void addProductToCart(Products p) {
        if (p.getExisting_number() != null && Integer.parseInt(p.getExisting_number()) < 0) {
            if (p.getCount() == 0) {
                p.setCount((p.getCount() + 1));
                // The count text is rounded here whatever the decimal_shopping setting is, so a
                // count of 1.5 shows as "2".
                txtCnt.setText(Math.round(p.getCount()) + "");
                cartRepository.insert(new CartItem2(p.getId(), p.getCount(), p.getSideFeatures()));
            } else {
                p.setCount((p.getCount() + 1));
                txtCnt.setText(Math.round(p.getCount()) + "");
                cartRepository.insert(new CartItem2(p.getId(), p.getCount(), p.getSideFeatures()));
            }
        } else {
            if (p.getMaximum_order_no() != 0 && p.getCount() >= p.getMaximum_order_no()) {
                Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.cantCountMore), Toast.LENGTH_SHORT).show();
            } else {
                // If the count is already above stock, nothing changes and no message is shown. A
                // null stock value counts as in stock, as initViews shows it.
                if (p.getExisting_number() == null || p.getCount() <= Integer.parseInt(p.getExisting_number())) {
                    if (p.getCount() == 0) {
                        p.setCount((p.getCount() + 1));
                        txtCnt.setText(Math.round(p.getCount()) + "");
                        cartRepository.insert(new CartItem2(p.getId(), p.getCount(), p.getSideFeatures()));
                    } else {
                        p.setCount((p.getCount() + 1));
                        // Increment first, then compare, so a fractional count is caught too:
                        // count 2.5 with stock "3" becomes 3.5, goes back to 2.5 and shows a
                        // toast.
                        if (p.getExisting_number() != null && p.getCount() > Integer.parseInt(p.getExisting_number())) {
                            p.setCount((p.getCount() - 1));
                                Toast.makeText(App.getContext(), App.getContext().getResources().getString(R.string.cantCountMore), Toast.LENGTH_SHORT).show();
                        } else {
                            txtCnt.setText(Math.round(p.getCount()) + "");
                            cartRepository.insert(new CartItem2(p.getId(), p.getCount(), p.getSideFeatures()));
                        }
                    }
                }
            }
        }
    }


    @OnClick(R.id.imgFav)
    void imgFAV() {
        // The presenter answers through showSubmitLoading, onFavoriteResult or onServerError.
        presenter.addToFavorites(product.getId());
    }

    @OnClick(R.id.imgFavMarket)
    void imgFavMarket() {
        // Nothing is sent when the product has no market; the answer comes in
        // onMarketFavoriteResult.
        if (product.getMarket() != null)
            presenter.addToFavMarket(product.getMarket().getId());
    }

    @Override
    public void setPresenter(ProductDetailPresenter presenter) {
        // Replaces the presenter built in injectDependencies; later loads, favorites and
        // releasePresenter use this one.
        this.presenter = presenter;
    }

    @OnClick(R.id.layoutNext)
    void layoutNext() {
        // Compares the shown text, not the stored count, so only the exact text "0" blocks the
        // order; a decimal display such as "0.0" passes.
        if (!txtCnt.getText().toString().equals("0")) {
            // Products with side features need at least one selection. Zero-count values are
            // dropped and the rest are summed. Example: size S with count 2, size M with count 0
            // and red with count 1 saves a total of 3 with M removed.
            if (product.getSideFeatures() != null && product.getSideFeatures().size() > 0) {
                List<SideFeatures> tempFeatures = new ArrayList<>();
                for (Map.Entry<String, List<FeatureValues>> entry : selectedFeatures.entrySet()) {
                    String key = entry.getKey();
                    List<FeatureValues> value = entry.getValue();
                    SideFeatures temp = new SideFeatures(key.split("-")[0], value);
                    tempFeatures.add(temp);
                }
                // removedFeatures grows across all features in the loop below and is applied to
                // each feature, so a zero value found in one feature is also removed from any
                // later feature where an equal value appears.
                removedFeatures.clear();

                if (tempFeatures.size() > 0) {
                    total = 0;

                    for (int i = 0; i < tempFeatures.size(); i++) {
                        for (int j = 0; j < tempFeatures.get(i).getFeature_values().size(); j++) {
                            if (tempFeatures.get(i).getFeature_values().get(j).getCount() == 0) {
                                Log.d(tag, "layoutNext: " + tempFeatures.get(i).getFeature_values().get(j).getValue());
                                removedFeatures.add(tempFeatures.get(i).getFeature_values().get(j));

                            }
                        }
                        // total is a double, so fractional counts add up whole; counts 1.5 and
                        // 1.5 give 3.
                        // Values already in removedFeatures are taken out before summing, so a
                        // zero count never adds to the total.
                        tempFeatures.get(i).getFeature_values().removeAll(removedFeatures);
                        for (int j = 0; j < tempFeatures.get(i).getFeature_values().size(); j++) {
                            total += tempFeatures.get(i).getFeature_values().get(j).getCount();
                        }
                        tempFeatures.get(i).setFeature_values(removeDuplicates(tempFeatures.get(i).getFeature_values()));
                    }
                    // The product keeps the cleaned feature list, and the cart row stores it with
                    // the summed total before MainActivity opens with Constants.OPEN_BASKET.
                    product.setSideFeatures(tempFeatures);
                    cartRepository.insert(new CartItem2(product.getId(), total, product.getSideFeatures()));
                    NavigationUtils.openActivity(activity, MainActivity.class, true, Constants.OPEN_BASKET, "");
                } else
                    SnackbarUtils.show(activity, txtCnt, activity.getResources().getString(R.string.selectSubFeaturesProduct));
            } else {
                // Without side features the row stores the plain count kept by the plus, minus and
                // typed-count paths.
                cartRepository.insert(new CartItem2(product.getId(), product.getCount(), product.getSideFeatures()));
                NavigationUtils.openActivity(activity, MainActivity.class, true, Constants.OPEN_BASKET, "");
            }

        } else
            SnackbarUtils.show(activity, txtCnt, activity.getResources().getString(R.string.selectProduct));

    }

    @OnClick(R.id.imgMinus)
    @SuppressLint("SetTextI18n")
    void minus() {
        // The count is floored at 0: 1 or less, such as half a unit, becomes 0. The count is
        // updated first, and at zero the cart row is deleted rather than kept.
        product.setCount(product.getCount() <= 1 ? 0 : product.getCount() - 1);
        // Decimal shopping keeps the fraction, so 2.5 minus one shows "1.5"; otherwise Math.round
        // shows "2".
        txtCnt.setText(product.getDecimal_shopping() == 1 ? product.getCount() + "" : Math.round(product.getCount()) + "");
        cartRepository.updateCount(product.getId(), product.getCount());
        if (product.getCount() == 0)
            cartRepository.deleteById(product.getId());
    }

    @OnClick(R.id.toolbar_menu)
    void onBack() {
        // Bound by ButterKnife to the same toolbar button that initViews also gives to onClick.
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_menu) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Nothing is rebuilt on configuration changes; the views keep their current content.
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void releasePresenter() {
        // busSubscription is only set in initViews, so this must run after it. Disposing stops
        // handleResult from touching views after teardown.
        busSubscription.dispose();
        presenter.dispose();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens, such as the basket, show up
        // when the user returns.
        if (product != null)
            presenter.loadProductDetail(product.getId());
        if (database != null && product != null && txtCnt != null)
            txtCnt.setText(product.getDecimal_shopping() == 1 ? database.getInstance(App.getContext()).cartDao().getCount(product.getId()) + "" : Math.round(database.getInstance(App.getContext()).cartDao().getCount(product.getId())) + "");

    }

    @OnClick(R.id.txtCnt)
    void txtCnt() {
        // Typed counts are offered only for products without side features; the sheet gets the
        // current count, the unit text and the decimal flag, and its result comes back through
        // onCountConfirmed.
        if (product.getSideFeatures() == null || product.getSideFeatures().size() <= 0) {
            EnterCountSheet enterCountSheet = EnterCountSheet.newInstance(txtCnt.getText().toString(), txtProductUnit.getText().toString(), product.getDecimal_shopping(), this);
            PriceFormatter.showBottomSheet(activity, enterCountSheet);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMarketFavoriteResult(AddFavMarketResponse response) {
        // Same handling as onFavoriteResult, but for the market heart.
        SnackbarUtils.show(activity, txtCnt, response.getUser_message() + "");
        if (response.getResults() != null) {
            imgFavMarket.setImageResource(response.getResults().getStatus() == Constants.IS_FAVORITE ? R.drawable.ic_favorite_select : R.drawable.ic_favorite);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProductLoaded(ProductDetailResponse response) {
        // A response with no results or no product changes nothing, so the views keep what
        // initViews set.
        if (response.getResults() != null && response.getResults().getProduct() != null) {
            product = response.getResults().getProduct();
            // The server copy has no cart state, so the count is reloaded from the cart row for
            // the same id.
            product.setCount(database.getInstance(App.getContext()).cartDao().getCount(product.getId()));

            txtProductTitle.setText(product.getName());
            // The underline spans the whole title; without a market the span covers an empty
            // string.
            SpannableString content = new SpannableString(product.getMarket() != null ? product.getMarket().getTitle() : "");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txtMarketTitle.setText(content);
            webview.setVisibility(product.getDescription() == null || product.getDescription().equals("") ? View.GONE : View.VISIBLE);
            loadDescription(product.getDescription() == null || product.getDescription().equals("") ? "" : product.getDescription());
            // Builds the badge in HTML, so a discount of "15" shows as a large bold "15 %"
            // followed by the small strOffMarket label. A discount of "0" clears the text and uses
            // INVISIBLE so the space stays.
            String offPercent = "<big><b>" + product.getFull_price().getDiscount_percent() + " %</b></big><small><b>" + strOffMarket + "</b></small>";
            txtOffPercent.setText(product.getFull_price().getDiscount_percent().equals("0") ? "" : Html.fromHtml(offPercent));
            txtOffPercent.setVisibility(product.getFull_price().getDiscount_percent().equals("0") ? View.INVISIBLE : View.VISIBLE);

            // The old price shows only when it differs from the discounted price and is not "0".
            // The prices are compared as strings, so "1000" and "1000.0" count as different.
            txtProductPrice.setVisibility(product.getFull_price().getSale_price().equals(product.getFull_price().getSale_price_with_discount()) || product.getFull_price().getSale_price().equals("0") ? View.GONE : View.VISIBLE);
            txtProductPrice.setText(PriceFormatter.formatPrice(product.getFull_price().getSale_price()) + " " + currencyHelper.getCurrencyUnit());
            txtProductUnit.setText(getResources().getString(R.string.unitPerProduct, product.getCount_unit() != null ? product.getCount_unit().getTitle() : strPerUnit));
            txtProductUnit.setVisibility(product.getCount_unit() == null || product.getCount_unit().getTitle().equals("") ? View.GONE : View.VISIBLE);
            txtNewPrice.setText(PriceFormatter.formatPrice(product.getFull_price().getSale_price_with_discount()) + " " + currencyHelper.getCurrencyUnit());
            txtNewPrice.setVisibility(product.getFull_price().getSale_price_with_discount().equals("0") ? View.GONE : View.VISIBLE);

            // Price type 1 hides both prices and shows strCall in red; any other type uses the
            // normal price color.
            if (product.getFull_price().getPrice_type() == 1) {
                txtProductPrice.setVisibility(View.GONE);
                txtNewPrice.setText(strCall);
                txtNewPrice.setTextColor(colorRed);
            } else {
                txtNewPrice.setTextColor(colorPrice);
            }
            // Each load replaces the slides: each image gets a slide that carries its id. With no
            // images, the cover is shown, or the placeholder when the cover is empty.
            slider.removeAllSliders();
            if (product.getImages() != null && product.getImages().size() > 0) {
                for (int i = 0; i < product.getImages().size(); i++) {
                    addSliderImage(product.getImages().get(i).getPath(), product.getImages().get(i).getId());
                }
                if (product.getImages().size() == 1)
                    slider.stopAutoCycle();
            } else {
                slider.stopAutoCycle();
                if (!product.getCover().equals(""))
                    addSliderImage(product.getCover(), 0);
                else
                    addSliderPlaceholder(R.drawable.placeholder, 0);
            }
            // This replaces the count text set in initViews and onResume, using PriceFormatter's
            // count format.
            txtCnt.setText(PriceFormatter.formatCount(database.getInstance(App.getContext()).cartDao().getCount(product.getId())));
            // A discounted price of "0" hides the unit, the count controls and the order button,
            // overriding the unit visibility set above.
            txtProductUnit.setVisibility(product.getFull_price().getSale_price_with_discount().equals("0") ? View.GONE : View.VISIBLE);
            layoutCount.setVisibility(product.getFull_price().getSale_price_with_discount().equals("0") ? View.GONE : View.VISIBLE);
            layoutNext.setVisibility(product.getFull_price().getSale_price_with_discount().equals("0") ? View.GONE : View.VISIBLE);

            if (product.getIs_bookmarked() == Constants.IS_FAVORITE)
                imgFav.setImageResource(R.drawable.ic_favorite_select);
            else
                imgFav.setImageResource(R.drawable.ic_favorite);

            if (product.getMarket() != null) {
                // The title is set again because the market block below fills only when a market
                // exists; hours, address and logo follow.
                txtMarketTitle.setText(content);
                txtAddressMarket.setText(product.getMarket().getAddress() != null ? product.getMarket().getAddress() : "");
                txtAddressMarket.setVisibility(product.getMarket().getAddress() == null || product.getMarket().getAddress().equals("") ? View.GONE : View.VISIBLE);
                txtMarketTitle.setSelected(true);
                // Hours appear only when both ends exist and neither is "0"; "8" and "22" show as
                // "8 - 22".
                if (product.getMarket().getWork_hour() != null && product.getMarket().getWork_hour().getTo() != null &&
                        product.getMarket().getWork_hour().getFrom() != null && !product.getMarket().getWork_hour().getFrom().equals("0") && !product.getMarket().getWork_hour().getTo().equals("0")) {

                    txtTimeMarket.setText(product.getMarket().getWork_hour().getFrom() + " - " + product.getMarket().getWork_hour().getTo());
                    txtTimeMarket.setVisibility(View.VISIBLE);
                } else {
                    txtTimeMarket.setVisibility(View.GONE);
                }

                // Glide loads the market icon into the logo view.
                requestManager.load(product.getMarket().getIcon()).into(imgLogoMarket);
                String rate = "<big><b>" + product.getMarket().getScore() + "</b></big> %";

                // A score of 0 shows strNoRate instead of a percentage.
                txtRateMarket.setText(product.getMarket().getScore() == 0 ? strNoRate : Html.fromHtml(rate));
                String discount = "<big><b>" + product.getMarket().getCustomer_discount_percent() + "</b></big> %";
                txtDiscontMarket.setText(Html.fromHtml(discount));

                if (product.getMarket().getIs_favorite() == Constants.IS_FAVORITE)
                    imgFavMarket.setImageResource(R.drawable.ic_favorite_select);
                else
                    imgFavMarket.setImageResource(R.drawable.ic_favorite);
            }

            // Rebuilds the earlier picks from the saved cart rows, so returning to the page keeps
            // both the chosen values and their counts.
            if (product.getSideFeatures() != null && product.getSideFeatures().size() > 0) {

                // restore the selected feature values and their counts from the cart
                for (int i = 0; i < product.getSideFeatures().size(); i++) {
                    for (int j = 0; j < product.getSideFeatures().get(i).getFeature_values().size(); j++) {
                        // Only this product's cart row is matched, by value text; a match restores
                        // both the selection and the count.
                        for (int k = 0; k < cartRepository.getAll().size(); k++) {
                            for (int l = 0; l < cartRepository.getAll().get(k).getSideFeatures().size(); l++) {
                                for (int m = 0; m < cartRepository.getAll().get(k).getSideFeatures().get(l).getFeature_values().size(); m++) {
                                    if (cartRepository.getAll().get(k).getProductId() == product.getId() && product.getSideFeatures().get(i).getFeature_values().get(j).getValue().equals(cartRepository.getAll().get(k).getSideFeatures().get(l).getFeature_values().get(m).getValue())) {

                                        addSelectedFeature(cartRepository.getAll().get(k).getSideFeatures().get(l).getFeature_title(), cartRepository.getAll().get(k).getSideFeatures().get(l).getFeature_values().get(m));
                                        product.getSideFeatures().get(i).getFeature_values().get(j).setCount(cartRepository.getAll().get(k).getSideFeatures().get(l).getFeature_values().get(m).getCount());
                                    }

                                }
                            }
                        }
                    }
                }

                // With side features, counts are kept per value in the adapter, so the
                // product-level plus and minus buttons are hidden.
                sideFeaturesAdapter.setItems(product.getSideFeatures());
                imgMinus.setVisibility(View.INVISIBLE);
                imgPluse.setVisibility(View.INVISIBLE);
            }

            // Checked after the price-based visibility above, so no stock hides the order controls
            // even when a price is shown.
            if (product != null && product.getExisting_number() != null && Integer.parseInt(product.getExisting_number()) < 1) {
                layoutCount.setVisibility(View.GONE);
                layoutNext.setVisibility(View.GONE);
                txtCountBasket.setText(emptyProduct);
            }
        }
    }


    @Override
    public void onConfirm() {
        // Runs when the ShowMessageSheet is confirmed. It deletes this product's cart row, then
        // calls BaseActivity's back handling directly.
        cartRepository.deleteById(product.getId());
        super.onBackPressed();
    }

}
