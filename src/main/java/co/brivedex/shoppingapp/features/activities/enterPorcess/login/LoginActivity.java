/*
 * Signs the user in by sending the typed mobile number to the login endpoint. On a success value
 * of 1, the returned results string is saved as the session token and the main screen opens.
 * Otherwise the server's message, or a generic server-error text on failure, appears in a
 * snackbar. The button is disabled while the request runs, and the subscription sits in a
 * composite that is disposed when the base activity releases its presenter.
 */
package co.brivedex.shoppingapp.features.activities.enterPorcess.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import javax.inject.Inject;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;
import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.utils.snackbar.SnackbarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-in screen: the mobile number is sent to the server, the token it returns is stored and the main
 * screen opens.
 */
public class LoginActivity extends BaseActivity {

    @Inject
    ApiInterface apiInterface;
    @Inject
    CurrencyProvider session;

    private EditText edtMobile;
    private Button btnLogin;
    private LoginActivity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void injectDependencies() {
        // Kept so that the observer's anonymous class can pass the activity to the navigation and
        // snackbar helpers.
        activity = this;
        ((App) getApplication()).getComponent().inject(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtMobile = findViewById(R.id.edtMobile);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(view -> login());
    }

    private void login() {
        // The text is sent as typed, even if it is empty. The call runs on the io scheduler, and
        // its results come back on the main thread, where the button and the snackbar are touched.
        apiInterface.login(edtMobile.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        btnLogin.setEnabled(false);
                    }

                    @Override
                    protected void onFinished() {
                        btnLogin.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(Response<String> response) {
                        if (response.getSuccess() == 1) {
                            // The token is saved to the session before the main screen is opened.
                            session.setToken(response.getResults());
                            NavigationUtils.openMain(activity);
                        } else {
                            SnackbarUtils.show(activity, btnLogin, response.getUser_message());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        SnackbarUtils.show(activity, btnLogin, getString(R.string.serverErorr));
                    }
                });
    }

    @Override
    public void releasePresenter() {
        // Disposing the composite cancels an unfinished login and also disposes anything added
        // later, so a login started after this would not deliver a result.
        disposables.dispose();
    }
}
