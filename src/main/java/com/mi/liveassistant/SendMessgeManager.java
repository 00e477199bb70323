/*
 * Sends a message off the caller's thread by passing a SendMessageTask holding this manager and
 * the message to ThreadPool.a.
 */
package com.mi.liveassistant;

import com.base.thread.ThreadPool;
import com.mi.live.data.data.MessageModel;

public class SendMessgeManager {

    /**
     * 发送消息
     *
     * @param messageModel
     */
    public void sendMessageAsync(MessageModel messageModel) {
        ThreadPool.a(new SendMessageTask(this, messageModel));
    }
}
