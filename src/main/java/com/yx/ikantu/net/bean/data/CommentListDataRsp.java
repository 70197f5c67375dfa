package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.CommentItem;

/** A page of comments. */
public class CommentListDataRsp extends PageRsp<CommentItem> {
}
