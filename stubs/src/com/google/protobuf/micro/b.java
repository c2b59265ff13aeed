// Stand-in for the protobuf-micro runtime, written for this project (the library is not served by Maven).
package com.google.protobuf.micro;

/**
 * Base of the messages that read through a(a). The runtime only creates input streams of type a,
 * so the cast in mergeFrom always holds.
 */
public abstract class b extends MessageMicro {

    public abstract b a(a input);

    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        return a((a) input);
    }
}
