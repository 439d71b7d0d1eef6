/*
 * Lists posts in a RecyclerView; each row shows the title, the HTML body rendered as styled text,
 * the publish time and an index image loaded through Glide. setPosts brings the adapter's private
 * copy in line with a new list by removing, inserting and moving single posts, and each step
 * notifies the view so only affected rows change. The click listener reaches a holder when it is
 * created, and a tap returns that row's post.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.Post;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ArticleSubCategoryAdapter extends RecyclerView.Adapter<ArticleSubCategoryAdapter.ContactViewHolder> {
    private List<Post> posts ;
    private RequestManager requestManager;
    private PostClickListener listener;

    public ArticleSubCategoryAdapter(RequestManager requestManager, List<Post> items) {
        try {

            this.requestManager = requestManager;
            // Copying keeps the rows independent of later edits to the caller's list.
            this.posts = new ArrayList<>(items);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }
    private void insertPost(int position, Post post) {
        posts.add(position, post);
        notifyItemInserted(position);
    }
    private void insertMissingPosts(List<Post> newPosts) {

        // The index tracks the position in the new list. For current [P1, P3] and new [P1, P2,
        // P3], P2 is missing at index 1 and is inserted there.
        int index = 0;

        for (Post post : newPosts) {
            if (!posts.contains(post)) {
                insertPost(index, post);
            }
            index++;
        }
    }

    private void reorderPosts(List<Post> newPosts) {

        // Going from the last target index down, each post is moved to its place. For [Q, P]
        // against the new list [P, Q], Q moves from 0 to 1, and P is then already at 0.
        for (int toPosition = newPosts.size() - 1; toPosition >= 0; toPosition--) {
            final Post post = newPosts.get(toPosition);
            // Matching uses the post's equals; a post that is not found is skipped, and with
            // duplicates only the first match moves.
            final int fromPosition = posts.indexOf(post);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                movePost(fromPosition, toPosition);
            }
        }
    }
    private void removeMissingPosts(List<Post> newPosts) {

        // Going backwards keeps the indexes that have not yet been visited valid after each
        // removal.
        for (int i = posts.size() - 1; i >= 0; i--) {
            final Post post = posts.get(i);
            if (!newPosts.contains(post)) {
                removePost(i);
            }
        }
    }

    private void movePost(int fromPosition, int toPosition) {
        final Post post = posts.remove(fromPosition);
        posts.add(toPosition, post);
        notifyItemMoved(fromPosition, toPosition);
    }

    private Post removePost(int position) {
        final Post post = posts.remove(position);
        notifyItemRemoved(position);
        return post;
    }
    // Brings the current list in line with the given one using per-item notifications
    public void setPosts(List<Post> posts) {
        // Removal runs first so the insert pass never targets an index past the end of the list,
        // and the move pass only reorders.
        removeMissingPosts(posts);
        insertMissingPosts(posts);
        reorderPosts(posts);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final Post post = posts.get(position);
        holder.bind(post, requestManager);
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category_learn, parent, false);
        // The holder keeps this listener, so setPostClickListener must come before rows are
        // created.
        return new ContactViewHolder(view,listener);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView title;
        @BindView(R.id.txtCnt)
        TextView txtCnt;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;

        private final PostClickListener listener;

        private ContactViewHolder(View itemView, PostClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener=listener;
        }

        private void notifyPostClicked(Post post, View view) {
            listener.onPostClick(post);
        }

        @SuppressLint("SetTextI18n")
        void bind(final Post post, RequestManager requestManager) {
            title.setText(post.getTitle() + "");
            // Html.fromHtml turns the HTML content into styled text, so tags appear as formatting
            // rather than literally.
            txtDesc.setText(Html.fromHtml(post.getContent_html()));
            txtCnt.setText(post.getPublished_at());
            requestManager
                    .load(post.getIndex_image())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder))
                    .into(imgLogo);
            // The listener is re-set on each bind so a tap reports the post now shown in the row.
            itemView.setOnClickListener(v -> notifyPostClicked(post, v));
        }
    }
    public void setPostClickListener(PostClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public interface PostClickListener {
        void onPostClick(Post post);
    }
}
