package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import com.ixtatec.assistant.crack.TestApplication;
import com.ixtatec.assistant.crack.StartUpTest;
import com.ixtatec.assistant.crack.installer.InstallTestSupport;
import com.lantevik.service.PluginRegistryTest;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import standin.StandInServer;

/**
 * Starts the app the way a launcher would, for a person to look at. Not a test (the name does not
 * match Surefire's default includes); run it with
 *
 * <pre>mvn -q test -Dtest=LaunchApp [-Dactivity=com.ixtatec.assistant.crack.installer.SignatureConflictAlertActivity]
 *     [-Dtab=N] [-Ddrawer=true] [-Dclick=btn_go] [-Dlatest=VERSION_CODE]</pre>
 *
 * It starts the server stand-in and points the app at it, then prints the launcher activity's view
 * tree (class, id name, text) and writes target/screenshots/&lt;Activity&gt;.png. -Dtab=N shows the
 * N-th page of the screen's pager, -Ddrawer=true opens its drawer, -Dclick=ID_NAME clicks that view
 * (or, for -Dclick=text:TEXT, the clickable view holding that text; several clicks go apart by ';', each on the
 * screen shown last) and, if that starts another activity, shows that one too (or prints the intent when its class
 * is not in the build). -Dlatest sets the stand-in's latest version code (the upgrade check). A
 * forced activity gets the extras -Dextra.KEY=VALUE (strings) and -DintExtra.KEY=N. -Dinstalled=PKG:VERSION[,...]
 * installs those games on the phone before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LaunchApp.Phone.class)
public class LaunchApp {

    /**
     * The app on a phone: before it starts, its package has its signing certificate and the storage is mounted
     * (32 GB, 12 GB free), as a phone's package manager and storage have them; Robolectric's device has neither.
     */
    public static class Phone extends TestApplication {
        @Override
        public void onCreate() {
            PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
            info.signatures = new Signature[] {new Signature(Base64.decode(StartUpTest.CERT, Base64.DEFAULT))};
            try {
                File root = InstallTestSupport.mountStorage(0);
                ShadowStatFs.registerStats(root, 8 << 20, 3 << 20, 3 << 20);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (String game : System.getProperty("installed", "").split(",")) {
                if (!game.isEmpty()) {
                    PluginRegistryTest.installGame(this, game.split(":")[0], Integer.parseInt(game.split(":")[1]));
                }
            }
            super.onCreate();
        }
    }

    private static StandInServer server;
    private static Dialog shownDialog;
    private static final Set<Intent> delivered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The screens shown, the last on top; the ones under it are paused and stopped, as on a phone. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** The stand-in is up before the app starts (its start-up talks to the server). */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        List<String> paths = new ArrayList<>();
        synchronized (server.received) {
            for (StandInServer.Request r : server.received) {
                paths.add(r.path);
            }
        }
        System.out.println("== the stand-in received " + paths);
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        String latest = System.getProperty("latest");
        if (latest != null && !latest.isEmpty()) {
            server.catalogue.root.getJSONObject("latestVersion").put("versionCode", Integer.parseInt(latest));
        }
        Application app = RuntimeEnvironment.getApplication();
        RunningTasks.track(app);
        // the phone is on Wi-Fi (downloads are Wi-Fi only by default)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent;
        String forced = System.getProperty("activity");
        if (forced != null && !forced.isEmpty()) {
            intent = new Intent().setClassName(app, forced);
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("extra.")) {
                    intent.putExtra(key.substring(6), System.getProperty(key));
                } else if (key.startsWith("intExtra.")) {
                    intent.putExtra(key.substring(9), Integer.parseInt(System.getProperty(key)));
                }
            }
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
            if (found.isEmpty()) {
                throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            }
            intent = main.setClassName(app, found.get(0).activityInfo.name);
        }
        Activity activity = show(intent);

        String tab = System.getProperty("tab");
        if (tab != null && !tab.isEmpty()) {
            ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
            if (pager == null) {
                throw new AssertionError("no pager on " + activity.getClass().getSimpleName());
            }
            System.out.println("== tab " + tab);
            pager.setCurrentItem(Integer.parseInt(tab));
            settle();
            dump(activity, "-tab" + tab);
        }
        if (Boolean.getBoolean("drawer")) {
            DrawerLayout drawer = find(activity.getWindow().getDecorView(), DrawerLayout.class);
            if (drawer == null) {
                throw new AssertionError("no drawer on " + activity.getClass().getSimpleName());
            }
            System.out.println("== drawer");
            drawer.openDrawer(GravityCompat.START, false);
            settle();
            dump(activity, "-drawer");
        }

        String click = System.getProperty("click");
        if (click != null && !click.isEmpty()) {
            for (String one : click.split(";")) {
                if (step(activity, one)) {
                    activity = screens.peek().get();
                    continue;
                }
                View target = target(activity, one);
                if (target == null) {
                    throw new AssertionError("no view " + one);
                }
                System.out.println("== click " + one);
                if (!target.hasOnClickListeners() && target.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    list.performItemClick(target, list.getPositionForView(target), 0);
                } else {
                    target.performClick();
                }
                settle();
                deliverToHost(activity);
                Intent next = shadowOf(activity).getNextStartedActivity();
                Activity shown = next == null ? null : show(next);
                if (shown != null) {
                    activity = shown;
                } else if (next == null) {
                    dump(activity);
                }
            }
        }
    }

    /**
     * A broadcast sent under the activity's class name (a card's download tap) reaches the receivers that the
     * activity registered with the activity as their context, as on a device; Robolectric hands them its base
     * context, which they ignore.
     */
    private static void deliverToHost(Activity activity) throws InterruptedException {
        Application app = activity.getApplication();
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if (activity.getClass().getName().equals(intent.getAction()) && delivered.add(intent)) {
                for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                    if (w.context == activity.getBaseContext() && w.intentFilter.hasAction(intent.getAction())) {
                        w.broadcastReceiver.onReceive(activity, intent);
                    }
                }
            }
        }
        settle();
    }

    /**
     * The steps that are not taps: "back" leaves the screen on top for the one under it; "file:PATH" plays the
     * WebView's part when its page leads to the file at PATH on the stand-in (its DownloadListener gets the file's
     * url); "page:METHOD,ARG,..." plays the page's script calling its "lantevik" object (an ARG starting with / is a
     * path on the stand-in); "standin:stop" and "standin:start" take the stand-in down and back at its address.
     */
    private static boolean step(Activity activity, String what) throws Exception {
        if (!what.equals("back") && !what.matches("(file|page|standin):.*")) {
            return false;
        }
        System.out.println("== " + what);
        if (what.equals("back")) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
        } else if (what.startsWith("file:")) {
            WebView web = find(activity.getWindow().getDecorView(), WebView.class);
            shadowOf(web).getDownloadListener().onDownloadStart(server.baseUrl() + what.substring(5), null, null, null, 0);
        } else if (what.startsWith("page:")) {
            String[] call = what.substring(5).split(",");
            Object[] args = new Object[call.length - 1];
            for (int i = 1; i < call.length; i++) {
                args[i - 1] = call[i].startsWith("/") ? server.baseUrl() + call[i] : call[i];
            }
            WebView web = find(activity.getWindow().getDecorView(), WebView.class);
            Object lantevik = shadowOf(web).getJavascriptInterface("lantevik");
            for (Method m : lantevik.getClass().getMethods()) {
                if (m.getName().equals(call[0]) && m.getParameterCount() == args.length) {
                    m.invoke(lantevik, args);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("the page got: " + shadowOf(web).getLastLoadedUrl());
        } else if (what.equals("standin:stop")) {
            server.stop();
            return true;
        } else {
            String url = server.baseUrl();
            System.setProperty("standin.port", url.substring(url.lastIndexOf(':') + 1));
            server = StandInServer.startForApp();
            System.clearProperty("standin.port");
            return true;
        }
        settle();
        dump(screens.peek().get());
        return true;
    }

    /**
     * The view with the id name, or for "text:TEXT" the clickable view (or list row) that holds that text, in the
     * dialog shown over the screen first.
     */
    private static View target(Activity activity, String what) {
        if (!what.startsWith("text:")) {
            int id = activity.getResources().getIdentifier(what, "id", activity.getPackageName());
            return id == 0 ? null : activity.findViewById(id);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), what.substring(5)) : null;
        return found != null ? found : withText(activity.getWindow().getDecorView(), what.substring(5));
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.isClickable() || c.getParent() instanceof AdapterView) {
                    return c;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper, with its clock, while the app's background work comes back to it. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("== started (not in the build): " + intent + " " + intent.getExtras());
            return null;
        }
        System.out.println("== launching " + cls.getName());
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        Activity activity = screens.peek().get();
        settle();
        dump(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== " + cls.getSimpleName() + " started " + next);
            show(next);
        }
        return activity;
    }

    private static void dump(Activity activity) throws Exception {
        dump(activity, "");
    }

    private static void dump(Activity activity, String suffix) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("title: " + activity.getTitle());
        print(root, activity.getResources(), "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("shotDir", "target/screenshots"),
                activity.getClass().getSimpleName() + suffix + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), activity.getResources(), "  ");
        }
    }

    private static void print(View v, Resources res, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                name = res.getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                name = "?";
            }
            line.append(String.format(" #%s (0x%08x)", name, v.getId()));
        }
        if (v instanceof WebView) {
            line.append(" ").append(shadowOf((WebView) v).getLastLoadedUrl());
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) {
            line.append(" [invisible]");
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), res, indent + "  ");
            }
        }
    }
}
