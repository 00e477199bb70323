/*
 * A NOTICE row; getNoticeText returns the public content field as is.
 */
package com.xiaomi.jr.model.list;

/** A one-line notice row. */
public class NoticeItemBean extends BaseItemBean {
    public String content;

    public NoticeItemBean() {
        super(Type.NOTICE);
    }

    public String getNoticeText() {
        return content;
    }
}
