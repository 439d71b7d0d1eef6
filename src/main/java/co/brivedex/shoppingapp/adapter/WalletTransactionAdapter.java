/*
 * Displays wallet transactions in a RecyclerView, each row showing the time, the description and
 * an amount with the currency unit from CurrencyProvider. The caller supplies the list through
 * setTransactions. Each holder reads the adapter's currency settings directly when it binds. The
 * deposit amount decides whether a row is shown as a deposit or a withdrawal, and each kind has
 * its own arrow icon.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.utils.session.CurrencyProvider;
import co.brivedex.shoppingapp.models.wallet.TransactionResponse.AdapterCallback;
import co.brivedex.shoppingapp.models.wallet.TransactionResponse.Transaction;
import co.brivedex.shoppingapp.utils.helper.PriceFormatter;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

public class WalletTransactionAdapter  extends RecyclerView.Adapter<WalletTransactionAdapter.ContactViewHolder> {
    /**
     * Starting empty makes the adapter report zero rows before any data arrives.
     */
    private List<Transaction> transactions=new ArrayList<>();

    private  AdapterCallback callback;
    private CurrencyProvider settings;

    public WalletTransactionAdapter(CurrencyProvider settings, AdapterCallback callback) {
        try {
            this.settings = settings;
            this.callback = callback;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final Transaction transaction = transactions.get(position);
        holder.bind(transaction, callback);
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_transaction, parent, false);
        return new ContactViewHolder(view);
    }
    public void setTransactions(List<Transaction> transactions) {
        // The caller's list itself is kept, not a copy, and nothing is notified, so changes and
        // refreshes are left to the caller.
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions==null ? 0 :transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * As an inner class, the holder can read the adapter's currency settings in bind.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtDescription)
        TextView txtDescription;

        ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void bind(final Transaction transaction , AdapterCallback callback) {
            txtTime.setText(transaction.getTime() + "");
            txtDescription.setText(transaction.getDescription() + "");
            // A positive deposit wins; otherwise the withdrawal is shown. A transaction with
            // deposit 0 and withdrawal 5000 shows the formatted 5000 with the down arrow.
            if (transaction.getDeposit() > 0)
            {
                title.setText(PriceFormatter.formatPrice(String.valueOf(transaction.getDeposit())) + " " + settings.getCurrencyUnit());
                // The arrow sits in the end (right) slot of the description. Both branches set it,
                // so a reused row never keeps the other arrow.
                txtDescription.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_up_color,0);
            }
            else
            {
                title.setText(PriceFormatter.formatPrice(String.valueOf(transaction.getWithdrawal())) + " " + settings.getCurrencyUnit());
                txtDescription.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down_color,0);
            }
        }

    }

}
