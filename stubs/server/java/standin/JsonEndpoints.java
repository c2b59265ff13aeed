/*
 * Part of the server stand-in (see StandInServer): the JSON endpoints of crack.request.ServerClient (multipart part "file" holding JSON; replies with result.code).
 */
package standin;

final class JsonEndpoints {
    private JsonEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
