/*
 * Shows a list of images, each loaded by Glide from its path into one image view, and reports a
 * tap to an OnImageClickListener along with the image, its adapter position and the image view.
 * setImages replaces the list and redraws it. Each holder copies the listener at creation, so
 * setListener should run before the rows are built.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.Images;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.ContactViewHolder> {

    /**
     * Begins empty so the count is zero until setImages; a null list from setImages also counts as
     * zero.
     */
    private List<Images> images = new ArrayList<>();
    private OnImageClickListener listener;
    private RequestManager imageLoader;


    public GalleryListAdapter(RequestManager imageLoader) {
        try {
            this.imageLoader = imageLoader;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {

        holder.bind(images.get(position));
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_list, parent, false);

        return new ContactViewHolder(view, listener);
    }

    public void setImages(List<Images> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgLogo)
        ImageView imgLogo;

        private final OnImageClickListener listener;

        @SuppressLint("SetTextI18n")
        void bind(final Images item) {

            // Glide loads asynchronously, so the image appears after bind has returned.
            imageLoader.load(item.getPath()).into(imgLogo);
            itemView.setOnClickListener(v -> handleClick(item, v));
        }

        private void handleClick(Images item, View ignoredView) {
            // The position is read at click time, not captured at bind, so it follows later moves
            // of the row; the image view is passed along with it.
            listener.onImageClick(item, getAdapterPosition(), imgLogo);
        }

        private ContactViewHolder(View view, OnImageClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }
    }


    @Override
    public int getItemCount() {
        if (images == null)
            return 0;
        return images.size();
    }

    public interface OnImageClickListener {

        void onImageClick(Images image, int position, ImageView imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own type, so holders are not shared between
        // positions.
        return position;
    }


}
