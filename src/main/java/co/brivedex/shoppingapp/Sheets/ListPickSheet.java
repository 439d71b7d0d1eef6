/*
 * Shared pick-list bottom sheet. onViewReady sets the title, hides the search field and wires a
 * SelectTimeAdapter, then calls loadItems. Subclasses supply row text through titleOf and mark the
 * current choice through isPicked. A list either goes straight to showItems or comes from load,
 * which runs the request on an io thread and handles the answer on the main thread while the
 * loading layout is visible. A tapped row is matched back to its item by title text, and
 * releaseViews cancels any pending request.
 */
package co.brivedex.shoppingapp.Sheets;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.adapter.SelectTimeAdapter;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the sheets that list items by title in layout_select_city and close once one is picked.
 */
public abstract class ListPickSheet<T> extends BaseBottomSheet implements SelectTimeAdapter.ItemSelectionListener {

    /**
     * Holds every load subscription so releaseViews can cancel requests still running when the
     * view goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts empty, so a tap before any list arrives matches no item and only dismisses.
     */
    private List<T> items = new ArrayList<>();
    private SelectTimeAdapter adapter;
    private View layoutLoading;

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_city;
    }

    @Override
    public void onViewReady() {
        View view = getView();
        ((TextView) view.findViewById(R.id.inThis)).setText(getTitleId());
        view.findViewById(R.id.searchView).setVisibility(View.GONE);
        layoutLoading = view.findViewById(R.id.layout_loading);

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectTimeAdapter(getActivity());
        adapter.setListener(this);
        // Nothing is marked picked until showItems finds an item through isPicked.
        adapter.setSelectedItem("");
        recycler.setAdapter(adapter);

        // Runs last because load and showItems use adapter and layoutLoading, which are set just
        // above.
        loadItems();
    }

    protected abstract int getTitleId();

    /**
     * Fills the list, through showItems or, for a list from the server, through load.
     */
    protected abstract void loadItems();

    protected abstract String titleOf(T item);

    /**
     * Whether item is the one picked so far; its row shows as picked.
     */
    protected abstract boolean isPicked(T item);

    protected abstract void onItemPicked(T item);

    protected void load(Observable<Response<List<T>>> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<T>>>() {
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
                    protected void onSuccess(Response<List<T>> response) {
                        // A null result list leaves the current rows untouched.
                        if (response.getResults() != null)
                            showItems(response.getResults());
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

    protected void showItems(List<T> list) {
        items = list;
        List<String> titles = new ArrayList<>();
        for (T item : list) {
            titles.add(titleOf(item));
            // If several items pass isPicked, the last one's title ends up selected.
            if (isPicked(item))
                adapter.setSelectedItem(titleOf(item));
        }
        adapter.setItems(titles);
    }

    @Override
    public void onItemClicked(String selectedItem) {
        for (T item : items) {
            // Matching is by title, so with two cities both titled "X" the first in list order is
            // the one handed to onItemPicked.
            if (titleOf(item).equals(selectedItem)) {
                onItemPicked(item);
                break;
            }
        }
        // Dismisses even when no item matched the tapped title.
        dismiss();
    }

    @Override
    public void onSelectedClicked() {
        dismiss();
    }

    @Override
    public void releaseViews() {
        // clear disposes the active subscriptions but keeps the container usable for a later load.
        disposables.clear();
    }
}
