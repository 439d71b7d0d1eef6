package co.brivedex.shoppingapp.Sheets.provinceSheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.ProvinceBase;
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
 * Sheet listing the provinces from the server. The picked ProvinceBase is posted on the app bus
 * and the sheet closes.
 */
public class ProvinceListSheet extends BaseBottomSheet implements SelectTimeAdapter.ItemSelectionListener {

    @Inject
    ApiInterface apiInterface;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private int stateId;
    private List<ProvinceBase> provinces = new ArrayList<>();
    private SelectTimeAdapter adapter;
    private View layoutLoading;

    /**
     * stateId is the province picked so far (0 for none); its row shows as picked.
     */
    public static ProvinceListSheet newInstance(int stateId) {
        ProvinceListSheet sheet = new ProvinceListSheet();
        Bundle args = new Bundle();
        args.putInt("int", stateId);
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
        if (getArguments() != null)
            stateId = getArguments().getInt("int");
    }

    @Override
    public void onViewReady() {
        View view = getView();
        ((TextView) view.findViewById(R.id.inThis)).setText(R.string.select_state);
        view.findViewById(R.id.searchView).setVisibility(View.GONE);
        layoutLoading = view.findViewById(R.id.layout_loading);

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectTimeAdapter(getActivity());
        adapter.setListener(this);
        adapter.setSelectedItem("");
        recycler.setAdapter(adapter);

        loadProvinces();
    }

    private void loadProvinces() {
        apiInterface.getProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<ProvinceBase>>>() {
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
                    protected void onSuccess(Response<List<ProvinceBase>> response) {
                        if (response.getResults() != null)
                            showProvinces(response.getResults());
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

    private void showProvinces(List<ProvinceBase> list) {
        provinces = list;
        List<String> titles = new ArrayList<>();
        for (ProvinceBase province : list) {
            titles.add(province.getTitle());
            if (province.getId() == stateId)
                adapter.setSelectedItem(province.getTitle());
        }
        adapter.setItems(titles);
    }

    @Override
    public void onItemClicked(String selectedItem) {
        for (ProvinceBase province : provinces) {
            if (province.getTitle().equals(selectedItem)) {
                App.getBus().send(province);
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
