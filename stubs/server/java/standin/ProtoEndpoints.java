/*
 * Part of the server stand-in (see StandInServer): the protobuf endpoints of crack.operation: the
 * request message in part "file", the reply message as the body. Each reply is computed from the
 * request and the catalogue (games, forecasts, resources, hot words); want and vote counts
 * change the catalogue in memory. The messages are the app's own classes, read and written under
 * the field maps written in them.
 */
package standin;

import com.google.protobuf.micro.MessageMicro;
import com.ixtatec.assistant.crack.AppInfo;
import com.ixtatec.assistant.crack.AppInfoMessage;
import com.ixtatec.assistant.crack.ArticleInfo;
import com.ixtatec.assistant.crack.CompositeRecord;
import com.ixtatec.assistant.crack.CompositeRecord2;
import com.ixtatec.assistant.crack.CrackTimedResult;
import com.ixtatec.assistant.crack.CrackTypedMessage;
import com.ixtatec.assistant.crack.DetailedRecord;
import com.ixtatec.assistant.crack.FirstSecondPair;
import com.ixtatec.assistant.crack.GameDetailResponse;
import com.ixtatec.assistant.crack.HeadedStringList;
import com.ixtatec.assistant.crack.ItemEntry;
import com.ixtatec.assistant.crack.MessageRecord;
import com.ixtatec.assistant.crack.NameListRequest;
import com.ixtatec.assistant.crack.NamedRecord;
import com.ixtatec.assistant.crack.ProfileInfo;
import com.ixtatec.assistant.crack.RecordDetail;
import com.ixtatec.assistant.crack.RecordWrapper;
import com.ixtatec.assistant.crack.ScoreReport;
import com.ixtatec.assistant.crack.StringListMessage;
import com.ixtatec.assistant.crack.SyncReply;
import com.ixtatec.assistant.crack.SyncRequest;
import com.ixtatec.assistant.crack.TextInfo;
import com.ixtatec.assistant.crack.VersionedBundle;
import com.ixtatec.assistant.crack.operation.ForecastWantResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class ProtoEndpoints {
    /** The category of the assist area: the games that have resources. */
    static final long ASSIST_CATEGORY = 1000002L;

    private ProtoEndpoints() {
    }

    static void register(StandInServer server) {
        Catalogue catalogue = server.catalogue;

        server.route("/api/market/category/games", request -> {
            MessageRecord query = read(request, new MessageRecord());
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject game : catalogue.games()) {
                if (inCategory(catalogue, game, query)) {
                    found.add(game);
                }
            }
            // order type 2: newest first; otherwise the most downloaded first
            found.sort(query.getOrderType() == 2
                    ? Comparator.comparing((JSONObject g) -> g.optString("updateTime")).reversed()
                    : Comparator.comparingInt((JSONObject g) -> g.optInt("downloads")).reversed());
            int max = query.hasMaxCount() ? query.getMaxCount() : 20;
            List<JSONObject> page = page(found, query.getStartIndex(), max);
            SyncRequest reply = new SyncRequest().setHeader(status(0, null))
                    .setFlag(query.getStartIndex() + page.size() < found.size());
            for (JSONObject game : page) {
                reply.addItem(item(request, catalogue, game));
            }
            for (JSONObject resource : resourcesOf(catalogue, page)) {
                reply.addExtra(article(request, catalogue, resource));
            }
            return proto(reply);
        });

        server.route(com.ixtatec.assistant.crack.ApiPaths.developerGamesPath, request -> {
            RecordDetail query = read(request, new RecordDetail());
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject game : catalogue.games()) {
                if (game.optString("developer").equals(query.getLabel())) {
                    found.add(game);
                }
            }
            List<JSONObject> page = page(found, query.getCount(), query.hasRank() ? query.getRank() : 20);
            SyncReply reply = new SyncReply().setHeader(status(0, null))
                    .setFlag(query.getCount() + page.size() < found.size());
            for (JSONObject game : page) {
                reply.addItem(item(request, catalogue, game));
            }
            for (JSONObject resource : resourcesOf(catalogue, page)) {
                reply.addExtra(article(request, catalogue, resource));
            }
            return proto(reply);
        });

        server.route("/api/forecast/want", request -> {
            NamedRecord query = read(request, new NamedRecord());
            JSONObject forecast = forecast(catalogue, query.getGameId());
            ForecastWantResponse reply = new ForecastWantResponse().setGameId(query.getGameId());
            if (forecast == null) {
                return proto(reply.setHeader(status(1, "no forecast " + query.getGameId())));
            }
            synchronized (catalogue) {
                forecast.put("wants", forecast.optInt("wants") + 1);
            }
            return proto(reply.setHeader(status(0, null)).setWantCount(forecast.optInt("wants")));
        });

        server.route("/api/forecast/released", request -> {
            NameListRequest query = read(request, new NameListRequest());
            StringListMessage reply = new StringListMessage().setHeader(status(0, null));
            for (Object id : query.getNames()) {
                JSONObject forecast = forecast(catalogue, (String) id);
                if (forecast != null && forecast.optBoolean("released")) {
                    reply.addItem((String) id);
                }
            }
            return proto(reply);
        });

        server.route("/api/forecast/detail", request -> {
            NamedRecord query = read(request, new NamedRecord());
            JSONObject forecast = forecast(catalogue, query.getGameId());
            if (forecast == null) {
                return proto(new ScoreReport().setSession(status(1, "no forecast " + query.getGameId())));
            }
            DetailedRecord record = new DetailedRecord()
                    .setPrimaryName(String.valueOf(forecast.optLong("id")))
                    .setSecondaryName(forecast.optString("releaseDate").replace("-", ""))
                    .setDescription(forecast.optString("name"))
                    .setTitle(file(request, forecast.optString("icon")))
                    .setSummary(forecast.optString("description"))
                    .setReason(forecast.optString("developer"))
                    .setRank(forecast.optInt("wants"))
                    .addLabel(forecast.optString("developer"));
            JSONArray shots = forecast.optJSONArray("screenshots");
            for (int i = 0; shots != null && i < shots.length(); i++) {
                record.addNote(file(request, shots.optString(i)));
            }
            return proto(new ScoreReport().setSession(status(0, null)).setScoreInfo(record));
        });

        // the description page of a forecast or a game
        server.route("/api/market/compatibility", request -> {
            NamedRecord query = read(request, new NamedRecord());
            JSONObject subject = forecast(catalogue, query.getGameId());
            if (subject == null) {
                subject = catalogue.game(parseLong(query.getGameId()));
            }
            if (subject == null) {
                return proto(new GameDetailResponse().setHeader(status(1, "no game " + query.getGameId())));
            }
            return proto(new GameDetailResponse().setHeader(status(0, null))
                    .setHtmlDesc("<p>" + subject.optString("description") + "</p>"));
        });

        server.route("/api/market/search/hotwords", request -> {
            read(request, new FirstSecondPair());
            HeadedStringList reply = new HeadedStringList().setHead(status(0, null));
            JSONArray words = catalogue.root.optJSONArray("hotWords");
            for (int i = 0; words != null && i < words.length(); i++) {
                reply.addName(words.optString(i));
            }
            return proto(reply);
        });

        // the installed packages that are catalogue games, with their resources
        server.route("/api/market/installed/games", request -> {
            CompositeRecord2 query = read(request, new CompositeRecord2());
            List<JSONObject> games = new ArrayList<>();
            for (Object element : query.getPackages()) {
                JSONObject game = catalogue.gameByPackage(((TextInfo) element).getName());
                if (game != null) {
                    games.add(game);
                }
            }
            VersionedBundle reply = new VersionedBundle().setHead(status(0, null));
            for (JSONObject game : games) {
                reply.addGroup(pack(request, catalogue, game));
            }
            for (JSONObject resource : resourcesOf(catalogue, games)) {
                reply.addTag(article(request, catalogue, resource));
            }
            return proto(reply);
        });

        server.route("/api/resource/recommends", request -> {
            CrackTimedResult query = read(request, new CrackTimedResult());
            JSONObject resource = null;
            for (JSONObject r : catalogue.list("resources")) {
                if (r.optLong("tid") == query.getTid()) {
                    resource = r;
                }
            }
            if (resource == null) {
                return proto(new CrackTypedMessage().setHeader(status(1, "no resource " + query.getTid())));
            }
            synchronized (catalogue) {
                resource.put("likes", Math.max(0, resource.optInt("likes") + query.getAddLikeCnt()));
                resource.put("dislikes", Math.max(0, resource.optInt("dislikes") + query.getAddDisLikeCnt()));
            }
            return proto(new CrackTypedMessage().setHeader(status(0, null))
                    .setLikeCnt(resource.optInt("likes")).setDisLikeCnt(resource.optInt("dislikes")));
        });

        // feedback stays in server.received; one without text or options is refused
        server.route("/api/feedback", request -> {
            CompositeRecord feedback = read(request, new CompositeRecord());
            if (feedback.getContent().isEmpty() && feedback.getOptions() == 0) {
                return proto(new RecordWrapper().setItem(status(1, "empty feedback")));
            }
            return proto(new RecordWrapper().setItem(status(0, null)));
        });

    }

    static <T extends MessageMicro> T read(StandInServer.Request request, T message) {
        byte[] body = request.parts.get("file");
        if (body == null) {
            throw new IllegalArgumentException("no part file");
        }
        message.mergeFrom(body);
        return message;
    }

    static StandInServer.Reply proto(MessageMicro message) {
        return StandInServer.Reply.bytes(message.toByteArray());
    }

    static ProfileInfo status(int code, String message) {
        ProfileInfo info = new ProfileInfo().setErrorCode(code);
        return message == null ? info : info.setErrorMessage(message);
    }

    static <T> List<T> page(List<T> list, int start, int size) {
        if (start < 0 || start >= list.size() || size <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + size)));
    }

    static boolean inCategory(Catalogue catalogue, JSONObject game, MessageRecord query) {
        if (query.getCategoryId() == ASSIST_CATEGORY) {
            return !resourcesOf(catalogue, Collections.singletonList(game)).isEmpty();
        }
        return game.optLong("categoryId") == query.getCategoryId();
    }

    static JSONObject forecast(Catalogue catalogue, String id) {
        for (JSONObject forecast : catalogue.list("forecasts")) {
            if (String.valueOf(forecast.optLong("id")).equals(id)) {
                return forecast;
            }
        }
        return null;
    }

    static List<JSONObject> resourcesOf(Catalogue catalogue, List<JSONObject> games) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject resource : catalogue.list("resources")) {
            for (JSONObject game : games) {
                if (resource.optLong("gameId") == game.optLong("id")) {
                    found.add(resource);
                }
            }
        }
        return found;
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String file(StandInServer.Request request, String name) {
        return JsonEndpoints.base(request) + "/files/" + name;
    }

    /** A game of a list, under AppInfo's game map, with its package. */
    static ItemEntry item(StandInServer.Request request, Catalogue catalogue, JSONObject game) {
        AppInfo info = new AppInfo().setPackageName(String.valueOf(game.optLong("id")))
                .setVersionName(game.optString("name"))
                .setIconUrl(file(request, game.optString("icon")))
                .setDownloads(game.optInt("downloads"));
        return new ItemEntry().setAppInfo(info).addAppInfoMessage(pack(request, catalogue, game));
    }

    /** The package of a game, under AppInfoMessage's field map. */
    static AppInfoMessage pack(StandInServer.Request request, Catalogue catalogue, JSONObject game) {
        AppInfoMessage message = new AppInfoMessage()
                .setPackageName(String.valueOf(game.optLong("id")))
                .setAppVersion("apk" + game.optLong("id") + "_" + game.optInt("versionCode"))
                .setDeviceId(game.optString("packageName"))
                .setPlatform(game.optInt("versionCode"))
                .setOsVersion(game.optString("versionName"))
                .setChannel(file(request, game.optString("file")))
                .setSign(file(request, game.optString("icon")))
                .setCode(1) // download type 1: the APK itself, as the pages give it
                .setSize(game.optLong("size"))
                .setName(game.optString("name"))
                .setTitle(game.optString("name"));
        for (JSONObject resource : resourcesOf(catalogue, Collections.singletonList(game))) {
            message.addKey(resource.optLong("id"));
        }
        return message;
    }

    /** A resource of a game, under ArticleInfo's field map. */
    static ArticleInfo article(StandInServer.Request request, Catalogue catalogue, JSONObject resource) {
        JSONObject game = catalogue.game(resource.optLong("gameId"));
        return new ArticleInfo().setTimestamp(resource.optLong("id"))
                .setTitle(resource.optString("packageName"))
                .setLevel(resource.optInt("versionCode"))
                .setAuthor(resource.optString("versionName"))
                .setCount(resource.optInt("downloads"))
                .setToken(game == null ? "" : game.optString("packageName"))
                .setSummary(resource.optString("name"))
                .setUrl(file(request, resource.optString("file")))
                .setLabel(resource.optString("description"))
                .setCode(resource.optInt("productType"))
                .setMode(resource.optInt("type"))
                .setSize(resource.optLong("size"))
                .setStart(resource.optLong("tid"))
                .setKind(resource.optInt("likes"))
                .setFlags(resource.optInt("dislikes"));
    }
}
