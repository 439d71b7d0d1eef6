/*
 * Shows a chat as a list in which each message picks its row layout from its side field: "me" uses
 * the sent layout and "other" the received one. Messages arrive either all at once through
 * setMessages, which redraws everything, or one at a time through addMessage, which animates a
 * single insert at the end. The two holder classes are alike and show the message text and its
 * created-at value; the avatar view is bound but left unset.
 */
package co.brivedex.shoppingapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.brivedex.shoppingapp.Models.BaseModel.ChatMessage;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so addMessage works before setMessages; after setMessages,
     * addMessage appends to the caller's own list.
     */
    private List<ChatMessage> messages = new ArrayList<>();

    public ChatAdapter(RequestManager imageLoader) {
    }

    public void addMessage(ChatMessage chatMessage) {

        messages.add(chatMessage);
        // The new message sits at index size minus one, so a fourth message added to three is
        // inserted at position 3.
        notifyItemInserted(messages.size() - 1);
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (messages == null)
            return 0;
        return messages.size();
    }

    // view type 10: message sent by me, 11: message from the other side
    @Override
    public int getItemViewType(int position) {
        // The side string is compared exactly, so any difference in case or spacing falls to the
        // default.
        switch (messages.get(position).getThe_side()) {
            case "me": {
                return 10;
            }
            case "other": {
                return 11;
            }
            default: {
                // Any other side gets type -1, for which neither onCreateViewHolder nor
                // onBindViewHolder has a case.
                return -1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 10: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_sent, parent, false);
                // Type 10, the sent messages, uses the sent layout with ItemLeftHolder.
                viewHolder = new ChatAdapter.ItemLeftHolder(view);
                break;
            }
            case 11: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_received, parent, false);
                viewHolder = new ChatAdapter.ItemRightHolder(view);
                break;
            }
            default:
                viewHolder = null;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the message, so the cast matches the holder built for that
        // type as long as the message at this position has kept its side.
        switch (getItemViewType(position)) {
            case 10: {
                ItemLeftHolder messageHolder = (ItemLeftHolder) holder;
                messageHolder.bind(messages.get(position));
                break;
            }

            case 11: {
                ItemRightHolder messageHolder = (ItemRightHolder) holder;
                messageHolder.bind(messages.get(position));
                break;
            }
        }
    }

    class ItemRightHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_message_profile)
        ImageView imgAvatar;
        @BindView(R.id.tvComment)
        TextView txtComment;
        @BindView(R.id.txt_date)
        TextView txtDate;

        ItemRightHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void bind(final ChatMessage item) {
            txtComment.setText(item.getMessage());
            txtDate.setText("" + item.getCreated_at());

        }


    }

    class ItemLeftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_message_profile)
        ImageView imgAvatar;
        @BindView(R.id.tvComment)
        TextView txtComment;
        @BindView(R.id.txt_date)
        TextView txtDate;

        ItemLeftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void bind(final ChatMessage item) {
            txtComment.setText(item.getMessage());
            txtDate.setText("" + item.getCreated_at());

        }

    }

}
