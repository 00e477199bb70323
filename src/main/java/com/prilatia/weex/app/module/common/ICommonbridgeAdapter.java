/*
 * Contract for host-side work the Weex common module needs: picture selection with a JS callback,
 * status bar styling and membership.
 */
package com.prilatia.weex.app.module.common;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;

public interface ICommonbridgeAdapter {

    /**
     * 显示图片选择框
     */
    void showPictureSelect(HashMap<String,Object> param, final JSCallback callback);

    /**
     * 状态栏颜色
     */
    void statusBarColor(boolean iswhite);

    /**
     * 会员状态
     */
    void statusMember(boolean isMember);

}
