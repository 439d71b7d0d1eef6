package co.brivedex.shoppingapp.Sheets.changeCity;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Models.BaseModel.AddressBase;
import co.brivedex.shoppingapp.Models.BaseModel.CityBase;
import co.brivedex.shoppingapp.Models.BaseModel.ProvinceBase;
import co.brivedex.shoppingapp.Sheets.cityStateSheet.CityStateListSheet;
import co.brivedex.shoppingapp.Sheets.provinceSheet.ProvinceListSheet;
import co.brivedex.shoppingapp.ShopTestRule;
import co.brivedex.shoppingapp.hamrahkala.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** ChangeCitySheet with the province and city lists, shown on a plain host activity (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class ChangeCitySheetTest {
    @Rule
    public ShopTestRule shop = new ShopTestRule();

    private AppCompatActivity host;

    private ChangeCitySheet show() throws Exception {
        shop.signIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChangeCitySheet sheet = ChangeCitySheet.newInstance(null, null);
        sheet.show(host.getSupportFragmentManager(), sheet.getTag());
        // The sheet subscribes to the bus on an io thread.
        ShopTestRule.waitFor(() -> ((PublishSubject<Object>) App.getBus().toObservable()).hasObservers());
        return sheet;
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Taps row `index` of the list sheet once the server's rows are in, and returns its text. */
    private String pick(Fragment listSheet, int count, int index) {
        RecyclerView rows = listSheet.requireView().findViewById(R.id.recycler);
        ShopTestRule.waitFor(() -> rows.getChildCount() == count);
        TextView row = rows.getChildAt(index).findViewById(R.id.text);
        String text = row.getText().toString();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    /** Taps the view and returns the toast it shows; running the looper re-enables ButterKnife clicks. */
    private static String click(ChangeCitySheet sheet, int id) {
        ShadowToast.reset();
        sheet.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a province and a city on the bus, as their list sheets do. */
    private static void pickOnTheBus(int provinceId, int cityId) {
        Gson gson = new Gson();
        App.getBus().send(gson.fromJson("{\"id\":" + provinceId + ",\"title\":\"P" + provinceId + "\"}", ProvinceBase.class));
        App.getBus().send(gson.fromJson("{\"id\":" + cityId + ",\"title\":\"C" + cityId + "\"}", CityBase.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(ChangeCitySheet sheet, int id) {
        return ((TextView) sheet.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void pickedProvinceAndCityAreSavedOnTheServer() throws Exception {
        ChangeCitySheet sheet = show();
        List<Object> posted = new ArrayList<>();
        App.getBus().toObservable().subscribe(posted::add);

        click(sheet, R.id.txtStates);
        String province = pick(shown(ProvinceListSheet.class), 3, 1);
        assertEquals(2, ((ProvinceBase) posted.get(0)).getId());
        assertEquals(province, text(sheet, R.id.txtStates));

        click(sheet, R.id.txtCitys);
        String city = pick(shown(CityStateListSheet.class), 2, 1);
        assertEquals(4, ((CityBase) posted.get(1)).getId());
        assertEquals(city, text(sheet, R.id.txtCitys));

        click(sheet, R.id.btnConfirm);
        ShopTestRule.waitFor(() -> posted.size() == 3);
        assertEquals(city, posted.get(2));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNotEquals(host.getString(R.string.serverErorr), ShadowToast.getTextOfLatestToast());
        AddressBase address = sheet.apiInterface.addAddress("Work", "No. 1").blockingFirst().getResults();
        assertEquals(4, address.getCity().getId());
    }

    /** A city the server refuses for the province: its message shows and the sheet stays open. */
    @Test
    public void aRefusedSaveShowsTheServersMessageAndKeepsTheSheet() throws Exception {
        ChangeCitySheet sheet = show();
        pickOnTheBus(1, 4);
        click(sheet, R.id.btnConfirm);
        ShopTestRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(sheet.apiInterface.updateCityProfile(4, 1).blockingFirst().getUser_message(), ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(ChangeCitySheet.class));
    }

    /** A sheet closed while its save is running takes no reply: the reply would reach views that are gone. */
    @Test
    public void aSheetClosedDuringTheSaveTakesNoReply() throws Exception {
        ChangeCitySheet sheet = show();
        pickOnTheBus(2, 4);
        // The request runs on the click; its reply waits on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        sheet.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Confirm and the city field need a province first; a new province clears the city picked before. */
    @Test
    public void confirmNeedsProvinceThenCity() throws Exception {
        ChangeCitySheet sheet = show();
        String stateError = host.getString(R.string.StateError);
        String cityError = host.getString(R.string.CityError);
        assertEquals(stateError, click(sheet, R.id.btnConfirm));
        assertEquals(stateError, click(sheet, R.id.txtCitys));
        assertNull(shown(CityStateListSheet.class));

        Gson gson = new Gson();
        App.getBus().send(gson.fromJson("{\"id\":1,\"title\":\"P1\"}", ProvinceBase.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cityError, click(sheet, R.id.btnConfirm));

        App.getBus().send(gson.fromJson("{\"id\":2,\"title\":\"C2\"}", CityBase.class));
        App.getBus().send(gson.fromJson("{\"id\":3,\"title\":\"P3\"}", ProvinceBase.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(sheet, R.id.txtCitys));
        assertEquals(cityError, click(sheet, R.id.btnConfirm));
    }
}
