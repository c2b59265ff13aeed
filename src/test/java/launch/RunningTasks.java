package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test support: ActivityManager.getRunningTasks names the activity on top, as on a device for the
 * app's own task (Robolectric answers an empty list). Kept up to date from the activities' lifecycle.
 */
public final class RunningTasks implements Application.ActivityLifecycleCallbacks {
    private final ActivityManager manager;
    private final List<Activity> alive = new ArrayList<>();

    private RunningTasks(Application app) {
        manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static void track(Application app) {
        app.registerActivityLifecycleCallbacks(new RunningTasks(app));
    }

    private void top(Activity activity) {
        alive.remove(activity);
        alive.add(activity);
        publish();
    }

    private void publish() {
        if (alive.isEmpty()) {
            shadowOf(manager).setTasks(Collections.emptyList());
            return;
        }
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.baseActivity = alive.get(0).getComponentName();
        info.topActivity = alive.get(alive.size() - 1).getComponentName();
        info.numActivities = alive.size();
        shadowOf(manager).setTasks(Collections.singletonList(info));
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        top(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        alive.remove(activity);
        publish();
    }
}
