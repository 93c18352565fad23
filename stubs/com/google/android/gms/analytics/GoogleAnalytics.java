// Stand-in for the Google Analytics client (com.google.android.gms.analytics), which no registry
// reached here serves. It sends nothing: trackers write their hits to the log.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics s_instance;
    private final Logger m_logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(final Context context) {
        if (s_instance == null) {
            s_instance = new GoogleAnalytics();
        }
        return s_instance;
    }

    public Tracker newTracker(final String trackingId) {
        return new Tracker(trackingId);
    }

    public Tracker newTracker(final int configResId) {
        return new Tracker("config:" + configResId);
    }

    public Logger getLogger() {
        return m_logger;
    }

    public void reportActivityStart(final Activity activity) {
    }

    public void reportActivityStop(final Activity activity) {
    }
}
