package co.brivedex.shoppingapp.Sheets.selectBank;

import co.brivedex.shoppingapp.Sheets.ListPickSheet;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.Arrays;
import java.util.List;

/**
 * Sheet listing the banks of the online payment. Picking one hands its code to the listener and
 * closes the sheet.
 */
public class SelectBankSheet extends ListPickSheet<String> {

    private BankSelectListener listener;
    private List<String> bankNames;
    private String[] bankCodes;

    public SelectBankSheet(BankSelectListener listener) {
        this.listener = listener;
    }

    /**
     * For the framework, which rebuilds the sheet after its activity is recreated; initData then
     * takes the listener from the host.
     */
    public SelectBankSheet() {
    }

    @Override
    public void initData() {
        if (listener == null) listener = findHost(BankSelectListener.class);
        // bankNames and bankCodes are parallel arrays: a name's index is its code's index.
        bankNames = Arrays.asList(getResources().getStringArray(R.array.bankNames));
        bankCodes = getResources().getStringArray(R.array.bankCodes);
    }

    @Override
    protected int getTitleId() {
        return R.string.selectBank;
    }

    @Override
    protected void loadItems() {
        showItems(bankNames);
    }

    @Override
    protected String titleOf(String bankName) {
        return bankName;
    }

    @Override
    protected boolean isPicked(String bankName) {
        return false;
    }

    @Override
    protected void onItemPicked(String bankName) {
        listener.onBankSelected(bankCodes[bankNames.indexOf(bankName)]);
    }

    public interface BankSelectListener {
        void onBankSelected(String bankCode);
    }
}
