package com.ixtatec.assistant.crack;

import android.preference.PreferenceManager;

import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.request.RequestManager;

/**
 * State of the "my games" sync (static helpers; the name is not a click listener's).
 */
public class CarouselClickListener {

    /**
     * True until the first sync reply has been handled (pref first_in_use).
     */
    public static boolean isFirstUse() {
        return PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication())
                .getBoolean("first_in_use", true);
    }

    /**
     * True while the sync request of the installed games is running.
     */
    public static boolean isLoading() {
        return RequestManager.getInstance().isRunning(RequestFactory.createRequest());
    }
}
