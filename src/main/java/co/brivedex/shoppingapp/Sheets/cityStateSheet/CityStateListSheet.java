package co.brivedex.shoppingapp.Sheets.cityStateSheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.CityBase;
import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.Sheets.BaseBottomSheet;
import co.brivedex.shoppingapp.adapter.SelectTimeAdapter;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sheet listing the cities of one province from the server. The picked CityBase is posted on the
 * app bus and the sheet closes.
 */
public class CityStateListSheet extends BaseBottomSheet implements SelectTimeAdapter.ItemSelectionListener {

    @Inject
    ApiInterface apiInterface;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private int cityId;
    private int stateId;
    private List<CityBase> cities = new ArrayList<>();
    private SelectTimeAdapter adapter;
    private View layoutLoading;

    /**
     * cityId is the city picked so far (0 for none), stateId the province whose cities are listed.
     */
    public static CityStateListSheet newInstance(int cityId, int stateId) {
        CityStateListSheet sheet = new CityStateListSheet();
        Bundle args = new Bundle();
        args.putInt("int", cityId);
        args.putInt("int2", stateId);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_city;
    }

    @Override
    public void initData() {
        App.getInstance().getComponent().inject(this);
        if (getArguments() != null) {
            cityId = getArguments().getInt("int");
            stateId = getArguments().getInt("int2");
        }
    }

    @Override
    public void onViewReady() {
        View view = getView();
        ((TextView) view.findViewById(R.id.inThis)).setText(R.string.select_city);
        view.findViewById(R.id.searchView).setVisibility(View.GONE);
        layoutLoading = view.findViewById(R.id.layout_loading);

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectTimeAdapter(getActivity());
        adapter.setListener(this);
        adapter.setSelectedItem("");
        recycler.setAdapter(adapter);

        loadCities();
    }

    private void loadCities() {
        apiInterface.getCities(stateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<CityBase>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        layoutLoading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(Response<List<CityBase>> response) {
                        if (response.getResults() != null)
                            showCities(response.getResults());
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        Toast.makeText(getActivity(), getString(R.string.serverErorr), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFinished() {
                        layoutLoading.setVisibility(View.GONE);
                    }
                });
    }

    private void showCities(List<CityBase> list) {
        cities = list;
        List<String> titles = new ArrayList<>();
        for (CityBase city : list) {
            titles.add(city.getTitle());
            if (city.getId() == cityId)
                adapter.setSelectedItem(city.getTitle());
        }
        adapter.setItems(titles);
    }

    @Override
    public void onItemClicked(String selectedItem) {
        for (CityBase city : cities) {
            if (city.getTitle().equals(selectedItem)) {
                App.getBus().send(city);
                break;
            }
        }
        dismiss();
    }

    @Override
    public void onSelectedClicked() {
        dismiss();
    }

    @Override
    public void releaseViews() {
        disposables.clear();
    }
}
