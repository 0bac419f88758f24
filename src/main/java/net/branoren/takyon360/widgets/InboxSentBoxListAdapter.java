/*
 * Binds the messages of one mail box to list rows that can be searched by sender and subject. The
 * box number passed to the constructor, such as Constant.INBOX, is forwarded to the details screen
 * together with the message id.
 */
package net.branoren.takyon360.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.bumptech.glide.Glide;

import net.branoren.takyon360.R;
import net.branoren.takyon360.models.MessageList;
import net.branoren.takyon360.ui.MessageDetailsActivity;

/**
 * The messages of one mail box, unread ones in bold. Tapping a row opens its thread.
 */
public class InboxSentBoxListAdapter extends BaseListAdapter<MessageList> {

    private final int messageBox;

    public InboxSentBoxListAdapter(Context context, int messageBox) {
        super(context);
        this.messageBox = messageBox;
    }

    @Override
    protected String searchText(MessageList messageList) {
        // Sender and subject are joined with a space so that one query can match text in either.
        return messageList.getSender() + " " + messageList.getSujbect();
    }

    @Override
    protected void bind(ViewHolder holder, final MessageList messageList) {
        // Rows are recycled, so each bind sets the image either way; a null or empty address gets
        // the placeholder avatar.
        if (messageList.getSenderProfileImg() != null && !messageList.getSenderProfileImg().isEmpty()) {
            Glide.with(context).load(messageList.getSenderProfileImg()).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.empty_avatar);
        }
        holder.title.setText(messageList.getSender());
        // The typeface is set on every bind, normal or bold, so a recycled row never keeps the
        // weight of a previous message.
        holder.title.setTypeface(null, messageList.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.detail.setText(messageList.getSujbect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDetailsActivity.class);
                intent.putExtra("MESSAGE_ID", String.valueOf(messageList.getMsgId()));
                intent.putExtra("MESSAGE_BOX", messageBox);
                context.startActivity(intent);
            }
        });
    }
}
