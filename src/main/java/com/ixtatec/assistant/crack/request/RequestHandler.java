package com.ixtatec.assistant.crack.request;

import android.content.Context;
import android.os.Bundle;

import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.request.exception.DataException;

/**
 * Runs one kind of request against the server. RequestManager picks the handler by the request's
 * command and calls it off the main thread; the reply message goes into the bundle under "message".
 */
public interface RequestHandler {

    Bundle execute(Context context, Request request) throws ConnectionException, DataException;
}
