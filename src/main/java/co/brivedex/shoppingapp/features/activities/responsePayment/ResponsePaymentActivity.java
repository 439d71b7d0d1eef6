/*
 * Shows the outcome of a payment whose result arrives as a URI carrying the query parameters
 * success and message. When success is "1", the screen uses the success icon and button style,
 * deletes the stored cart rows and posts a CartChangedEvent on the app bus. Any other value,
 * including a missing one, uses the failure style. Both the result button and the back key lead to
 * the order list. The view and string fields are filled by ResponsePaymentActivity_ViewBinding,
 * and initViews dereferences activity, which only injectDependencies assigns.
 */
package co.brivedex.shoppingapp.features.activities.responsePayment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.data.wallet.CartChangedEvent;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.features.activities.order.orderList.OrderListActivity;
import co.brivedex.shoppingapp.hamrahkala.R;
import co.brivedex.shoppingapp.utils.navigation.NavigationUtils;

import javax.inject.Inject;

public class ResponsePaymentActivity extends BaseActivity {


    @BindView(R.id.payment_aut)
    TextView text_aut;
    @BindView(R.id.payment_btn)
    Button btn_dl;
    @BindView(R.id.payment_sucess)
    ImageView image_succ;
    @BindView(R.id.payment_msg)
    TextView text_msg;
    @BindString(R.string.payment_faild)
    String strMsgPayment;
    @BindString(R.string.payment_successful)
    String strMsgPaymentSuccess;
    private final String tag = ResponsePaymentActivity.class.getSimpleName();
    @Inject
    AppDatabase database;
    /**
     * Self reference assigned in injectDependencies and used for resources and navigation, so it
     * must be set before initViews or onBackPressed run.
     */
    private ResponsePaymentActivity activity;

    private String message;
    private String success;


    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The payment result arrives as query parameters of the launching URI
        Uri data = intent.getData();
        Log.d(tag, "onCreate=: " + data);

        // With no URI, none of the views are updated and the button gets no click listener.
        if (data != null) {
            data.getQueryParameter("status");
            Log.d(tag, "onCreate=: " + data);
            Log.d(tag, "onCreate: " + data.getQueryParameter("success"));
            Log.d(tag, "getQueryParameter: " + data.getQueryParameter("message"));
            success = data.getQueryParameter("success");
            message = data.getQueryParameter("message");
            // Comparing from the literal side keeps a missing success parameter (null) from
            // throwing and sends it to the failure branch.
            if ("1".equals(success)) {
                image_succ.setImageResource(R.drawable.sucess);
                // An absent or empty message falls back to the localized success text; for example
                // ?success=1&message= shows strMsgPaymentSuccess.
                text_msg.setText(message != null && !message.equals("") ? message : strMsgPaymentSuccess);
                btn_dl.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.selector_button_succ));
                // Once payment succeeded, every locally stored cart row is deleted, and the change
                // is then announced with CartChangedEvent(true).
                database.getInstance(App.getContext()).cartDao().deleteAll();
                App.getBus().send(new CartChangedEvent(true));
            } else {
                image_succ.setImageResource(R.drawable.failed);
                text_msg.setText(message != null && !message.equals("") ? message : strMsgPayment);
                btn_dl.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.selector_button_faild));
            }
            btn_dl.setOnClickListener(this::onBackClicked);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_response_payment;
    }

    @Override
    public void injectDependencies() {
        ((App) getApplication()).getComponent().injectResponsePaymentActivity(this);
        activity = this;


    }

    @Override
    public void releasePresenter() {


    }

    private void onBackClicked(View view) {

        onBackPressed();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, opens the order list, passing the true flag through to
        // NavigationUtils.
        NavigationUtils.openActivity(activity, OrderListActivity.class, true);
    }
}
