/*
 * Lists side features. Each row shows a feature title above a nested RecyclerView of that
 * feature's values, driven by the row's own SubSideFeaturesAdapter. Each row holder listens to its
 * nested adapter and, when a value changes, passes the feature at the holder's current position,
 * together with that value, to the FeatureValueListener. The editable flag is handed to the nested
 * adapter on every bind, so changing it affects rows only as they are rebound.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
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

public class SideFeaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItems runs, and getItemCount treats null as an empty list.
     */
    private List<SideFeatures> items;

    private FeatureValueListener listener;
    private boolean editable;

    public void setItems(List<SideFeatures> items) {
        try {
            // The list is copied, and a copy that throws, as it does for null, leaves an empty
            // list.
            this.items = new ArrayList<>(items);
        } catch (Exception e) {
            this.items = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    public void setListener(FeatureValueListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh any rows itself. The value is read in bind.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        if (this.items == null)
            return 0;
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses each item's hashCode as its id. RecyclerView consults this only when stable ids are
        // enabled on this adapter.
        return items.get(i).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewNormalHolder) {
            ((ContactViewNormalHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_side_features, parent, false);

        // Every row uses the same layout, and each holder keeps the listener that was current when
        // it was created.
        return new SideFeaturesAdapter.ContactViewNormalHolder(view, listener);
    }

    class ContactViewNormalHolder extends RecyclerView.ViewHolder implements SubSideFeaturesAdapter.FeatureChangeListener {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.rvSubSideFeatures)
        RecyclerView rvSubSideFeatures;

        SubSideFeaturesAdapter subAdapter;

        private final FeatureValueListener listener;

        ContactViewNormalHolder(View view, FeatureValueListener listener) {
            super(view);
            ButterKnife.bind(this, view);

            this.listener = listener;

            // The nested list is configured once per holder. Fixed size tells RecyclerView that
            // adapter changes do not alter its own dimensions.
            rvSubSideFeatures.setHasFixedSize(true);
            rvSubSideFeatures.setItemViewCacheSize(10);
            rvSubSideFeatures.setDrawingCacheEnabled(false);
            rvSubSideFeatures.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

            // One nested adapter lives as long as the holder and is reused across binds. Stable
            // ids are turned on before setAdapter, because RecyclerView refuses to change that
            // setting once the adapter has observers.
            subAdapter = new SubSideFeaturesAdapter();
            subAdapter.setFeatureChangeListener(this);
            subAdapter.setHasStableIds(true);
            rvSubSideFeatures.setAdapter(subAdapter);
        }

        @SuppressLint("SetTextI18n")
        void bind(SideFeatures item) {
            txtTitle.setText(item.getFeature_title());
            // Copies the outer editable flag into the nested adapter on each bind, so recycled
            // holders pick up its current value.
            subAdapter.setEditable(editable);

            subAdapter.setFeatures(item.getFeature_values());
        }

        @Override
        public void onFeatureChanged(FeatureValues feature) {
            // getAdapterPosition gives the row's position now rather than at bind time, so the
            // reported SideFeatures follows later inserts or moves.
            listener.onSubFeatureSelected(items.get(getAdapterPosition()), feature);
        }
    }

    public interface FeatureValueListener {
        void onSubFeatureSelected(SideFeatures sideFeatures, FeatureValues featureValues);
    }
}
