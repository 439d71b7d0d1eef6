package co.brivedex.shoppingapp.Sheets.selectBank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Sheets.BaseBottomSheet;
import co.brivedex.shoppingapp.adapter.SelectTimeAdapter;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.Arrays;
import java.util.List;

/**
 * Sheet listing the banks of the online payment. Picking one hands its code to the listener and
 * closes the sheet.
 */
public class SelectBankSheet extends BaseBottomSheet implements SelectTimeAdapter.ItemSelectionListener {

    private final BankSelectListener listener;
    private List<String> bankNames;
    private String[] bankCodes;

    public SelectBankSheet(BankSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_city;
    }

    @Override
    public void initData() {
        // bankNames and bankCodes are parallel arrays: a name's index is its code's index.
        bankNames = Arrays.asList(getResources().getStringArray(R.array.bankNames));
        bankCodes = getResources().getStringArray(R.array.bankCodes);
    }

    @Override
    public void onViewReady() {
        View view = getView();
        ((TextView) view.findViewById(R.id.inThis)).setText(R.string.selectBank);
        view.findViewById(R.id.searchView).setVisibility(View.GONE);

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        SelectTimeAdapter adapter = new SelectTimeAdapter(getActivity());
        adapter.setListener(this);
        adapter.setSelectedItem("");
        recycler.setAdapter(adapter);
        adapter.setItems(bankNames);
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public void onItemClicked(String selectedItem) {
        listener.onBankSelected(bankCodes[bankNames.indexOf(selectedItem)]);
        dismiss();
    }

    @Override
    public void onSelectedClicked() {
        dismiss();
    }

    public interface BankSelectListener {
        void onBankSelected(String bankCode);
    }
}
