// Stand-in for the older Google Analytics client's EasyTracker: it tracks nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();

    private EasyTracker() {
    }

    public static EasyTracker getInstance(final Context context) {
        return INSTANCE;
    }

    public void activityStart(final Activity activity) {
    }

    public void activityStop(final Activity activity) {
    }
}
