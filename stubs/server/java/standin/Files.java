/*
 * Part of the server stand-in (see StandInServer): the files its catalogue names under /files/.
 * A file kept in the data folder standin/files/ is served as it is; an image name (.png) that
 * isn't kept is drawn as a small solid picture; a package that isn't kept is served as a body of
 * the size the catalogue gives it; a resource's file is built from its catalogue entry (a plugin
 * package, or a save archive). Range requests are honoured, so a transfer can resume.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Files {
    private Files() {
    }

    static void register(StandInServer server) {
        server.routePrefix("/files/", request -> {
            String name = request.path.substring("/files/".length());
            byte[] body = kept(name);
            if (body == null && name.endsWith(".png")) {
                body = picture(name);
            }
            if (body == null) {
                body = generated(server.catalogue, name);
            }
            if (body == null) {
                body = resource(server.catalogue, name);
            }
            if (body == null) {
                return new StandInServer.Reply(404, "text/plain", new byte[0]);
            }
            return ranged(request, body, name.endsWith(".png") ? "image/png" : "application/octet-stream");
        });
    }

    /** The answer to a GET with an optional "Range: bytes=N-" header. */
    static StandInServer.Reply ranged(StandInServer.Request request, byte[] body, String type) {
        String range = request.headers.get("range");
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            byte[] rest = new byte[Math.max(0, body.length - from)];
            System.arraycopy(body, Math.min(from, body.length), rest, 0, rest.length);
            return new StandInServer.Reply(206, type, rest)
                    .header("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        return new StandInServer.Reply(200, type, body);
    }

    private static byte[] kept(String name) throws IOException {
        try (InputStream in = Files.class.getResourceAsStream("/standin/files/" + name)) {
            return in == null ? null : StandInServer.readAll(in);
        }
    }

    /**
     * A 48x48 picture of one colour, taken from the name so that each picture differs; a picture that
     * is not an icon, screenshot or video still lies behind a card's text, so it is pale.
     */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        boolean behindText = !name.matches("(icon|shot|video).*");
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, behindText ? 0.2f : 0.6f, behindText ? 0.97f : 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The package of a catalogue game whose "file" is this name, with the game's "size" in bytes. */
    private static byte[] generated(Catalogue catalogue, String name) {
        for (JSONObject game : catalogue.games()) {
            if (name.equals(game.optString("file"))) {
                byte[] body = new byte[game.optInt("size", 4096)];
                new Random(game.optLong("id")).nextBytes(body);
                return body;
            }
        }
        return null;
    }

    /** The file of the catalogue resource whose "file" is this name: type 1 a plugin, else a save. */
    private static byte[] resource(Catalogue catalogue, String name) throws Exception {
        for (JSONObject resource : catalogue.list("resources")) {
            if (name.equals(resource.optString("file"))) {
                JSONObject game = catalogue.game(resource.optLong("gameId"));
                return resource.optInt("type") == 1 ? plugin(resource, game) : save(resource, game);
            }
        }
        return null;
    }

    /**
     * A game plugin as PluginInfo reads it: the resource's package, version, name and description,
     * its game's developer as the author and its game (any version) as the target. Debian's aapt
     * builds it (system properties aapt and framework.res point elsewhere); its classes.dex is a
     * bare dex header, as no plugin code runs in this host.
     */
    private static byte[] plugin(JSONObject resource, JSONObject game) throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("standin-plugin").toFile();
        try {
            String pkg = resource.optString("packageName");
            String manifest = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + pkg + "\" android:versionCode=\"" + resource.optInt("versionCode")
                    + "\" android:versionName=\"" + xml(resource.optString("versionName")) + "\">\n"
                    + "<application android:label=\"" + xml(resource.optString("name")) + "\">\n"
                    + meta("EntryClass", pkg + ".Entry") + meta("Author", game.optString("developer"))
                    + meta("Description", resource.optString("description"))
                    + meta("Target0", game.optString("packageName")) + meta("Version0", "*")
                    + "</application>\n</manifest>\n";
            java.nio.file.Files.write(new File(dir, "AndroidManifest.xml").toPath(),
                    manifest.getBytes(StandardCharsets.UTF_8));
            java.nio.file.Files.write(new File(dir, "classes.dex").toPath(),
                    "dex\n035\0".getBytes(StandardCharsets.US_ASCII));
            String aapt = System.getProperty("aapt", "aapt");
            run(dir, aapt, "package", "-M", "AndroidManifest.xml", "-I", System.getProperty("framework.res",
                    "/usr/share/android-framework-res/framework-res.apk"), "-F", "plugin.apk");
            run(dir, aapt, "add", "plugin.apk", "classes.dex");
            return java.nio.file.Files.readAllBytes(new File(dir, "plugin.apk").toPath());
        } finally {
            for (File file : dir.listFiles()) {
                file.delete();
            }
            dir.delete();
        }
    }

    /**
     * A save archive in the layout of the app's game packages: cfg.json names the game and the
     * folder to unpack ("datas"), which holds the save, here the resource's catalogue entry.
     */
    private static byte[] save(JSONObject resource, JSONObject game) throws Exception {
        String folder = "Android/data/" + game.optString("packageName");
        JSONObject cfg = new JSONObject().put("gameid", String.valueOf(game.optLong("id")))
                .put("label", resource.optString("name")).put("packageName", game.optString("packageName"))
                .put("versionName", resource.optString("versionName"))
                .put("versionCode", String.valueOf(resource.optInt("versionCode")))
                .put("datas", new JSONArray().put(folder + ",/sdcard"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[][] entries = {{"cfg.json", cfg.toString()},
                {folder + "/files/" + resource.optString("packageName") + ".sav", resource.toString()}};
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] entry : entries) {
                ZipEntry zipEntry = new ZipEntry(entry[0]);
                zipEntry.setTime(0); // the same bytes at each request, so a transfer can resume
                zip.putNextEntry(zipEntry);
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toByteArray();
    }

    private static String meta(String name, String value) {
        return "<meta-data android:name=\"" + name + "\" android:value=\"" + xml(value) + "\" />\n";
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void run(File dir, String... command) throws Exception {
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String output = new String(StandInServer.readAll(process.getInputStream()), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + output);
        }
    }
}
