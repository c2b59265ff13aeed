/*
 * Part of the server stand-in (see StandInServer): its data, read from catalogue.json on the class
 * path: games, topics, forecasts, resources, hot words and the latest app version.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Catalogue {
    public final JSONObject root;

    private Catalogue(JSONObject root) {
        this.root = root;
    }

    static Catalogue load() throws IOException {
        try (InputStream in = Catalogue.class.getResourceAsStream("/standin/catalogue.json")) {
            return new Catalogue(new JSONObject(new String(StandInServer.readAll(in), StandardCharsets.UTF_8)));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    public List<JSONObject> list(String name) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = root.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    public List<JSONObject> games() {
        return list("games");
    }

    /** The game with this id, or null. */
    public JSONObject game(long id) {
        for (JSONObject game : games()) {
            if (game.optLong("id") == id) {
                return game;
            }
        }
        return null;
    }

    /** The game with this package name, or null. */
    public JSONObject gameByPackage(String packageName) {
        for (JSONObject game : games()) {
            if (game.optString("packageName").equals(packageName)) {
                return game;
            }
        }
        return null;
    }
}
