/*
 * Draws stored comments as list rows with avatar, name, star rating, text, date and one of two
 * action buttons, chosen by whether the signed-in user wrote the comment. Callers add and remove
 * comment ids in a selected set, and that set decides which rows show a progress spinner. Button
 * clicks go through small listener classes that read the row's comment back through getComment and
 * forward it to the listener set with setListener.
 */
package com.teltalia.customer.ui.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.db.Comments;
import com.yx.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private String TAG = "ShopCommentListAdapter";

	private List<Comments> comments;

	private List<String> selectedIds;

	 Context context;
	CommentActionListener listener;

	public CommentListAdapter(Context context) {
		this.context = context;
		this.selectedIds = new ArrayList<String>();
	}

	/**
	 * Check if comment is selected.
	 * 
	 * @param id
	 *            Comment id.
	 * @return True for selected comment, otherwise false.
	 */
	private boolean isSelected(String id) {
		return selectedIds != null ? selectedIds.contains(id) : false;
	}

	public Comments getComment(int index) {
		return comments.get(index);
	}

	/**
	 * Clear comments and selected ids.
	 */
	public void clear() {
		// Empties the very list passed to setComments, because the adapter keeps that reference
		// rather than a copy; it does not call notifyDataSetChanged, so callers must refresh the
		// view.
		if (comments != null) {
			comments.clear();
		}
		if (selectedIds != null) {
			selectedIds.clear();
		}
	}

	public void setListener(CommentActionListener l) {
		listener = l;
	}

	/**
	 * Add selected comment id.
	 */
	public synchronized void addSelectedId(String id) {
		// Duplicates are kept, and List.remove drops only the first match, so an id added twice
		// stays selected until it has been removed twice.
		if (selectedIds != null) {
			selectedIds.add(id);
		}
	}

	/**
	 * Set comments.
	 */
	public void setComments(List<Comments> comments) {
		// Must run before the list view calls getCount, which reads this list with no null check.
		this.comments = comments;
	}

	/**
	 * Remove comment.
	 * 
	 * @param index
	 *            Index of comment.
	 */
	public void removeComment(int index) {
		// Out-of-range indexes are ignored; with three comments, index 3 does nothing, while index
		// 2 removes the last one and redraws.
		if (comments != null && (index >= 0 && index < comments.size())) {
			comments.remove(index);
			notifyDataSetChanged();
		}
	}

	/**
	 * Remove selected comment id.
	 */
	public synchronized void removeSelectedId(String id) {
		if (selectedIds != null) {
			selectedIds.remove(id);
		}
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_shop_comment, null);
			holder = new CommentViewHolder(this, convertView);
		}

		final Comments comment = getComment(position);
		holder = (CommentViewHolder) convertView.getTag();

		// Avatar.
		if (comment.getUser_image() != null) {
			// Only a null image URL falls back to the default picture; any other value, even an
			// empty one, goes to ImageLoader.
			ImageLoader.getInstance().displayImage(comment.getUser_image(), holder.avatar);
		} else {
			holder.avatar.setImageResource(R.drawable.pic_default_comment_high);
		}

		holder.userName.setText(comment.getUser_name());

		// The score must parse as a float, so "4.5" gives four and a half stars; null or
		// non-numeric text throws out of getView.
		float rating = Float.parseFloat(comment.getScore());
		holder.ratingBar.setRating(rating);

		holder.content.setText(comment.getText());

		// Action button listeners; only the user's own comment shows the edit button.
		holder.editButton.setOnClickListener(new CommentDeleteClickListener(this, position));
		// Listeners are set again on every bind because a recycled row still holds the ones bound
		// to its previous position.
		holder.deleteButton.setOnClickListener(new CommentReportClickListener(this, position));
		// A logged-out user's own comments, and comments with no login id, take the second branch.
		if(comment.getUser_loginid()!=null && comment.getUser_loginid().equals(AppPreferences.getUserinfoLoginId())&&AppPreferences.isLoggedIn()){
			holder.deleteButton.setVisibility(View.GONE);
			holder.editButton.setVisibility(View.VISIBLE);
		}else{
			holder.editButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}

		// Progress bar.
		if (isSelected(comment.getId())) {
			// Visibility is set in both branches because a recycled row keeps the spinner state of
			// its last comment.
			holder.progressBar.setVisibility(View.VISIBLE);
		} else {
			holder.progressBar.setVisibility(View.GONE);
		}
		// A null date clears the text a recycled row still shows.
		if (getComment(position).getDate() != null) {
			holder.date.setText(getComment(position).getDate());
		} else {
			holder.date.setText("");
		}
		return convertView;
	}

}
