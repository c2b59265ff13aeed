/*
 * Part of the server stand-in (see StandInServer): the page endpoint /view/v1/page?id=N&pa=...: page JSON built from the catalogue.
 * The answer is {"result":{"code":0},"page":{...}} with the cards the app's CardFactory builds (its card ids). An id
 * that names no page (the statistics and "want" urls go here too) is answered with the result alone.
 *
 * Pages: 1 home (paged by pa), 2 ranking, 30 featured, 4 categories, 5 topics, 6 a topic (topic=), 7 the search (pa is the
 * keyword), 11 forecasts (pinned headers by release month, paged), 8 forecasts by wants, 9 the necessary apps, 12 categories as
 * tabs, 10 a game list (cat=, word=, developer= or developerId=, paged).
 * 1100 is the detail of game pa (a GameDetail object, its compatibility judged from the device in the request body);
 * 7001 (newest first) and 7002 (most downloaded first) list the games that carry every colour label of pa (ids comma-joined).
 * /download-page?game=id is the web page of a game's web link: it leads to the game's file.
 */
package standin;

import com.ixtatec.assistant.plugin.factory.entity.CardFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Pages {
    static final String PATH = "/view/v1/page";
    /** Games per page of a paged list. */
    static final int PAGE_SIZE = 4;
    /** Forecast months per page of the forecast page. */
    static final int MONTHS_PER_PAGE = 2;

    private final Catalogue catalogue;
    private final String base;
    /** The device of the request ("device" of the JSON in part "file"), or null. */
    private JSONObject device;

    private Pages(Catalogue catalogue, String base) {
        this.catalogue = catalogue;
        this.base = base;
    }

    static void register(StandInServer server) {
        server.route(PATH, request -> {
            Pages pages = new Pages(server.catalogue, server.baseUrl());
            String body = request.text("file");
            pages.device = body == null ? null : new JSONObject(body).optJSONObject("device");
            return StandInServer.Reply.json(pages.answer(request.query));
        });
        server.route("/download-page", request -> {
            JSONObject game = server.catalogue.game(number(request.query.get("game"), -1));
            if (game == null) {
                return new StandInServer.Reply(404, "text/plain", new byte[0]);
            }
            String html = "<html><body><a href=\"" + server.baseUrl() + "/files/" + game.optString("file") + "\">"
                    + game.optString("name") + "</a></body></html>";
            return new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The page object that the server answers for a relative url such as "/view/v1/page?id=1&pa=2", or null. */
    public static JSONObject page(StandInServer server, String url) throws IOException, JSONException {
        int q = url.indexOf('?');
        JSONObject reply = new Pages(server.catalogue, server.baseUrl())
                .answer(StandInServer.query(q < 0 ? null : url.substring(q + 1)));
        return reply.optJSONObject("page");
    }

    JSONObject answer(Map<String, String> query) throws JSONException {
        JSONObject reply = new JSONObject().put("result", new JSONObject().put("code", 0));
        int pa = number(query.get("pa"), 1);
        JSONObject page;
        switch (number(query.get("id"), -1)) {
            case 1: page = home(pa); break;
            case 2: page = ranking(); break;
            case 30: page = featured(); break;
            case 4: page = categories(); break;
            case 5: page = topics(); break;
            case 6: page = topic(number(query.get("topic"), -1)); break;
            case 7: page = search(query.get("pa")); break;
            case 11: page = forecasts(pa); break;
            case 8: page = wanted(); break;
            case 9: page = necessary(); break;
            case 12: page = tabs(); break;
            case 10: page = gameList(query, pa); break;
            case 1100: page = detail(catalogue.game(number(query.get("pa"), -1))); break;
            case 7001: page = filtered(7001, query.get("pa"), (a, b) -> b.optString("updateTime").compareTo(a.optString("updateTime"))); break;
            case 7002: page = filtered(7002, query.get("pa"), Comparator.comparingInt((JSONObject g) -> -g.optInt("downloads"))); break;
            default: page = null;
        }
        if (page != null) {
            reply.put("page", page);
        }
        return reply;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return otherwise;
        }
    }

    // ---- pages

    private JSONObject home(int pa) throws JSONException {
        List<JSONObject> games = byDownloads(catalogue.games());
        JSONArray cards = new JSONArray();
        JSONArray pools = new JSONArray();
        if (pa == 1) {
            cards.put(banner());
            cards.put(navigator());
            cards.put(carousel());
            cards.put(forecastEntrance());
            cards.put(horizontalGames());
            // the two pool cards show the best-rated games, installed ones last
            pools.put(pool("best", byScore(catalogue.games()).subList(0, 4)));
            for (int i = 0; i < 2; i++) {
                cards.put(card(CardFactory.GAME).put("fromPool", "best")
                        .put("cardPropAlias", new JSONObject().put("title", "name").put("iconUrl", "icon").put("subTitle", "comment")));
            }
        }
        for (JSONObject game : slice(games, pa)) {
            cards.put(gameCard(game));
        }
        return page(1, "Home", cards, more(games, pa, PATH + "?id=1")).put("pools", pools);
    }

    private JSONObject ranking() throws JSONException {
        JSONArray cards = new JSONArray();
        cards.put(card(CardFactory.RANKING_TITLE).put("title", "Most downloaded"));
        for (JSONObject game : byDownloads(catalogue.games())) {
            cards.put(gameCard(game));
        }
        return page(2, "Ranking", cards, null);
    }

    /** The forecasts by wants; the cards number themselves by their place on the page. */
    private JSONObject wanted() throws JSONException {
        JSONArray cards = new JSONArray();
        List<JSONObject> forecasts = new ArrayList<>(catalogue.list("forecasts"));
        Collections.sort(forecasts, (a, b) -> b.optInt("wants") - a.optInt("wants"));
        for (JSONObject forecast : forecasts) {
            cards.put(forecastCard(CardFactory.RANKING_FORECAST_GAME, forecast)
                    .put("subtitle", forecast.optInt("wants") + " want to play")
                    .put("clickedSubtitle", (forecast.optInt("wants") + 1) + " want to play, you too"));
        }
        return page(8, "Most wanted", cards, null);
    }

    private JSONObject featured() throws JSONException {
        List<JSONObject> games = byScore(catalogue.games());
        JSONObject topic = catalogue.list("topics").get(0);
        JSONArray cards = new JSONArray();
        cards.put(card(CardFactory.PICTURE).put("styleId", 1).put("pic", file("topic_" + topic.optInt("id") + ".png"))
                .put("action", pageAction(PATH + "?id=6&topic=" + topic.optInt("id"))));
        cards.put(card(CardFactory.GROUP_TITLE).put("styleId", 1).put("title", "Editor's picks")
                .put("action", pageAction(PATH + "?id=5")));
        cards.put(card(CardFactory.DOUBLE_GAME).put("styleID", 1).put("cardItems", new JSONArray()
                .put(itemOf(games.get(0), "iconUrl")).put(itemOf(games.get(1), "iconUrl"))));
        JSONArray hub = new JSONArray();
        for (JSONObject game : games.subList(2, 6)) {
            hub.put(itemOf(game, "icon"));
        }
        cards.put(card(CardFactory.GAME_HUB).put("styleId", 1).put("cardItems", hub).put("header", new JSONObject()
                .put("title", "<b>Top rated</b>").put("description", "Scored by players").put("more", "More")
                .put("action", pageAction(PATH + "?id=2"))));
        JSONArray triple = new JSONArray();
        for (JSONObject game : games.subList(6, 9)) {
            triple.put(itemOf(game, "icon").put("pic", file("banner_" + game.optInt("id") + ".png")));
        }
        cards.put(card(CardFactory.TRIPLE_BANNER_WITH_DOWNLOAD).put("styleID", 1).put("cardItems", triple));
        JSONObject game = games.get(9);
        cards.put(card(CardFactory.BANNER_WITH_DOWNLOAD).put("styleId", 1).put("pic", file("banner_" + game.optInt("id") + ".png"))
                .put("icon", file(game.optString("icon"))).put("title", game.optString("name"))
                .put("description", game.optString("editorComment")).put("action", gameAction(game))
                .put("downloadInfo", downloadInfo(game)));
        for (JSONObject video : catalogue.list("videos")) {
            JSONObject played = catalogue.game(video.optLong("game"));
            cards.put(card(CardFactory.VIDEO).put("styleId", 1).put("title", video.optString("title"))
                    .put("videoInfo", new JSONObject().put("videoIconUrl", file(video.optString("picture")))
                            .put("action", new JSONObject().put("actionType", 10).put("actionTarget", played.optString("id"))
                                    .put("actionData", new JSONObject().put("actionUrl", file(video.optString("picture"))))))
                    .put("gameDesc", new JSONObject().put("gameIconUrl", file(played.optString("icon")))
                            .put("gameTitle", played.optString("name")).put("gameSubTitle", played.optString("developer"))
                            .put("action", gameAction(played)))
                    .put("downloadInfo", downloadInfo(played)));
        }
        String developer = games.get(0).optString("developer");
        List<JSONObject> theirs = new ArrayList<>();
        for (JSONObject g : catalogue.games()) {
            if (g.optString("developer").equals(developer)) {
                theirs.add(g);
            }
        }
        cards.put(card(CardFactory.GROUP_INDICATOR).put("styleId", 1).put("title", "Developers").put("subTitle", "who make them"));
        cards.put(card(CardFactory.DEVELOPER).put("styleId", 1).put("icon", file(theirs.get(0).optString("icon")))
                .put("title", developer).put("subTitle", theirs.size() + " games")
                .put("description", "Makers of <b>" + theirs.get(0).optString("name") + "</b>")
                .put("action", pageAction(PATH + "?id=10&developer=" + encode(developer))));
        JSONArray contents = new JSONArray();
        for (JSONObject g : theirs) {
            contents.put(new JSONObject().put("title", g.optString("name")).put("action", gameAction(g)));
        }
        cards.put(card(CardFactory.GAME_RELATIVE_INFO).put("styleId", 1).put("title", "More from " + developer)
                .put("more", "All").put("action", pageAction(PATH + "?id=10&developer=" + encode(developer)))
                .put("contents", contents));
        cards.put(card(CardFactory.DESCRIPTION).put("text", "<b>" + topic.optString("title") + "</b>: "
                + topic.optJSONArray("games").length() + " games picked this week."));
        return page(30, "Featured", cards, null);
    }

    private JSONObject categories() throws JSONException {
        List<JSONObject> categories = catalogue.list("categories");
        JSONArray cards = new JSONArray();
        for (int i = 0; i < categories.size(); i += 4) {
            JSONArray items = new JSONArray();
            for (JSONObject category : categories.subList(i, Math.min(i + 4, categories.size()))) {
                items.put(new JSONObject().put("icon", file("category_" + category.optInt("id") + ".png"))
                        .put("title", category.optString("name"))
                        .put("description", gamesOf(category.optInt("id")).size() + " games")
                        .put("action", pageAction(PATH + "?id=10&cat=" + category.optInt("id"))));
            }
            cards.put(card(CardFactory.CATEGORY_LINE).put("styleId", 1).put("cardItems", items));
        }
        JSONArray tags = new JSONArray();
        String[] colors = {"ef5350", "ab47bc", "42a5f5", "66bb6a"};
        JSONArray words = catalogue.root.optJSONArray("hotWords");
        for (int i = 0; i < words.length(); i++) {
            tags.put(new JSONObject().put("title", words.optString(i)).put("color", colors[i % colors.length])
                    .put("action", pageAction(PATH + "?id=10&word=" + encode(words.optString(i)))));
        }
        cards.put(card(CardFactory.TAGS).put("title", "Hot tags").put("cardItems", tags));
        return page(4, "Categories", cards, null);
    }

    private JSONObject topics() throws JSONException {
        JSONArray cards = new JSONArray();
        for (JSONObject topic : catalogue.list("topics")) {
            cards.put(card(CardFactory.TOPIC_GAME).put("pic", file("topic_" + topic.optInt("id") + ".png"))
                    .put("title", topic.optString("title")).put("detail", topic.optJSONArray("games").length() + " games")
                    .put("action", pageAction(PATH + "?id=6&topic=" + topic.optInt("id"))));
        }
        return page(5, "Topics", cards, null);
    }

    private JSONObject topic(int id) throws JSONException {
        for (JSONObject topic : catalogue.list("topics")) {
            if (topic.optInt("id") == id) {
                JSONArray games = topic.optJSONArray("games");
                JSONArray cards = new JSONArray().put(card(CardFactory.TOPIC_TITLE).put("title", topic.optString("title"))
                        .put("subTitle", games.length() + " games").put("detail", "Picked by the editors."));
                for (int i = 0; i < games.length(); i++) {
                    cards.put(gameCard(catalogue.game(games.optLong(i))));
                }
                return page(6, topic.optString("title"), cards, null);
            }
        }
        return null;
    }

    /** The games whose name holds the keyword (any case); no match gives a page without cards. The app reads adCount. */
    private JSONObject search(String keyword) throws JSONException {
        JSONArray cards = new JSONArray();
        String word = keyword == null ? "" : keyword.trim().toLowerCase();
        for (JSONObject game : byDownloads(catalogue.games())) {
            if (!word.isEmpty() && game.optString("name").toLowerCase().contains(word)) {
                cards.put(gameCard(game));
            }
        }
        return page(7, "Search", cards, null)
                .put("adCount", new JSONObject().put("GDTTotalCount", 0).put("GDTId", ""));
    }

    /** Forecasts by release month, a pinned header over each month; MONTHS_PER_PAGE months a page. */
    private JSONObject forecasts(int pa) throws JSONException {
        TreeMap<String, List<JSONObject>> months = new TreeMap<>();
        for (JSONObject forecast : catalogue.list("forecasts")) {
            String month = forecast.optString("releaseDate").substring(0, 7);
            if (!months.containsKey(month)) {
                months.put(month, new ArrayList<>());
            }
            months.get(month).add(forecast);
        }
        List<String> keys = new ArrayList<>(months.keySet());
        JSONArray cards = new JSONArray();
        if (pa == 1) {
            cards.put(card(CardFactory.GROUP_INDICATOR).put("styleId", 1).put("title", "New games")
                    .put("subTitle", catalogue.list("forecasts").size() + " coming"));
            cards.put(card(CardFactory.GROUP_TITLE).put("styleId", 2).put("title", "Most wanted")
                    .put("action", pageAction(PATH + "?id=8")));
        }
        int from = (pa - 1) * MONTHS_PER_PAGE;
        for (String month : keys.subList(Math.min(from, keys.size()), Math.min(from + MONTHS_PER_PAGE, keys.size()))) {
            cards.put(card(CardFactory.PINNED_HEADER).put("title", month));
            for (JSONObject forecast : months.get(month)) {
                cards.put(forecastCard(CardFactory.FORECAST_GAME, forecast));
            }
        }
        String next = from + MONTHS_PER_PAGE < keys.size() ? PATH + "?id=11&pa=" + (pa + 1) : null;
        return page(11, "New games", cards, next);
    }

    /** The necessary apps: the most downloaded game of each category. */
    private JSONObject necessary() throws JSONException {
        JSONArray cards = new JSONArray();
        for (JSONObject category : catalogue.list("categories")) {
            List<JSONObject> games = byDownloads(gamesOf(category.optInt("id")));
            if (!games.isEmpty()) {
                cards.put(gameCard(games.get(0)));
            }
        }
        return page(9, "Necessary apps", cards, null);
    }

    private JSONObject tabs() throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject category : catalogue.list("categories")) {
            items.put(new JSONObject().put("title", category.optString("name"))
                    .put("action", pageAction(PATH + "?id=10&cat=" + category.optInt("id"))));
        }
        String first = String.valueOf(catalogue.list("categories").get(0).optInt("id"));
        Map<String, String> query = new TreeMap<>();
        query.put("cat", first);
        JSONObject page = gameList(query, 1);
        return page.put("pageId", 12).put("pageTitle", "Categories")
                .put("tabCard", new JSONObject().put("focusIndex", 0).put("cardItems", items));
    }

    /** The games of a category (cat=), whose name has a hot word (word=) or of a developer (developer=, or developerId= as the detail page gives it). */
    private JSONObject gameList(Map<String, String> query, int pa) throws JSONException {
        List<JSONObject> games = new ArrayList<>();
        String url = PATH + "?id=10";
        for (JSONObject game : byDownloads(catalogue.games())) {
            if (query.containsKey("cat") && game.optInt("categoryId") == number(query.get("cat"), -1)
                    || query.containsKey("word") && game.optString("name").contains(query.get("word"))
                    || query.containsKey("developer") && game.optString("developer").equals(query.get("developer"))
                    || query.containsKey("developerId") && developers().indexOf(game.optString("developer")) + 1 == number(query.get("developerId"), -1)) {
                games.add(game);
            }
        }
        for (String key : new String[]{"cat", "word", "developer", "developerId"}) {
            if (query.containsKey(key)) {
                url += "&" + key + "=" + encode(query.get(key));
            }
        }
        JSONArray cards = new JSONArray();
        for (JSONObject game : slice(games, pa)) {
            cards.put(gameCard(game));
        }
        return page(10, "Games", cards, more(games, pa, url));
    }

    /** The detail page of a game, as crack.entity.GameDetail reads it. */
    private JSONObject detail(JSONObject game) throws JSONException {
        if (game == null) {
            return null;
        }
        JSONArray shots = new JSONArray();
        JSONArray screenshots = game.optJSONArray("screenshots");
        for (int i = 0; screenshots != null && i < screenshots.length(); i++) {
            shots.put(file(screenshots.optString(i)));
        }
        JSONArray others = new JSONArray();
        for (JSONObject g : byDownloads(catalogue.games())) {
            if (g.optString("developer").equals(game.optString("developer")) && g.optLong("id") != game.optLong("id")) {
                others.put(new JSONObject().put("gameId", g.optString("id")).put("gameName", g.optString("name"))
                        .put("iconUrl", file(g.optString("icon"))).put("gameDownloadCount", g.optInt("downloads")));
            }
        }
        return new JSONObject().put("gameId", game.optString("id")).put("name", game.optString("name"))
                .put("iconUrl", file(game.optString("icon"))).put("pkgName", game.optString("packageName"))
                .put("versionCode", game.optInt("versionCode")).put("versionName", game.optString("versionName"))
                .put("updateTime", game.optString("updateTime")).put("fileSize", game.optInt("size"))
                .put("downloadCount", game.optInt("downloads")).put("category", new JSONArray().put(categoryName(game)))
                .put("developer", game.optString("developer")).put("developerId", developers().indexOf(game.optString("developer")) + 1)
                .put("compatibility", compatibility(game))
                .put("downloadType", 1).put("minSdk", game.optInt("minSdk", 9)).put("gpuVendor", new JSONArray())
                .put("downloadLinks", downloadInfo(game).getJSONObject("downloadLinks"))
                .put("editorComment", new JSONObject().put("name", "Editor").put("avatar", file("editor.png"))
                        .put("content", "<p>" + game.optString("editorComment") + "</p>"))
                .put("screenshotUrls", shots).put("colorLabels", game.optJSONArray("labels"))
                .put("desc", game.optString("description")).put("source", "From <b>" + game.optString("developer") + "</b>")
                .put("developerOtherGames", others);
    }

    /** Result 0 fits the device, 1 needs a newer Android than the device's, 3 unknown device (the block is hidden). */
    private JSONObject compatibility(JSONObject game) throws JSONException {
        if (device == null || !device.has("sdk")) {
            return new JSONObject().put("result", 3);
        }
        int minSdk = game.optInt("minSdk", 9);
        boolean fits = device.optInt("sdk") >= minSdk;
        return new JSONObject().put("result", fits ? 0 : 1)
                .put("summary", device.optString("model") + (fits ? ": <b>runs</b>" : ": <b>needs API " + minSdk + "</b>"))
                .put("detail", fits ? "Players with this device report it runs." : "The game needs a newer Android version.");
    }

    private List<String> developers() {
        List<String> names = new ArrayList<>();
        for (JSONObject game : catalogue.games()) {
            if (!names.contains(game.optString("developer"))) {
                names.add(game.optString("developer"));
            }
        }
        Collections.sort(names);
        return names;
    }

    /** The games that carry every label of pa ("" or absent: all games), in the order given. */
    private JSONObject filtered(int id, String pa, Comparator<JSONObject> order) throws JSONException {
        List<Integer> wanted = new ArrayList<>();
        for (String label : (pa == null ? "" : pa).split(",")) {
            if (!label.trim().isEmpty()) {
                wanted.add(number(label.trim(), -1));
            }
        }
        JSONArray cards = new JSONArray();
        for (JSONObject game : sorted(catalogue.games(), order)) {
            List<Integer> labels = new ArrayList<>();
            JSONArray array = game.optJSONArray("labels");
            for (int i = 0; array != null && i < array.length(); i++) {
                labels.add(array.optInt(i));
            }
            if (labels.containsAll(wanted)) {
                cards.put(gameCard(game));
            }
        }
        return page(id, "Games", cards, null);
    }

    // ---- cards

    private JSONObject banner() throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject topic : catalogue.list("topics")) {
            items.put(new JSONObject().put("pic", file("topic_" + topic.optInt("id") + ".png"))
                    .put("title", topic.optString("title")).put("detail", topic.optJSONArray("games").length() + " games")
                    .put("action", pageAction(PATH + "?id=6&topic=" + topic.optInt("id"))));
        }
        return card(CardFactory.BANNER).put("styleId", 1).put("isScroll", true).put("isShowText", true).put("cardItems", items);
    }

    private JSONObject navigator() throws JSONException {
        String[][] entries = {{"Ranking", "2"}, {"Featured", "30"}, {"Categories", "4"}, {"Topics", "5"}, {"New games", "11"}};
        JSONArray items = new JSONArray();
        for (String[] entry : entries) {
            items.put(new JSONObject().put("title", entry[0]).put("icon", file("nav_" + entry[1] + ".png"))
                    .put("action", pageAction(PATH + "?id=" + entry[1])).put("lastUpdateTs", lastUpdate(entry[1])));
        }
        return card(CardFactory.NAVIGATOR).put("cardItems", items);
    }

    /** When the entry's page last changed: the newest forecast for the forecast page, the newest game update for the others. */
    private long lastUpdate(String pageId) {
        String newest = "";
        if ("11".equals(pageId)) {
            for (JSONObject forecast : catalogue.list("forecasts")) {
                newest = max(newest, forecast.optString("releaseDate"));
            }
        } else {
            for (JSONObject game : catalogue.games()) {
                newest = max(newest, game.optString("updateTime"));
            }
        }
        return java.time.LocalDate.parse(newest).toEpochDay() * 86400000L;
    }

    private static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    private JSONObject carousel() throws JSONException {
        List<JSONObject> games = new ArrayList<>(catalogue.games());
        Collections.sort(games, (a, b) -> b.optString("updateTime").compareTo(a.optString("updateTime")));
        JSONArray items = new JSONArray();
        for (JSONObject game : games.subList(0, 3)) {
            items.put(new JSONObject().put("iconUrl", file(game.optString("icon")))
                    .put("description", game.optString("name") + " " + game.optString("versionName") + " is out")
                    .put("indicator", game.optString("updateTime")).put("action", gameAction(game)));
        }
        return card(CardFactory.CAROUSEL).put("styleId", 1).put("title", "News").put("cardItems", items);
    }

    private JSONObject forecastEntrance() throws JSONException {
        JSONArray icons = new JSONArray();
        for (JSONObject forecast : catalogue.list("forecasts")) {
            icons.put(file(forecast.optString("icon")));
        }
        return card(CardFactory.FORECAST_ENTRANCE).put("styleId", 1).put("title", "New games").put("icons", icons)
                .put("action", pageAction(PATH + "?id=11"));
    }

    private JSONObject horizontalGames() throws JSONException {
        List<JSONObject> games = new ArrayList<>(catalogue.games());
        Collections.sort(games, (a, b) -> b.optString("updateTime").compareTo(a.optString("updateTime")));
        JSONArray items = new JSONArray();
        for (JSONObject game : games.subList(0, 6)) {
            items.put(itemOf(game, "icon"));
        }
        return card(CardFactory.HORIZONTAL_SCROLL_GAMES).put("styleId", 1).put("pic", file("new_games.png")).put("leftPadding", 20)
                .put("header", new JSONObject().put("title", "Just updated").put("more", "More")
                        .put("action", pageAction(PATH + "?id=2")))
                .put("cardItems", items);
    }

    private JSONObject gameCard(JSONObject game) throws JSONException {
        JSONObject card = card(CardFactory.GAME).put("styleId", 1).put("iconUrl", file(game.optString("icon")))
                .put("action", gameAction(game)).put("title", game.optString("name"))
                .put("superscriptId", game.optInt("score") >= 5 ? 3 : -1)
                .put("subTitle", game.optString("editorComment"))
                .put("description", String.format("%.1f MB · %d downloads", game.optInt("size") / 1e6, game.optInt("downloads")))
                .put("colorMarks", new JSONArray().put(new JSONObject().put("word", categoryName(game)).put("color", "26a69a")))
                .put("hasVideo", hasVideo(game))
                .put("downloadInfo", downloadInfo(game));
        return card;
    }

    /** A game as an entry of a multi-game card; iconKey is the card's key of the icon. */
    private JSONObject itemOf(JSONObject game, String iconKey) throws JSONException {
        return new JSONObject().put(iconKey, file(game.optString("icon"))).put("title", game.optString("name"))
                .put("description", categoryName(game)).put("action", gameAction(game))
                .put("filterPkgNames", new JSONArray()).put("downloadInfo", downloadInfo(game));
    }

    private JSONObject forecastCard(int cardId, JSONObject forecast) throws JSONException {
        return card(cardId).put("styleId", 1).put("pic", file("banner_" + forecast.optInt("id") + ".png"))
                .put("icon", file(forecast.optString("icon"))).put("title", forecast.optString("name"))
                .put("description", forecast.optString("description")).put("date", forecast.optString("releaseDate"))
                .put("action", new JSONObject().put("actionType", 7).put("actionTarget", forecast.optString("id")))
                .put("forecastInfo", new JSONObject().put("gameId", forecast.optString("id"))
                        .put("wantActionUrl", PATH + "?id=5020&forecast=" + forecast.optInt("id")));
    }

    /** The pool items: the games under the keys the pool cards' cardPropAlias names. */
    private JSONObject pool(String id, List<JSONObject> games) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject game : games) {
            items.put(new JSONObject().put("name", game.optString("name")).put("icon", file(game.optString("icon")))
                    .put("comment", game.optString("editorComment")).put("action", gameAction(game))
                    .put("downloadInfo", downloadInfo(game)));
        }
        return new JSONObject().put("poolId", id).put("poolItems", items).put("rmInstalled", true);
    }

    private JSONObject downloadInfo(JSONObject game) throws JSONException {
        // the file of a direct download; in the link picker a link of any type but 11 opens in the web download screen
        JSONArray direct = new JSONArray().put(new JSONObject().put("name", game.optString("name"))
                .put("desc", game.optString("versionName")).put("type", 2).put("url", file(game.optString("file"))));
        // a game with web-page links too is offered through the link picker (download type 2): each page leads to the
        // file, and is given again as a net-disk link (type 11), whose address DownloadStarter resolves through the
        // cached address page
        JSONArray webview = new JSONArray();
        JSONArray webLinks = game.optJSONArray("webLinks");
        for (int i = 0; webLinks != null && i < webLinks.length(); i++) {
            JSONObject link = webLinks.getJSONObject(i);
            webview.put(new JSONObject().put("name", link.optString("name")).put("desc", link.optString("desc"))
                    .put("type", 1).put("url", base + link.optString("path")));
            direct.put(new JSONObject().put("name", link.optString("name")).put("desc", "Net disk").put("type", 11)
                    .put("url", base + link.optString("path")));
        }
        return new JSONObject().put("gameId", game.optString("id")).put("pkgName", game.optString("packageName"))
                .put("verCode", game.optInt("versionCode")).put("ggVerCode", 0)
                .put("downloadLinks", new JSONObject().put("webview", webview).put("direct", direct))
                .put("filterPkgNames", new JSONArray()).put("minSdk", game.optInt("minSdk", 9)).put("gpuRenderers", new JSONArray())
                .put("downloadType", webview.length() > 0 ? 2 : 1).put("glesVersion", 2);
    }

    // ---- helpers

    private static JSONObject card(int cardId) throws JSONException {
        return new JSONObject().put("cardId", cardId);
    }

    private static JSONObject page(int id, String title, JSONArray cards, String loadMoreUrl) throws JSONException {
        JSONObject page = new JSONObject().put("pageId", id).put("pageTitle", title).put("cards", cards);
        if (loadMoreUrl != null) {
            page.put("loadMoreUrl", loadMoreUrl);
        }
        return page;
    }

    private static JSONObject gameAction(JSONObject game) throws JSONException {
        return new JSONObject().put("actionType", 1).put("actionTarget", game.optString("id"));
    }

    private static JSONObject pageAction(String url) throws JSONException {
        return new JSONObject().put("actionType", 3).put("actionTarget", url);
    }

    private String file(String name) {
        return base + "/files/" + name;
    }

    private String categoryName(JSONObject game) {
        for (JSONObject category : catalogue.list("categories")) {
            if (category.optInt("id") == game.optInt("categoryId")) {
                return category.optString("name");
            }
        }
        return "";
    }

    private boolean hasVideo(JSONObject game) {
        for (JSONObject video : catalogue.list("videos")) {
            if (video.optLong("game") == game.optLong("id")) {
                return true;
            }
        }
        return false;
    }

    private List<JSONObject> gamesOf(int categoryId) {
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject game : catalogue.games()) {
            if (game.optInt("categoryId") == categoryId) {
                games.add(game);
            }
        }
        return games;
    }

    private static List<JSONObject> byDownloads(List<JSONObject> games) {
        return sorted(games, Comparator.comparingInt((JSONObject g) -> -g.optInt("downloads")));
    }

    private static List<JSONObject> byScore(List<JSONObject> games) {
        return sorted(games, Comparator.comparingInt((JSONObject g) -> -g.optInt("score")));
    }

    private static List<JSONObject> sorted(List<JSONObject> games, Comparator<JSONObject> order) {
        List<JSONObject> list = new ArrayList<>(games);
        Collections.sort(list, order);
        return list;
    }

    /** Page pa (from 1) of a list, PAGE_SIZE entries a page. */
    private static List<JSONObject> slice(List<JSONObject> list, int pa) {
        int from = Math.min((pa - 1) * PAGE_SIZE, list.size());
        return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    /** The url of page pa + 1, or null after the last page. */
    private static String more(List<JSONObject> list, int pa, String url) {
        return pa * PAGE_SIZE < list.size() ? url + "&pa=" + (pa + 1) : null;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
