package com.ixtatec.assistant.crack.request;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.operation.ApplyTesterOperation;
import com.ixtatec.assistant.crack.operation.BillboardOperation;
import com.ixtatec.assistant.crack.operation.CategoryGamesOperation;
import com.ixtatec.assistant.crack.operation.CheckUpgradeOperation;
import com.ixtatec.assistant.crack.operation.CompatibilityOperation;
import com.ixtatec.assistant.crack.operation.DeveloperGamesOperation;
import com.ixtatec.assistant.crack.operation.FeedbackOperation;
import com.ixtatec.assistant.crack.operation.FilteredCategoryGamesOperation;
import com.ixtatec.assistant.crack.operation.ForecastDetailOperation;
import com.ixtatec.assistant.crack.operation.ForecastReleasedOperation;
import com.ixtatec.assistant.crack.operation.ForecastWantOperation;
import com.ixtatec.assistant.crack.operation.GameSearchOperation;
import com.ixtatec.assistant.crack.operation.HotSearchWordsOperation;
import com.ixtatec.assistant.crack.operation.InstalledGamesOperation;
import com.ixtatec.assistant.crack.operation.ResourceRecommendOperation;
import com.ixtatec.assistant.crack.operation.TopicGamesOperation;
import com.ixtatec.assistant.crack.operation.TopicListOperation;
import com.ixtatec.assistant.crack.request.exception.ConnectionException;
import com.ixtatec.assistant.crack.request.exception.DataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests by their command on a small thread pool, keeps their results in memory and tells
 * the listeners. A request that is already running is not started again; its new listener waits
 * for the same result.
 */
public class RequestManager {

    // Commands of the protobuf handlers in crack/operation
    public static final int COMMAND_GAME_SEARCH = 10;
    public static final int COMMAND_CATEGORY_GAMES = 11;
    public static final int COMMAND_FILTERED_CATEGORY_GAMES = 12;
    public static final int COMMAND_TOPIC_LIST = 13;
    public static final int COMMAND_TOPIC_GAMES = 14;
    public static final int COMMAND_DEVELOPER_GAMES = 15;
    public static final int COMMAND_BILLBOARD = 16;
    public static final int COMMAND_FEEDBACK = 17;
    public static final int COMMAND_FORECAST_RELEASED = 18;
    public static final int COMMAND_FORECAST_WANT = 19; // ForecastDetailsActivity builds new Request(19)
    public static final int COMMAND_RESOURCE_RECOMMEND = 20;
    public static final int COMMAND_APPLY_TESTER = 21;
    public static final int COMMAND_CHECK_UPGRADE = 22;
    public static final int COMMAND_FORECAST_DETAIL = 23;
    public static final int COMMAND_COMPATIBILITY = 24;
    public static final int COMMAND_HOT_SEARCH_WORDS = 25;
    public static final int COMMAND_INSTALLED_GAMES = 26;

    /** resultCode of onError: no host gave a reply. */
    public static final int ERROR_CONNECTION = 1;

    private static RequestManager instance;

    private final SparseArray<RequestHandler> handlers = new SparseArray<RequestHandler>();
    private final Map<Request, Bundle> cache = new HashMap<Request, Bundle>();
    private final Map<Request, List<RequestListener>> running = new HashMap<Request, List<RequestListener>>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private RequestManager() {
        handlers.put(COMMAND_GAME_SEARCH, new GameSearchOperation());
        handlers.put(COMMAND_CATEGORY_GAMES, new CategoryGamesOperation());
        handlers.put(COMMAND_FILTERED_CATEGORY_GAMES, new FilteredCategoryGamesOperation());
        handlers.put(COMMAND_TOPIC_LIST, new TopicListOperation());
        handlers.put(COMMAND_TOPIC_GAMES, new TopicGamesOperation());
        handlers.put(COMMAND_DEVELOPER_GAMES, new DeveloperGamesOperation());
        handlers.put(COMMAND_BILLBOARD, new BillboardOperation());
        handlers.put(COMMAND_FEEDBACK, new FeedbackOperation());
        handlers.put(COMMAND_FORECAST_RELEASED, new ForecastReleasedOperation());
        handlers.put(COMMAND_FORECAST_WANT, new ForecastWantOperation());
        handlers.put(COMMAND_RESOURCE_RECOMMEND, new ResourceRecommendOperation());
        handlers.put(COMMAND_APPLY_TESTER, new ApplyTesterOperation());
        handlers.put(COMMAND_CHECK_UPGRADE, new CheckUpgradeOperation());
        handlers.put(COMMAND_FORECAST_DETAIL, new ForecastDetailOperation());
        handlers.put(COMMAND_COMPATIBILITY, new CompatibilityOperation());
        handlers.put(COMMAND_HOT_SEARCH_WORDS, new HotSearchWordsOperation());
        handlers.put(COMMAND_INSTALLED_GAMES, new InstalledGamesOperation());
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** The handler of a command, or null for a command with none (such as RequestJsonLoader's). */
    public RequestHandler getHandler(int command) {
        return handlers.get(command);
    }

    public boolean isRunning(Request request) {
        synchronized (running) {
            return running.containsKey(request);
        }
    }

    public void submit(Request request, RequestListener listener) {
        execute(request, listener);
    }

    public void send(Request request, RequestListener listener) {
        execute(request, listener);
    }

    /**
     * A cacheable request with a kept result reports it at once through onCachedResult (unless it
     * forces a refresh), then runs anyway and reports the fresh result to the listeners still
     * registered. listener may be null.
     */
    public void execute(final Request request, RequestListener listener) {
        if (listener != null && request.isNeedListener()) {
            Bundle cached = null;
            if (request.isCacheable() && !request.isForceRefresh()) {
                synchronized (cache) {
                    cached = cache.get(request);
                }
            }
            if (cached != null) {
                listener.onCachedResult(request, cached);
            }
        }
        synchronized (running) {
            List<RequestListener> listeners = running.get(request);
            boolean started = listeners != null;
            if (!started) {
                listeners = new ArrayList<RequestListener>();
                running.put(request, listeners);
            }
            if (listener != null && request.isNeedListener()) {
                listeners.add(listener);
            }
            if (started) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runRequest(request);
            }
        });
    }

    public void removeListener(RequestListener listener) {
        synchronized (running) {
            for (List<RequestListener> listeners : running.values()) {
                listeners.remove(listener);
            }
        }
    }

    private void runRequest(Request request) {
        Bundle result = null;
        int error = 0;
        RequestHandler handler = handlers.get(request.getCommand());
        if (handler != null) {
            try {
                Context context = IPlayApplication.getApplication();
                result = handler.execute(context, request);
            } catch (ConnectionException e) {
                error = ERROR_CONNECTION;
            } catch (DataException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result != null && request.isCacheable()) {
            synchronized (cache) {
                cache.put(request, result);
            }
        }
        List<RequestListener> listeners;
        synchronized (running) {
            listeners = running.remove(request);
        }
        for (RequestListener listener : listeners) {
            if (result != null) {
                listener.onResult(request, result);
            } else if (error != 0) {
                listener.onError(request, error);
            } else {
                listener.onFailed(request);
            }
        }
    }
}
