package com.yx.ikantu.net.bean.data;

/** Outcome of sending a comment. */
public class CommentResultDataRsp extends BaseResultDataRsp {
}
