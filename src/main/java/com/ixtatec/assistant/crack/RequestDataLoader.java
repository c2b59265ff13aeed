/*
 * Runs one Request synchronously inside a background loader. It starts the request through
 * RequestManager and blocks on a ConditionVariable until RequestCallback opens it. RequestCallback
 * writes result and contentChanged directly, which is why they are package-private.
 */
package com.ixtatec.assistant.crack;

import android.content.Context;
import android.os.ConditionVariable;

import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestManager;
import com.ixtatec.assistant.crack.util.AsyncDataLoader;

public class RequestDataLoader extends AsyncDataLoader {

    private Request request;
    boolean contentChanged = false;
    ConditionVariable lock;
    ResponseHolder result;

    public RequestDataLoader(Context context, Request request) {
        super(context);
        this.request = request;
        lock = new ConditionVariable(false);
        result = new ResponseHolder();
    }

    @Override
    public Object loadInBackground() {
        return fetchResult();
    }

    public ResponseHolder fetchResult() {
        try {
            // result is set in the constructor, so the request runs unless contentChanged is true.
            // In that case the stored result is returned without a new request, and the flag is
            // cleared.
            if(result == null || !contentChanged) {
                contentChanged = false;
                // Closing the lock before execute makes block wait for this request's callback
                // instead of passing on an earlier open.
                lock.close();

                RequestCallback callback = new RequestCallback(this);
                RequestManager.getInstance().execute(request,callback);

                lock.block();
                // The listener is removed as soon as the first callback has opened the lock.
                RequestManager.getInstance().removeListener(callback);
            }

            contentChanged = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Opening the lock frees a thread that is still waiting in fetchResult when the loader is
        // reset.
        lock.open();
    }
}
