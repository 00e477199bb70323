package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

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
        server.on("GET", "img/avatar.png", request -> new StubServer.Response(200, picture()));
    }

    /**
     * The picture the served images (avatars, posters) answer with: a 4x4 grey BMP: every byte of it is below 0x80, so it passes unchanged through the server's
     * text bodies.
     */
    static String picture() {
        ByteBuffer bmp = ByteBuffer.allocate(102).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(102).putInt(0).putInt(54)
                .putInt(40).putInt(4).putInt(4).putShort((short) 1).putShort((short) 24)
                .putInt(0).putInt(48).putInt(0).putInt(0).putInt(0).putInt(0);
        while (bmp.hasRemaining()) {
            bmp.put((byte) 0x70).put((byte) 0x70).put((byte) 0x70);
        }
        return new String(bmp.array(), StandardCharsets.US_ASCII);
    }

    static StubServer.Response ok(String resultJson) {
        return new StubServer.Response(200, "{\"code\":0,\"result\":" + resultJson + "}");
    }
}
