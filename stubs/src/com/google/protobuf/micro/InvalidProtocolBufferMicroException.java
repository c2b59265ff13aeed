// Stand-in for the protobuf-micro runtime, written for this project (the library is not served by Maven).
package com.google.protobuf.micro;

/**
 * Thrown when input bytes are not a valid message. It is unchecked, so parse methods that declare
 * no exception can still report bad input.
 */
public class InvalidProtocolBufferMicroException extends RuntimeException {

    public InvalidProtocolBufferMicroException(String message) {
        super(message);
    }
}
