/*
 * Mutable holder for one request outcome: the response bundle, a result code that RequestCallback
 * sets to 0 on success, and the request.
 */
package com.ixtatec.assistant.crack;

import android.os.Bundle;

import com.ixtatec.assistant.crack.request.Request;

public class ResponseHolder {

    public Bundle data = null;
    public int resultCode = 0;
    public Request request;

}
