/*
 * Part of the server stand-in (see StandInServer): the JSON endpoints of crack.request.ServerClient
 * (multipart part "file" holding JSON; replies with result.code). The error reports and stat
 * records stay in server.received for the tests to read. The page endpoint is Pages.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

final class JsonEndpoints {
    private JsonEndpoints() {
    }

    static void register(StandInServer server) {
        // the host list: just this server, as the client reached it
        server.route("/view/v1/get-server", request -> {
            requireDevice(request);
            return StandInServer.Reply.json(ok().put("ips", new JSONArray().put(base(request))));
        });
        server.route("/api/v1/error-report", request -> {
            JSONObject body = requireDevice(request);
            if (body.optString("stackTrace").isEmpty()) {
                return StandInServer.Reply.json(error(1, "no stackTrace"));
            }
            return StandInServer.Reply.json(ok());
        });
        // the stat records that ServiceStarter uploads (kept in server.received)
        server.route("/api/v1/game-report", request -> {
            JSONObject body = requireDevice(request);
            if (body.optJSONArray("records") == null) {
                return StandInServer.Reply.json(error(1, "no records"));
            }
            return StandInServer.Reply.json(ok());
        });
        server.route("/view/v1/get-latest_version", request -> {
            requireDevice(request);
            return StandInServer.Reply.json(ok().put("version", latest(server).optInt("versionCode")));
        });
        // UpgradeInfo's names: latestVerName the version name, latestDes the text, latestUrl the file
        server.route("/view/v1/get-latest_version_info", request -> {
            requireDevice(request);
            JSONObject latest = latest(server);
            return StandInServer.Reply.json(ok().put("latestVerName", latest.optString("versionName"))
                    .put("latestDes", latest.optString("description"))
                    .put("latestUrl", base(request) + "/files/" + latest.optString("file"))
                    .put("latestVerCode", latest.optInt("versionCode"))
                    .put("enforce", latest.optInt("enforce")));
        });
    }

    static JSONObject latest(StandInServer server) {
        return server.catalogue.root.optJSONObject("latestVersion");
    }

    /** The JSON of part "file"; a request without the caller part is refused. */
    static JSONObject requireDevice(StandInServer.Request request) throws Exception {
        String text = request.text("file");
        JSONObject body = new JSONObject(text == null ? "{}" : text);
        if (!body.has("caller")) {
            throw new IllegalArgumentException("request without caller");
        }
        return body;
    }

    static String base(StandInServer.Request request) {
        return "http://" + request.headers.get("host");
    }

    /** A reply with result.code 0 and the values put into it. */
    static JSONObject ok() throws Exception {
        return error(0, null);
    }

    static JSONObject error(int code, String message) throws Exception {
        JSONObject result = new JSONObject().put("code", code);
        if (message != null) {
            result.put("message", message);
        }
        return new JSONObject().put("result", result);
    }
}
