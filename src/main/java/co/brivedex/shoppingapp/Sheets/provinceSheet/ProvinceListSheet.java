package co.brivedex.shoppingapp.Sheets.provinceSheet;

import android.os.Bundle;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.ProvinceBase;
import co.brivedex.shoppingapp.Sheets.ListPickSheet;
import co.brivedex.shoppingapp.hamrahkala.R;

import javax.inject.Inject;

/**
 * Sheet listing the provinces from the server. The picked ProvinceBase is posted on the app bus
 * and the sheet closes.
 */
public class ProvinceListSheet extends ListPickSheet<ProvinceBase> {

    @Inject
    ApiInterface apiInterface;

    private int stateId;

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
    public void initData() {
        App.getInstance().getComponent().inject(this);
        if (getArguments() != null)
            stateId = getArguments().getInt("int");
    }

    @Override
    protected int getTitleId() {
        return R.string.select_state;
    }

    @Override
    protected void loadItems() {
        load(apiInterface.getProvinces());
    }

    @Override
    protected String titleOf(ProvinceBase province) {
        return province.getTitle();
    }

    @Override
    protected boolean isPicked(ProvinceBase province) {
        return province.getId() == stateId;
    }

    @Override
    protected void onItemPicked(ProvinceBase province) {
        App.getBus().send(province);
    }
}
