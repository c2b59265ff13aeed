/*
 * Part of the server stand-in (see StandInServer): the protobuf endpoints of crack.operation: the request message in part "file", the reply message as the body.
 */
package standin;

final class ProtoEndpoints {
    private ProtoEndpoints() {
    }

    static void register(StandInServer server) {
    }
}
