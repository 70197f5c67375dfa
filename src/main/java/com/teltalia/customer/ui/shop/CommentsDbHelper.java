/*
 * Static helpers that read, save and delete comment records through the comment DAO of the
 * application-wide database session. saveComments turns one page of server comment items into
 * Comments records and inserts them together. The other methods load every row, query by id, or
 * delete one row, one key or all rows. No state is kept: each call fetches the session again from
 * the application instance.
 */
package com.teltalia.customer.ui.shop;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.Comments;
import com.teltalia.customer.db.CommentsDao;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.yx.util.AppLog;
import com.yx.ikantu.net.bean.base.CommentItem;
import com.yx.ikantu.net.bean.data.CommentListDataRsp;

import java.util.ArrayList;
import java.util.List;

public class CommentsDbHelper {
	private static String TAG = "ShopCommentGreenDaoHelper";

	public static List<Comments> getCommentsList() {
		AppLog.debug(TAG + " ++getCommentsList ++");
		return YxDatabaseSession.getInstance(YxApplication.getInstance()).getCommentsDao().loadAll();
	}

	/**
	 * 根据id查询评论
	 */
	public static List<Comments> getCommentsById(String id) {
		AppLog.debug(TAG + " ++getCommentsList ++");
		// Returns every stored row whose Id equals the argument, or an empty list when none match.
		return YxDatabaseSession.getInstance(YxApplication.getInstance()).getCommentsDao().queryBuilder()
				.where(CommentsDao.Properties.Id.eq(id)).list();
	}

	public static void removeComment(Comments comment) {
		AppLog.debug(TAG + " ++getCommentsList ++");
		// Makes the same DAO call as deleteComment.
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getCommentsDao().delete(comment);
		
	}
	
	public static void saveComments(CommentListDataRsp commentDataRsp) {
		List<CommentItem> itemlist = commentDataRsp.getItems();
		List<Comments> comments = new ArrayList<Comments>();
		AppLog.debug(TAG, "InsertComments" + ",page =" + commentDataRsp.getTotalpage());
		// A null item list returns before any insert and leaves the database untouched; the
		// response itself must not be null, because the lines above already read from it.
		if (itemlist == null) {
			return;
		}
		AppLog.debug(TAG, "CommentItem" + ",page item size =" + itemlist.size());
		for (int i = 0; i < itemlist.size(); i++) {
			Comments comment = new Comments();
			comment.setId(itemlist.get(i).getId());
			comment.setDate(itemlist.get(i).getDate());
			comment.setScore(itemlist.get(i).getScore());
			comment.setText(itemlist.get(i).getText());
			// With no user object, none of the four user fields is set on the record; when one is
			// present, the user field holds its toString() text.
			if (itemlist.get(i).getUser() != null) {
				comment.setUser(itemlist.get(i).getUser().toString());
				comment.setUser_image(itemlist.get(i).getUser().getImage());
				comment.setUser_loginid(itemlist.get(i).getUser().getLoginid());
				comment.setUser_name(itemlist.get(i).getUser().getName());
			}
			comments.add(comment);
		}
		AppLog.debug(TAG, "------InsertComments-----");
		// The whole page goes in one insertInTx call instead of one insert per record.
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getCommentsDao().insertInTx(comments);
	}
	
	
	public static void clearComments() {
		AppLog.debug(TAG + " ++getCommentsList ++");
		// Deletes every stored comment row, not only the rows of one page.
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getCommentsDao().deleteAll();
	}
	
	public static void deleteComment(Comments comment){
		AppLog.debug(TAG + " ++getCommentsList ++");
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getCommentsDao().delete(comment);
	}
	
	public static void deleteCommentById(String id){
		AppLog.debug(TAG + " ++getCommentsList ++");
		// Uses the id directly as the DAO key, so no entity has to be loaded first.
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getCommentsDao().deleteByKey(id);
	}
	
}
