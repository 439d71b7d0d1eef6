/*
 * Shows a list of profile items as rows, each with a title and a drawable icon, and reports the id
 * of a tapped item to one click listener. Callers pass the list through setItems, which redraws
 * every row, and the listener through setListener. Each holder copies the listener when it is
 * created, so the listener should be set before the list is first shown. A null list yields zero
 * rows.
 */
package co.brivedex.shoppingapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.profile.ProfileItem;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.ContactViewHolder> {

    private ArrayList<ProfileItem> items;
    private AttachAdapter.OnItemClickListener listener;

    public AttachAdapter(Context context, RequestManager imageLoader) {
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {

        // RecyclerView only asks for positions below getItemCount, so items is non-null whenever
        // this runs.
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attach, parent, false);

        // The listener is captured at this point, so a later setListener call does not reach
        // holders that already exist.
        return new ContactViewHolder(view, listener);
    }

    public void setItems(ArrayList<ProfileItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_access_title)
        TextView txt_title;

        @BindView(R.id.img_access)
        ImageView img;

        private final AttachAdapter.OnItemClickListener listener;

        ContactViewHolder(View view, AttachAdapter.OnItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        void bind(final ProfileItem item) {

            txt_title.setText(item.getTitle());
            img.setImageDrawable(item.getDrawable());
            // The click handler is replaced at each bind, so a recycled row reports the id of the
            // item bound to it last.
            itemView.setOnClickListener(v -> onItemClicked(item, v));
        }

        private void onItemClicked(ProfileItem item, View ignoredView) {
            listener.onItemClick(item.getId());
        }

    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    public interface OnItemClickListener {

        void onItemClick(int id);
    }
}
