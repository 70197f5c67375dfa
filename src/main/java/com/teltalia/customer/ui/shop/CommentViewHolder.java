/*
 * Looks up the views of one comment row once, keeps them in fields and registers itself as the
 * row's tag, so CommentListAdapter.getView can rebind a recycled row without searching again. The
 * adapter fills the avatar, name, rating, content and date, switches which of the two buttons is
 * visible, and toggles the progress bar for each row.
 */
package com.teltalia.customer.ui.shop;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.CustomImageView;

class CommentViewHolder {

	final CommentListAdapter adapter;
	CustomImageView avatar;
	TextView userName;
	RatingBar ratingBar;
	TextView content;
	TextView editButton;
	TextView deleteButton;
	ProgressBar progressBar;
	TextView date;
	
	public CommentViewHolder(CommentListAdapter commentAdapter,
			View convertView) {
		adapter = commentAdapter;
		avatar = (CustomImageView) convertView.findViewById(R.id.shop_comment_item_avatar);
		userName = (TextView) convertView.findViewById(R.id.shop_comment_item_owner_name);
		ratingBar = (RatingBar) convertView.findViewById(R.id.shop_comment_item_ratingBar);
		content = (TextView) convertView.findViewById(R.id.shop_comment_item_content);
		date = (TextView) convertView.findViewById(R.id.shop_comment_item_date);
		editButton = (TextView) convertView.findViewById(R.id.shop_comment_item_edit_button);
		deleteButton = (TextView) convertView.findViewById(R.id.shop_comment_item_delete_button);
		progressBar = (ProgressBar) convertView.findViewById(R.id.shop_comment_item_progress);
		convertView.setTag(this);;
	}

}
