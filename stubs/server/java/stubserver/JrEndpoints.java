/*
 * The finance (jr) part's endpoints of the backend stand-in: the uploaded cloud-sync status (stored in
 * the state under "jr.cloudSyncStatus"), and the flow pages, groups and notices, answered from their data
 * files. Those requests are logged (path and query, under "jr.log"); a test may put a Response under
 * "jr.swap.<path>" to answer that path with it instead. The web tab's page is jr/web/help.html.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JrEndpoints {
    public static final String LOG = "jr.log";
    public static final String SWAP = "jr.swap.";

    private JrEndpoints() {
    }

    public static void register(StubServer server) {
        server.on("POST", "jr/user/cloudSyncStatus", request -> {
            for (String pair : request.body.split("&")) {
                if (pair.startsWith("status=")) {
                    server.state.put("jr.cloudSyncStatus",
                            URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8));
                }
            }
            return new StubServer.Response(200, "{\"success\":true,\"code\":0,\"error\":null,\"data\":null}");
        });
        server.on("GET", "jr/web/help.html", request -> new StubServer.Response(200, server.data("jr/web/help.html")));
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        server.state.put(LOG, log);
        for (String path : new String[]{"jr/flow/home", "jr/flow/loans", "jr/group/offers", "jr/notice/home"}) {
            server.on("GET", path, request -> {
                log.add(request.path + request.query);
                Object swap = server.state.get(SWAP + path);
                return swap != null ? (StubServer.Response) swap : new StubServer.Response(200, server.data(path + ".json"));
            });
        }
    }
}
