/*
 * Adds an address by sending the trimmed title and address text to the server through
 * apiInterface.addAddress. BaseActivity runs injectDependencies before initViews, so apiInterface
 * is set by the time the save button can be tapped. The request runs on an IO thread and its
 * callbacks run on the main thread. Its disposable is held in disposables, which releasePresenter
 * clears when the activity is destroyed.
 */
package co.brivedex.shoppingapp.features.activities.address.edit;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.AddressBase;
import co.brivedex.shoppingapp.Models.BaseModel.Response;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Screen for adding one address: a title and the address are saved on the server, then it closes.
 */
public class NewAddressActivity extends BaseActivity {

    @Inject
    ApiInterface apiInterface;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText edtTitle;
    private EditText edtAddress;
    private Button btnSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getComponent().inject(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtTitle = findViewById(R.id.edtTitle);
        edtAddress = findViewById(R.id.edtAddress);
        btnSave = findViewById(R.id.btnSave);
        // The back arrow acts like the system back key.
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        btnSave.setOnClickListener(v -> saveAddress());
    }

    private void saveAddress() {
        // Trimming drops leading and trailing spaces, so "  Home " is sent as "Home".
        apiInterface.addAddress(edtTitle.getText().toString().trim(), edtAddress.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<AddressBase>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to disposables so that clearing them on destroy cancels a pending
                        // request, and its callbacks no longer touch this activity's views.
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        // The button stays disabled from onStarted until onFinished, so taps while
                        // the request runs do not send it again.
                        btnSave.setEnabled(false);
                    }

                    @Override
                    protected void onSuccess(Response<AddressBase> response) {
                        // A success of 1 closes the screen; any other value shows the server's
                        // user message and leaves the input in place for another try.
                        if (response.getSuccess() == 1)
                            finish();
                        else
                            Toast.makeText(NewAddressActivity.this, response.getUser_message() + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // A failed request shows a general server error instead of a server
                        // message.
                        Toast.makeText(NewAddressActivity.this, getString(R.string.serverErorr), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFinished() {
                        btnSave.setEnabled(true);
                    }
                });
    }

    @Override
    public void releasePresenter() {
        // clear disposes each held subscription and leaves the container usable.
        disposables.clear();
    }
}
