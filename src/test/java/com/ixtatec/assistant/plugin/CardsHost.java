package com.ixtatec.assistant.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import com.ixtatec.assistant.crack.DownloadRecordDao;
import com.ixtatec.assistant.crack.DownloadRepository;
import com.ixtatec.assistant.plugin.entity.Action;
import com.ixtatec.assistant.plugin.entity.ActionEvent;
import com.ixtatec.assistant.plugin.entity.DownloadLinks;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Pages;
import standin.StandInServer;

/**
 * The host's side of the card pages for the tests: the plugin set up as the application and the
 * activities do it, a plain activity showing PluginManager.createView's view of a stand-in page the
 * way MarketPageFragment does, and the host's ActionClickListener recording each call.
 */
public abstract class CardsHost {

    /** One call of ActionClickListener.onClick. */
    public static class Call {
        public final int type;
        public final Object payload;

        Call(int type, Object payload) {
            this.type = type;
            this.payload = payload;
        }

        public Action action() {
            return (Action) payload;
        }
    }

    protected StandInServer server;
    protected Application app;
    protected Activity activity;
    protected final List<Call> calls = new ArrayList<>();

    @Before
    public void setUpHost() throws Exception {
        server = StandInServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        // one app start per test: the plugin and the stores keep the application they first get
        for (Class<?> type : new Class<?>[]{PluginManager.class, DownloadRepository.class, DownloadRecordDao.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        startPlugin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the application's start and an activity's creation do: PluginManager.init, then setListener. */
    protected void startPlugin() throws Exception {
        PluginManager.init(app, null, null);
        PluginManager.getInstance().setListener(new ActionClickListener() {
            public void onClick(int type, String target) {
                calls.add(new Call(type, target));
            }

            public void onClick(int type, Action action) {
                calls.add(new Call(type, action));
            }

            public void onClick(int type, ActionEvent event) {
                calls.add(new Call(type, event));
            }

            public void onClick(int type, JSONObject param) {
                calls.add(new Call(type, param));
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Shows the page at url as MarketPageFragment does. */
    protected View show(String url) throws Exception {
        return show(Pages.page(server, url));
    }

    /** Shows the page object as MarketPageFragment does. */
    protected View show(JSONObject page) throws Exception {
        page.put("shouldShowFooter", true);
        View view = PluginManager.getInstance().createView(page);
        activity.setContentView(view);
        idle();
        return view;
    }

    /** Answers the last load request (-1) as the host does: the page at its url, set on the event. */
    protected void answerLoad() throws Exception {
        ActionEvent event = null;
        for (Call call : calls) {
            if (call.type == -1) {
                event = (ActionEvent) call.payload;
            }
        }
        String url = event.getData().getString("requestUrl");
        event.setData(new JSONObject().put("page", Pages.page(server, url)));
        idle();
    }

    /** Saves the download records as the app's download repository keeps them. */
    protected void saveDownloads(GameDownloadInfo... records) {
        app.getSharedPreferences("sp_download_repository", 0).edit()
                .putString("sp_download_repository_data", GameDownloadInfo.toJSONArrayStr(Arrays.asList(records))).commit();
    }

    /** The record of a game's download once it has finished. */
    protected static GameDownloadInfo finished(String gameId) {
        GameDownloadInfo done = new GameDownloadInfo();
        done.setGameId(gameId);
        done.setDownloadStatus(8);
        done.setProgress(100);
        done.setDownloadLinks(new DownloadLinks(new JSONObject()));
        return done;
    }

    protected Call last(int type) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).type == type) {
                return calls.get(i);
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The texts of every row an adapter view's adapter builds. */
    protected static List<String> rowTexts(android.widget.AdapterView<?> list) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) {
                collect(row, texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first view under root whose text is text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
