/*
 * Shows a list of feature values; each row holds a title, a count, and plus and minus buttons that
 * change the count. setFeatures replaces the whole list and refreshes every row. setEditable and
 * setFeatureChangeListener store state that the rows read later. A button tap changes the count on
 * the value object itself, updates the row's text and reports the changed value to the listener.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.FeatureValues;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.ArrayList;
import java.util.List;

public class SubSideFeaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FeatureChangeListener listener;
    private List<FeatureValues> features;
    /**
     * The inner holder class reads this at bind time, so a change shows only on rows bound
     * afterwards.
     */
    private boolean editable;
    //region recycler section


    @Override
    public long getItemId(int position) {

        // The id comes from the item's hashCode, so it follows how the value type defines
        // hashCode.
        return features.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewNormalHolder) {
            ((ContactViewNormalHolder) holder).bind(features.get(position));
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sub_side_features, viewGroup, false);

        // The holder keeps the listener set at this moment, so the listener must be set before
        // rows are created.
        return new ContactViewNormalHolder(view,listener);

    }

    //endregion


    class ContactViewNormalHolder extends RecyclerView.ViewHolder {

        private final FeatureChangeListener listener;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.imgMinus)
        ImageView imgMinus;
        @BindView(R.id.imgPluse)
        ImageView imgPluse;
        @BindView(R.id.edtCnts)
        EditText edtCnts;

        ContactViewNormalHolder(View itemView, FeatureChangeListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener=listener;
        }

        private void incrementCount(FeatureValues featureValues, View view) {
            // This changes the shared value object, so the caller's item sees the new count too,
            // because setFeatures copies only references.
            featureValues.setCount(featureValues.getCount()+1);
            edtCnts.setText("" + featureValues.getCount());
            listener.onFeatureChanged(featureValues);
        }

        private void decrementCount(FeatureValues featureValues, View view) {
            // The count is clamped at zero: 3 becomes 2, and 0 stays 0. When the result is 0, the
            // listener is called a second time below.
            featureValues.setCount((featureValues.getCount() <= 0) ? 0 : featureValues.getCount() - 1);
            edtCnts.setText("" + featureValues.getCount());
            listener.onFeatureChanged(featureValues);
            if(featureValues.getCount()==0)listener.onFeatureChanged(featureValues);
        }

        @SuppressLint("SetTextI18n")
        void bind(final FeatureValues featureValues) {
            txtTitle.setText("" + featureValues.getValue());
            edtCnts.setText("" + featureValues.getCount());
            // Click handlers are set again on each bind, so a tap acts on the value this row shows
            // now.
            imgPluse.setOnClickListener(view -> incrementCount(featureValues, view));
            imgMinus.setOnClickListener(view -> decrementCount(featureValues, view));
            // INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not
            // shift with editability.
            imgPluse.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
            imgMinus.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        }

    }
    public void setFeatures(List<FeatureValues> features)
    {
        try {
            // A null argument throws inside the copy and is caught, which leaves an empty list.
            this.features = new ArrayList<>(features);
        }
        catch (Exception e)
        {
            this.features = new ArrayList<>();
        }
        // A full refresh is used because the new list may share nothing with the old one.
        notifyDataSetChanged();
    }
    public void setFeatureChangeListener(FeatureChangeListener listener)
    {
        this.listener = listener;
    }
    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }
    public interface FeatureChangeListener
    {
        void onFeatureChanged(FeatureValues features);
    }
    @Override
    public int getItemCount() {
        return features == null ? 0 : features.size();
    }



}
