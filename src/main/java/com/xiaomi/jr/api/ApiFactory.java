/*
 * Builds Retrofit proxies for MifiService and UserApi over one OkHttp client with a disk cache,
 * using a Gson that turns list rows, groups and tasks into the right beans. getInstance keeps one
 * cached factory under the class lock. It rebuilds the factory when AppContext hands back a
 * different Context object or the server base URL changes. A proxy that a caller has kept goes on
 * using its old base URL, so fetch services through getInstance each time.
 */
package com.xiaomi.jr.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xiaomi.jr.AppContext;
import com.xiaomi.jr.model.list.BaseItemBean;
import com.xiaomi.jr.model.list.GroupBean;
import com.xiaomi.jr.model.task.CalendarParam;
import com.xiaomi.jr.model.task.TaskBean;
import com.xiaomi.youpin.tuishou.service.Urls;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The finance part's HTTP services, on the app's one server setting. */
public class ApiFactory {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of responses, cached in the "jr_http" folder under the
     * app cache directory.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static ApiFactory instance;

    /**
     * Context and baseUrl are kept only so getInstance can tell whether this factory is stale.
     */
    private final Context context;
    private final String baseUrl;
    private final MifiService service;
    private final UserApi userApi;

    private ApiFactory(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "jr_http"), CACHE_SIZE))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build();
        service = retrofit.create(MifiService.class);
        userApi = retrofit.create(UserApi.class);
    }

    /** The services, made again when the application or the server setting has changed. */
    public static synchronized ApiFactory getInstance() {
        Context context = AppContext.get();
        String baseUrl = getBaseUrl();
        // The Context is compared by identity and the URL by value; for example, a change of
        // server setting makes the next call build a fresh client.
        if (instance == null || instance.context != context || !instance.baseUrl.equals(baseUrl)) {
            instance = new ApiFactory(context, baseUrl);
        }
        return instance;
    }

    public static String getBaseUrl() {
        return Urls.getBase();
    }

    /** Rows become the bean of their JSON type (unknown types are dropped); calendar tasks carry their events. */
    private static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(BaseItemBean.class, (JsonDeserializer<BaseItemBean>) (json, type, context) -> {
                    // The row's "type" string must equal an enum constant's name exactly, so
                    // "CARD" picks Type.CARD.beanClass; a missing or unmatched type gives null.
                    JsonElement name = json.getAsJsonObject().get("type");
                    for (BaseItemBean.Type itemType : BaseItemBean.Type.values()) {
                        if (name != null && itemType.name().equals(name.getAsString())) {
                            return context.deserialize(json, itemType.beanClass);
                        }
                    }
                    return null;
                })
                .registerTypeAdapter(GroupBean.class, (JsonDeserializer<GroupBean>) (json, type, context) -> {
                    JsonObject object = json.getAsJsonObject();
                    GroupBean group = new GroupBean();
                    group.title = string(object, "title");
                    group.url = string(object, "url");
                    if (object.has("items")) {
                        group.items = new ArrayList<>();
                        for (JsonElement item : object.getAsJsonArray("items")) {
                            BaseItemBean bean = context.deserialize(item, BaseItemBean.class);
                            if (bean != null) {
                                group.items.add(bean);
                            }
                        }
                    }
                    return group;
                })
                .registerTypeAdapter(TaskBean.class, (JsonDeserializer<TaskBean>) (json, type, context) -> {
                    JsonObject object = json.getAsJsonObject();
                    TaskBean task = new TaskBean();
                    task.type = string(object, "type");
                    task.url = string(object, "url");
                    if (object.has("param")) {
                        // Only a type of exactly "calendar" gets a CalendarParam; any other param
                        // is read as Object, which Gson turns into maps, lists, strings, doubles
                        // or booleans.
                        task.param = context.deserialize(object.get("param"),
                                "calendar".equals(task.type) ? CalendarParam.class : Object.class);
                    }
                    return task;
                })
                .create();
    }

    /**
     * A missing key or JSON null gives null; a number comes back as text, so 12 becomes "12".
     */
    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public MifiService getService() {
        return service;
    }

    public UserApi getUserApi() {
        return userApi;
    }
}
