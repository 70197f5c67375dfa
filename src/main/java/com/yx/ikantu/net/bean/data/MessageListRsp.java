package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.MessageItem;

/** A page of messages. */
public class MessageListRsp extends PageRsp<MessageItem> {
}
