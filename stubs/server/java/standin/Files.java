/*
 * Part of the server stand-in (see StandInServer): the files its catalogue names under /files/.
 * A file kept in the data folder standin/files/ is served as it is; an image name (.png) that
 * isn't kept is drawn as a small solid picture; a package that isn't kept is served as a body of
 * the size the catalogue gives it. Range requests are honoured, so a transfer can resume.
 */
package standin;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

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
}
