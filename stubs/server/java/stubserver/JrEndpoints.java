/*
 * The finance (jr) part's endpoints of the backend stand-in that keep state: the uploaded cloud-sync
 * status, stored in the server's state under "jr.cloudSyncStatus".
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class JrEndpoints {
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
    }
}
