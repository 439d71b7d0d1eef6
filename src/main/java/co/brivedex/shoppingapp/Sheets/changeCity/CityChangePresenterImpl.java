/*
 * Sends a city and state change for the profile through CityProfileService and reports progress
 * and outcome to CityChangeView. Requests run on the io scheduler with callbacks on the main
 * thread. Each subscription is tracked in a CompositeDisposable so that dispose can stop them when
 * the view goes away.
 */
package co.brivedex.shoppingapp.Sheets.changeCity;

import android.util.Log;

import co.brivedex.shoppingapp.Models.profile.Profile;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CityChangePresenterImpl implements CityChangePresenter {

    private final CityChangeView view;
    private final CityProfileService service;
    private final CompositeDisposable disposables;

    public CityChangePresenterImpl(CityChangeView view, CityProfileService service) {
        this.view = view;
        this.service = service;

        this.disposables = new CompositeDisposable();
        // Registers itself with the view, so the two reference each other and the view needs no
        // separate setter call.
        this.view.setPresenter(this);
    }

    @Override
    public void updateCity(int cityId, int stateId) {

        // City id first; ChangeCitySheet passes them in that order.
        service.updateProfileLocation(cityId, stateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Profile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each request's subscription is added to disposables, which dispose ends.
                        disposables.add(d);
                    }



                    @Override
                    protected void onFinished() {
                        view.hideLoading();

                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // Any failure shows the generic server error; the exception's message only
                        // goes to the debug log under the tag onError.
                        view.showServerError();
                        Log.d("onError",": "+e.getMessage());


                    }

                    @Override
                    protected void onStarted() {
                        view.showLoading();
                    }
                    @Override
                    protected void onSuccess(Profile submitModel) {
                        // The server message is toasted whatever the value; onLocationSaved runs
                        // only when getSuccess() is 1.
                        view.showError(submitModel.getUser_message() + "");
                        if (submitModel.getSuccess() == 1) {
                            view.onLocationSaved();
                        }
                    }
                });
    }

    @Override
    public void dispose() {
        // A disposed CompositeDisposable disposes anything added afterwards at once, so a
        // presenter is finished after this call.
        disposables.dispose();
    }
}
