/*
 * Finds the avatar, sender name, content and date views of one message row once and stores itself
 * as the row's tag. MessageListAdapter.getView reads that tag back to rebind recycled rows.
 */
package com.teltalia.customer.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;

class MessageViewHolder
{
    final MessageListAdapter adapter;

    ImageView avatar;
    TextView fromName;
    TextView content;
    TextView date;


	public MessageViewHolder(MessageListAdapter adapter, View v) {
		
		this.adapter = adapter;

		avatar = (ImageView) v.findViewById(R.id.avatar);
        fromName = (TextView) v.findViewById(R.id.from_name);
        content = (TextView) v.findViewById(R.id.content);
        date = (TextView) v.findViewById(R.id.date);

		v.setTag(this);
	}


}
