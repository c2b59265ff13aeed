// Stand-in for the protobuf-micro runtime, written for this project (the library is not served by Maven).
package com.google.protobuf.micro;

/**
 * The input stream type the runtime actually creates. It adds nothing to CodedInputStreamMicro.
 */
public class a extends CodedInputStreamMicro {

    a(byte[] buffer) {
        super(buffer);
    }
}
