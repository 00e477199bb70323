/*
 * No-op fallback: all three methods ignore their arguments, so the picture-select JS callback is
 * never invoked.
 */
package com.prilatia.weex.app.module.common;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;

public class DefaultCommonbridgeAdapter implements ICommonbridgeAdapter {

    @Override
    public void showPictureSelect(HashMap<String, Object> param, final JSCallback callback) {

    }

    @Override
    public void statusBarColor(boolean iswhite) {

    }

    @Override
    public void statusMember(boolean isMember) {

    }
}
