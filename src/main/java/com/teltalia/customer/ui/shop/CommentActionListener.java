/*
 * Callbacks for delete and report requests on one Comments item.
 */
package com.teltalia.customer.ui.shop;

import com.teltalia.customer.db.Comments;

public interface CommentActionListener {

	void onDelete(Comments comments);

	void onReport(Comments comments);
}
