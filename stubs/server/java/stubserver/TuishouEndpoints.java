package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The stateful endpoints of the app's common service (com.xiaomi.youpin.tuishou.service.CommonService).
 */
final class TuishouEndpoints {
    private TuishouEndpoints() {
    }

    static void register(StubServer server) {
        server.on("GET", "url/short", request -> {
            String url = request.query.get("url");
            if (url == null || url.isEmpty()) {
                return new StubServer.Response(400, "{\"code\":400}");
            }
            String code = Integer.toHexString(url.hashCode());
            server.state.put("short/" + code, url);
            return ok("\"" + server.url() + "/s/" + code + "\"");
        });
        server.on("GET", "recommend/personalized", request -> {
            String key = "openRecommend/" + request.query.get("uuid");
            server.state.putIfAbsent(key, Integer.parseInt(request.query.get("openRecommend")));
            return ok(String.valueOf(server.state.get(key)));
        });
        server.on("POST", "recommend/personalized", request -> {
            JsonObject body = new JsonParser().parse(request.body).getAsJsonObject();
            int open = body.get("openRecommend").getAsInt();
            server.state.put("openRecommend/" + body.get("uuid").getAsString(), open);
            return ok(String.valueOf(open));
        });
    }

    static StubServer.Response ok(String resultJson) {
        return new StubServer.Response(200, "{\"code\":0,\"result\":" + resultJson + "}");
    }
}
