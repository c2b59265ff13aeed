/*
 * Part of the server stand-in (see StandInServer): the page endpoint /view/v1/page?id=N&pa=...: page JSON built from the catalogue.
 */
package standin;

final class Pages {
    private Pages() {
    }

    static void register(StandInServer server) {
    }
}
