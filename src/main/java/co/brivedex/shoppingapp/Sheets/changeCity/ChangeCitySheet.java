/*
 * Bottom sheet for choosing a province and city and saving them to the user's profile. The choices
 * already made arrive as arguments, and tapping either field opens ProvinceListSheet or
 * CityStateListSheet. The sheet learns of new picks only through ProvinceBase and CityBase objects
 * on the app bus, handled in onLocationPicked. stateId and cityId hold the current choice, with 0
 * meaning none, and picking a province resets the city. Confirm checks both ids and asks
 * CityChangePresenter to send them; on success onLocationSaved reloads the activity and closes the
 * sheet.
 */
package co.brivedex.shoppingapp.Sheets.changeCity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.CityBase;
import co.brivedex.shoppingapp.Models.BaseModel.ProvinceBase;
import co.brivedex.shoppingapp.Sheets.BaseBottomSheet;
import co.brivedex.shoppingapp.Sheets.cityStateSheet.CityStateListSheet;
import co.brivedex.shoppingapp.Sheets.provinceSheet.ProvinceListSheet;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;

import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

import java.util.Objects;

import javax.inject.Inject;

public class ChangeCitySheet extends BaseBottomSheet implements CityChangeView {

    @BindView(R.id.Loadingff)
    AVLoadingIndicatorView loading;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.inThis)
    TextView txtTitle;

    @BindString(R.string.CityError)
    String strSelectCityError;

    @BindString(R.string.StateError)
    String strSelectStateError;

    @BindView(R.id.txtCitys)
    TextView txtCity;

    @BindView(R.id.txtStates)
    TextView txtState;

    @Inject
    ApiInterface apiInterface;

    /**
     * 0 means nothing chosen; btnConfirm and city() test against it, so a real id of 0 would count
     * as unset.
     */
    private int stateId;
    private int cityId;
    private ProvinceBase selectedState;
    private CityBase selectedCity;

    private CityChangePresenter presenter;
    private Disposable busSubscription;

    private void initPresenter() {
        ((App) Objects.requireNonNull(getActivity()).getApplication()).getComponent().inject(this);
        // The presenter's constructor also calls setPresenter with itself; the repository
        // singleton keeps the apiInterface from its first getInstance call.
        presenter = new CityChangePresenterImpl(this, CityProfileRepository.getInstance(apiInterface));

        if (getArguments() != null) {
            selectedState = Parcels.unwrap(getArguments().getParcelable("list"));
            selectedCity = Parcels.unwrap(getArguments().getParcelable("list2"));
        }
    }

    @SuppressLint({"RtlHardcoded", "CheckResult", "SetTextI18n"})
    private void showSelectedLocation() {

        // Ids are copied only from non-null values, so a missing argument leaves its id at 0 and
        // confirm will ask for it.
        if (selectedState != null) {
            stateId = selectedState.getId();
            txtState.setText(selectedState.getTitle() + "");
        }


        if (selectedCity != null) {
            cityId = selectedCity.getId();
            txtCity.setText(selectedCity.getTitle() + "");
        }


        // Every object posted on the app bus reaches onLocationPicked until releaseViews. Types
        // other than ProvinceBase and CityBase are ignored.
        busSubscription = App.getBus().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Delivery on the main thread, chosen just above, is what lets this handler
                    // write to the TextViews.
                    onLocationPicked(data);
                });


    }

    private void onLocationPicked(Object data) throws Exception {

        if (data instanceof ProvinceBase) {

            stateId = ((ProvinceBase) data).getId();

            ProvinceBase provinceBase = (ProvinceBase) data;
            selectedState = provinceBase;


            // The bus subscription ends in releaseViews, before onDestroyView clears the bound
            // views.
            if (txtState != null)

                txtState.setText(provinceBase.getTitle() + "");

            // A new province invalidates the city: cityId goes back to 0 and the text is cleared,
            // so confirm asks for a city again.
            if (txtCity != null) {
                cityId = 0;
                txtCity.setText("");
            }
        }

        if (data instanceof CityBase) {

            // Picking a city leaves stateId untouched.
            cityId = ((CityBase) data).getId();

            CityBase city = (CityBase) data;
            selectedCity = city;

            if (txtCity != null)
                txtCity.setText(city.getTitle() + "");
        }
    }

    public static ChangeCitySheet newInstance(ProvinceBase selectedState, CityBase selectedCity) {

        ChangeCitySheet changeCitySheet = new ChangeCitySheet();
        Bundle args = new Bundle();

        // Both values are wrapped with Parceler under the keys list and list2, which initPresenter
        // reads back.
        args.putParcelable("list", Parcels.wrap(selectedState));
        args.putParcelable("list2", Parcels.wrap(selectedCity));

        changeCitySheet.setArguments(args);
        return changeCitySheet;
    }


    /**
     * submit location
     */
    private void submitLocation() {
        // The presenter takes the city id before the state id.
        presenter.updateCity(cityId, stateId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.sheet_change_city;
    }

    @Override
    public void releaseViews() {
        // Both are disposed while views are still bound, so no later bus event or server reply
        // touches cleared views.
        busSubscription.dispose();
        presenter.dispose();
    }

    @Override
    public void onViewReady() {
        showSelectedLocation();
    }

    @Override
    public void initData() {
        initPresenter();
    }

    @Override
    public void setPresenter(CityChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String errorMessage) {
        // Also used for the server's own message after a save, not only for errors.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showServerError() {
        Toast.makeText(getActivity(), getResources().getString(R.string.serverErorr), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnCancel)
    void btnCancel() {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.btnConfirm)
    void btnConfirm() {
        // With stateId 5 and cityId 0, right after a province pick, the city error shows; once a
        // city with id 12 is picked the request becomes updateCity(12, 5). The state check comes
        // first, so with neither chosen only the state error appears.
        if (stateId != 0) {
            if (cityId != 0) {
                submitLocation();
            } else {
                Toast.makeText(getActivity(), strSelectCityError, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), strSelectStateError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txtCitys)
    void city() {
        if (stateId != 0) {
            // The city picker needs the state id, so a province must come first; both pickers are
            // shown on the activity's fragment manager, not as children of this sheet.
            CityStateListSheet sheet = CityStateListSheet.newInstance(cityId, stateId);
            sheet.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), sheet.getTag());
        } else {
            Toast.makeText(getActivity(), strSelectStateError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space while the spinner shows, so the layout does not
        // shift.
        btnConfirm.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLocationSaved() {
        // The city title string reaches every bus subscriber; this sheet's own handler ignores
        // Strings.
        App.getBus().send(selectedCity.getTitle());
        PriceFormatter.reloadActivity(Objects.requireNonNull(getActivity()));
        dismiss();
    }

    @OnClick(R.id.txtStates)
    void state() {
        // No precondition here; the current stateId is passed so the picker knows the existing
        // choice.
        ProvinceListSheet sheet = ProvinceListSheet.newInstance(stateId);
        sheet.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), sheet.getTag());
    }
}
