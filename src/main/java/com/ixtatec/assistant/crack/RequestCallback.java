/*
 * Passes RequestManager results to a RequestDataLoader. Each callback fills the loader's shared
 * ResponseHolder and opens its ConditionVariable, which releases the thread blocked in
 * fetchResult. Success and cached results carry the bundle with code 0, onError passes on the
 * server code, and onFailed uses -1.
 */
package com.ixtatec.assistant.crack;

import android.os.Bundle;

import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestListener;

class RequestCallback implements RequestListener {

    final RequestDataLoader owner;

    RequestCallback(RequestDataLoader requestDataLoader) {
        owner = requestDataLoader;
    }

    @Override
    public void onResult(Request request, Bundle bundle) {
        owner.result.data = bundle;
        owner.result.request = request;
        owner.result.resultCode = 0;
        owner.lock.open();

        // If a cached result arrived earlier, a fresh result also tells the loader that its
        // content changed.
        if(owner.contentChanged) {
            owner.onContentChanged();
        }
    }

    @Override
    public void onError(Request request, int resultCode) {
        owner.result.data = null;
        owner.result.request = request;
        owner.result.resultCode = resultCode;
        owner.lock.open();
    }

    @Override
    public void onFailed(Request request) {
        owner.result.data = null;
        owner.result.request = request;
        owner.result.resultCode = -1;
        owner.lock.open();
    }

    @Override
    public void onCachedResult(Request request, Bundle bundle) {
        owner.result.data = bundle;
        owner.result.request = request;
        owner.result.resultCode = 0;
        // Sets the flag that onResult and fetchResult check.
        owner.contentChanged = true;
        owner.lock.open();
    }
}
