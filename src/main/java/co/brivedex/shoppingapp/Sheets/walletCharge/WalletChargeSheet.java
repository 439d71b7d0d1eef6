/*
 * Bottom sheet that sends a wallet top-up amount and hands off to the payment page. initData
 * injects apiInterface and reads the prefill amount. onViewReady binds the amount field and the
 * confirm button. charge posts the trimmed field text through apiInterface.chargeWallet on an io
 * thread and handles the answer on the main thread. The button is disabled while a request starts,
 * and releaseViews cancels any request still pending.
 */
package co.brivedex.shoppingapp.Sheets.walletCharge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Sheets.BaseBottomSheet;
import co.brivedex.shoppingapp.data.order.OrderResponse;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.utils.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Sheet for charging the wallet: the amount goes to the server, whose payment page then opens.
 */
public class WalletChargeSheet extends BaseBottomSheet {

    @Inject
    ApiInterface apiInterface;

    /**
     * Collects the charge subscription so releaseViews can dispose it if the sheet goes away
     * mid-request.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String amount;
    private EditText edtAmount;
    private Button btnConfirm;

    /**
     * The amount prefills the field, under the argument key "String".
     */
    public static WalletChargeSheet newInstance(String amount) {
        WalletChargeSheet sheet = new WalletChargeSheet();
        Bundle args = new Bundle();
        args.putString("String", amount);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_wallet_charge;
    }

    @Override
    public void initData() {
        resizeOnKeyboard = true;
        App.getInstance().getComponent().inject(this);
        // Without arguments, amount stays null and the field starts empty.
        if (getArguments() != null)
            amount = getArguments().getString("String");
    }

    @Override
    public void onViewReady() {
        View view = getView();
        edtAmount = view.findViewById(R.id.edtAmount);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        if (amount != null)
            edtAmount.setText(amount);
        btnConfirm.setOnClickListener(v -> charge());
    }

    @Override
    public void releaseViews() {
        disposables.clear();
    }

    private void charge() {
        // Only surrounding spaces are removed, so " 5000 " is sent as "5000", and an empty field
        // sends an empty string.
        apiInterface.chargeWallet(edtAmount.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onStarted() {
                        // Disabling the button once the request starts keeps repeated taps from
                        // sending several charge requests.
                        btnConfirm.setEnabled(false);
                    }

                    @Override
                    protected void onSuccess(OrderResponse response) {
                        // The sheet opens the page and closes only when both results and a payment
                        // URL came back; otherwise it stays open and shows the server's message.
                        if (response.getResults() != null && response.getResults().getPaymentUrl() != null) {
                            PriceFormatter.openUrl(getActivity(), response.getResults().getPaymentUrl());
                            dismiss();
                        } else {
                            // Appending "" turns a null user_message into the text "null" instead
                            // of passing null to makeText.
                            Toast.makeText(getActivity(), response.getUser_message() + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        Toast.makeText(getActivity(), getString(R.string.serverErorr), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFinished() {
                        btnConfirm.setEnabled(true);
                    }
                });
    }
}
