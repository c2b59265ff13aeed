/*
 * Runs one server call chosen by the request's command and keeps the JSON result until the loader
 * is reset. Commands 0, 3, 5 and 99 store a response. Commands 1 and 2 only send and leave result
 * null, so the next load sends again. Any other command does nothing.
 */
package com.ixtatec.assistant.crack;

import android.content.Context;
import android.os.ConditionVariable;

import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.ServerClient;
import com.ixtatec.assistant.crack.util.AsyncDataLoader;

import org.json.JSONObject;

public class RequestJsonLoader extends AsyncDataLoader {

    private Request request;
    private ConditionVariable lock;
    private JSONObject result;

    public RequestJsonLoader(Context context, Request request) {
        super(context);
        this.request = request;
        lock = new ConditionVariable(false);
        result = null;
    }

    public JSONObject fetchJson() {
        try {
            // A stored non-null result is returned at once, with no network call.
            if(result == null) {
                lock.close();

                int command = request.getCommand();
                switch(command) {
                    case 0:
                        // Every command reads its URL from the requestUrl parameter.
                        result = ServerClient.requestWithBaseUrl(getContext(), request.getParam("requestUrl"));
                        break;
                    case 1:
                        ServerClient.sendEvent(getContext(), request.getParam("requestUrl"));
                        break;
                    case 2:
                        ServerClient.sendEventCopy(getContext(), request.getParam("requestUrl"));
                        break;
                    case 3:
                        result = ServerClient.fetchAd(getContext(), request.getParam("requestUrl"));
                        break;
                    case 5:
                        result = ServerClient.requestFirstOk(getContext(), request.getParam("requestUrl"));
                        break;
                    // Command 99 fetches the URL without passing the context, unlike the other
                    // commands.
                    case 99:
                        result = ServerClient.getJsonFromUrl(request.getParam("requestUrl"));
                        break;
                }

                lock.open();
            }

        } catch (Exception e) {
            // An exception is logged, and the current result, null if nothing was stored, is
            // returned.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object loadInBackground() {
        return fetchJson();
    }

    @Override
    protected void onReset() {
        super.onReset();
        lock.open();
        // Clearing result makes the next load repeat the call.
        result = null;
    }
}
