package co.brivedex.shoppingapp.Sheets.cityStateSheet;

import android.os.Bundle;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.CityBase;
import co.brivedex.shoppingapp.Sheets.ListPickSheet;
import co.brivedex.shoppingapp.hamrahkala.R;

import javax.inject.Inject;

/**
 * Sheet listing the cities of one province from the server. The picked CityBase is posted on the
 * app bus and the sheet closes.
 */
public class CityStateListSheet extends ListPickSheet<CityBase> {

    @Inject
    ApiInterface apiInterface;

    private int cityId;
    private int stateId;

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
    public void initData() {
        App.getInstance().getComponent().inject(this);
        if (getArguments() != null) {
            cityId = getArguments().getInt("int");
            stateId = getArguments().getInt("int2");
        }
    }

    @Override
    protected int getTitleId() {
        return R.string.select_city;
    }

    @Override
    protected void loadItems() {
        load(apiInterface.getCities(stateId));
    }

    @Override
    protected String titleOf(CityBase city) {
        return city.getTitle();
    }

    @Override
    protected boolean isPicked(CityBase city) {
        return city.getId() == cityId;
    }

    @Override
    protected void onItemPicked(CityBase city) {
        App.getBus().send(city);
    }
}
