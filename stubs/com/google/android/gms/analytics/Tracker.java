// Stand-in for the Google Analytics client's tracker: a hit goes to the log with the screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String m_trackingId;
    private String m_screenName;

    Tracker(final String trackingId) {
        m_trackingId = trackingId;
    }

    public void setScreenName(final String screenName) {
        m_screenName = screenName;
    }

    public void send(final Map<String, String> hit) {
        Log.v("Analytics", m_trackingId + " [" + m_screenName + "] " + hit);
    }
}
