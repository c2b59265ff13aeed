package com.ixtatec.assistant.crack.request;

import android.os.Bundle;

/**
 * Outcome of a request run by RequestManager. A cached result may come first, followed by the
 * fresh one.
 */
public interface RequestListener {

    void onResult(Request request, Bundle bundle);

    /** The servers could not be reached; resultCode is RequestManager.ERROR_CONNECTION. */
    void onError(Request request, int resultCode);

    /** A reply came back without usable data, or the request has no handler. */
    void onFailed(Request request);

    void onCachedResult(Request request, Bundle bundle);
}
