/*
 * Binds Messages to rows inflated from list_item_card_message, caching each row's views in a
 * MessageViewHolder kept as the row's tag. setMessages must run before the list queries the
 * adapter, since getCount reads the list's size directly. clear empties that same list in place,
 * so whoever passed it in sees it emptied too. Item ids equal the positions.
 */
package com.teltalia.customer.ui.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.db.Messages;
import com.yx.image.loader.ImageLoader;

import java.util.List;

public class MessageListAdapter extends BaseAdapter{

    private List<Messages> messages;

    Context context;

    public MessageListAdapter(Context context) {
        super();
        this.context = context;
    }


    public Messages getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Does nothing when no list has been set yet.
     */
    public void clear() {
        if (messages != null)
            messages.clear();
    }

    public void setMessages(List<Messages> messages) {
        this.messages = messages;
    }


    @Override
    public int getCount() {
       return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MessageViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.list_item_card_message, null);

            // the holder attaches itself to the view as its tag
            holder = new MessageViewHolder(this, view);
        }

        // Recycled rows skip the inflate branch and take the holder from the tag set by the
        // MessageViewHolder constructor.
        holder = (MessageViewHolder) view.getTag();
        // With no image URL, a fixed drawable resource is set instead, so a recycled row never
        // keeps another sender's avatar.
        if(getMessage(position).getFrom_image()!=null){
            ImageLoader.getInstance().displayImage(getMessage(position).getFrom_image(),
                    holder.avatar);
        }else{
            holder.avatar.setImageResource(2130837729);

        }

        // A null name or text clears the recycled row's previous value.
        if(getMessage(position).getFrom_name()!=null){
            holder.fromName.setText(getMessage(position).getFrom_name());
        }else{
            holder.fromName.setText("");
        }
        if(getMessage(position).getText()!=null){
            holder.content.setText(getMessage(position).getText());
        }else{
            holder.content.setText("");
        }
        // The date is set on every bind, so a recycled row always shows this message's date.
        holder.date.setText(getMessage(position).getDate());

        return view;
    }

}
