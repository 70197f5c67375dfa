package com.yx.ikantu.net.bean.data;

/** Outcome of sending a comment. */
public class CommentResultDataRsp {
    private String result;
    private String text;

    public String getResult() {
        return result;
    }

    public String getText() {
        return text;
    }
}
