/*
 * Binds each SideFeatures to a row: its title, its values joined with an Arabic comma, and a
 * divider under every row but the last. Whether a row is last is worked out from its position at
 * bind time. For that reason setItems redraws all rows, which moves the divider when the list
 * length changes.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.FeatureValues;
import co.brivedex.shoppingapp.Models.BaseModel.SideFeatures;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a product's properties: each feature title with its values, rows parted by a divider.
 */
public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.ContactViewHolder> {

    private List<SideFeatures> items = new ArrayList<>();

    public void setItems(List<SideFeatures> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        // For three items, positions 0 and 1 get a divider and position 2 does not.
        holder.bind(items.get(position), position == items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtProprety)
        TextView txtProprety;
        /**
         * The divider drawn under the row.
         */
        @BindView(R.id.vixcw6)
        View view;

        ContactViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @SuppressLint("SetTextI18n")
        void bind(SideFeatures feature, boolean last) {
            title.setText(feature.getFeature_title() + "");
            // Collected into a new list so the text can be built with one join.
            List<String> values = new ArrayList<>();
            if (feature.getFeature_values() != null) {
                for (FeatureValues value : feature.getFeature_values()) {
                    values.add(value.getValue());
                }
            }
            // Two values "Red" and "Blue" give "Red، Blue"; no values, or a null value list, give
            // empty text.
            txtProprety.setText(TextUtils.join("، ", values));
            // The divider parts rows, so the last row has none.
            view.setVisibility(last ? View.GONE : View.VISIBLE);
        }
    }
}
