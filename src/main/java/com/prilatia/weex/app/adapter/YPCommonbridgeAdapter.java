/*
 * Bridges Weex page requests to host-app helpers. Each method first gets an Activity via
 * WXAppStoreApiManager and does nothing when it is null, so no JS callback fires then. Picture
 * selection passes the params to StoreApiManager and turns its map reply into a JSON array or an
 * error string. Member status is saved in a string cache and then announced by a local broadcast.
 */
package com.prilatia.weex.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.taobao.weex.bridge.JSCallback;
import com.xiaomi.miot.store.api.ICallback;
import com.xiaomi.youpin.common.cache.StringCache;
import com.xiaomi.youpin.common.util.TitleBarUtil;
import com.xiaomi.youpin.youpin_common.StoreApiManager;
import com.prilatia.weex.app.common.ModuleUtils;
import com.prilatia.weex.app.common.WXAppStoreApiManager;
import com.prilatia.weex.app.module.common.ICommonbridgeAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class YPCommonbridgeAdapter implements ICommonbridgeAdapter {

    @Override
    public void showPictureSelect(HashMap<String,Object> param, final JSCallback callback) {
        Activity activity = WXAppStoreApiManager.b().f();
        if(null != activity){
            StoreApiManager.a().a(activity, param, new ICallback() {
                @Override
                public void callback(Map map) {
                    // Success needs code exactly "0" and a non-null images array; for example,
                    // code "1" or missing images sends "no image".
                    String code = (String) map.get("code");
                    String[] images = (String[]) map.get("images");

                    if(!TextUtils.isEmpty(code) && "0".equals(code) && null != images){
                        // One JSON string per selected image.
                        JSONArray array = new JSONArray(Arrays.asList(images));
                        ModuleUtils.a(array,callback);//返回数据
                    }else{
                        ModuleUtils.a("no image",callback);//返回错误数据
                    }
                }
            });
        }
    }

    @Override
    public void statusBarColor(boolean iswhite){
        Activity activity = WXAppStoreApiManager.b().f();
        if(null != activity){
            if(iswhite){
                TitleBarUtil.b(activity.getWindow());
            }else{
                TitleBarUtil.a(activity.getWindow());
            }
        }
    }

    @Override
    public void statusMember(boolean isMember){
        Activity activity = WXAppStoreApiManager.b().f();
        if(null != activity){
            // True stores "true" under "isMember"; false removes the key, so the absence of the
            // key means non-member.
            StringCache tuishou_data = StringCache.b(activity,"prefernce_tuishou_data");
            if(isMember){
                tuishou_data.a("isMember", "true");
            }else{
                tuishou_data.c("isMember");
            }
            tuishou_data.d();


            // Uses the application context so the broadcast is sent to in-app receivers only.
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
            Intent intent = new Intent("main_member_change");
            intent.putExtra("isMember", isMember);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

}
