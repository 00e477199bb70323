package stubserver;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home endpoints (com.xiaomi.youpin.tuishou.home.service.HomeService). Data come from
 * stubs/server/data/home; "{now+S}" in them is now plus S seconds. A test changes an answer by
 * putting into state, under the request's key (e.g. "home/sections?pageId=2"), a result JSON text or
 * an Integer HTTP status; a CountDownLatch under "<key>#hold" holds the answer back until the test counts
 * it down. "home/sections" requests are counted per page under "home/sections#<pageId>".
 * A posted fans-bind invite code is kept under "home/fans/bind#code".
 */
final class HomeEndpoints {
    private static final Pattern NOW = Pattern.compile("\\{now([+-]\\d+)?\\}");

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
        server.on("GET", "home/default-page", request -> answer(server, "home/default-page",
                () -> "{\"id\":1,\"pageName\":\"推荐\",\"sections\":" + server.data("home/page/1.json") + "}"));
        server.on("GET", "home/sections", request -> {
            String pageId = request.query.get("pageId");
            ((AtomicInteger) server.state.computeIfAbsent("home/sections#" + pageId, key -> new AtomicInteger())).incrementAndGet();
            return answer(server, "home/sections?pageId=" + pageId, () -> server.data("home/page/" + pageId + ".json"));
        });
        server.on("GET", "home/popular-recommend", request -> {
            String roundId = request.query.get("roundId");
            return answer(server, "home/popular-recommend?roundId=" + roundId,
                    () -> "{\"currentRound\":" + server.data("home/round/" + roundId + ".json") + "}");
        });
        server.on("GET", "home/skin", request -> answer(server, "home/skin", () -> server.data("home/skin.json")));
        server.on("GET", "home/tab", request -> answer(server, "home/tab", () -> server.data("home/tab.json")));
        server.on("GET", "home/thanks-letter", request -> answer(server, "home/thanks-letter", () -> "\"\""));
        server.on("GET", "home/account/freeze", request -> answer(server, "home/account/freeze", () -> "false"));
        server.on("GET", "home/frame", request -> answer(server, "home/frame", () -> "null"));
        server.on("POST", "home/fans/bind", request -> {
            server.state.put("home/fans/bind#code", StubServer.query(request.body).get("inviteCode"));
            return TuishouEndpoints.ok("true");
        });
    }

    private static StubServer.Response answer(StubServer server, String key, Callable<String> result) throws IOException {
        Object hold = server.state.get(key + "#hold");
        if (hold != null) {
            try {
                ((CountDownLatch) hold).await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        Object override = server.state.get(key);
        if (override instanceof Integer) {
            return new StubServer.Response((Integer) override, "{\"code\":" + override + "}");
        }
        String json;
        try {
            json = override instanceof String ? (String) override : result.call();
        } catch (Exception e) {
            return new StubServer.Response(404, "{\"code\":404}");
        }
        long now = System.currentTimeMillis() / 1000;
        Matcher matcher = NOW.matcher(json.replace("{server}", server.url()));
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            long offset = matcher.group(1) == null ? 0 : Long.parseLong(matcher.group(1));
            matcher.appendReplacement(out, String.valueOf(now + offset));
        }
        matcher.appendTail(out);
        return TuishouEndpoints.ok(out.toString());
    }
}
