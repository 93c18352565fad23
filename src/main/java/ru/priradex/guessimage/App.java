/*
 * Caches the application context in a static field on startup, reads the app's display label, then
 * applies the stored language. The context assignment must come first: the call on the last step
 * loads Settings, whose static preferences field reads App.s_context, and MoneyUtils and
 * BaseActivity read it the same way. Analytics trackers are created lazily and kept, one per
 * TrackerName. A static helper opens the level screen from the cached context.
 */
package ru.priradex.guessimage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import ru.priradex.guessimage.activity.GuessWordLevelActivity;
import ru.priradex.guessimagehard.R;

public class App extends Application {

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        super.onCreate();
        s_context = getApplicationContext();
        assert s_context != null;
        final PackageManager pm = s_context.getPackageManager();
        try {
            assert pm != null;
            // If the label lookup fails, the error is printed and s_appName stays null.
            final ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), 0);
            s_appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (final Throwable e) {
            e.printStackTrace();
        }

        Settings.changeLocale(Settings.loadLocale());
    }

    private static final String PROPERTY_ID = "UA-00000000-0";

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    public static Context s_context;
    private static String s_appName;

    private final Map<TrackerName, Tracker> m_trackers = new HashMap<>();

    /**
     * Synchronized so concurrent first calls for one name create and store a single tracker.
     * APP_TRACKER is built from the property id; any other name is built from the XML tracker
     * config.
     */
    synchronized public Tracker getTracker(final TrackerName trackerId) {
        if (!m_trackers.containsKey(trackerId)) {
            final GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            final Tracker t;
            if (TrackerName.APP_TRACKER == trackerId) {
                t = analytics.newTracker(PROPERTY_ID);
            } else {
                t = analytics.newTracker(R.xml.global_tracker);
            }

            m_trackers.put(trackerId, t);
            // Runs only when a tracker is first created, setting the shared analytics logger to
            // verbose.
            GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        }
        return m_trackers.get(trackerId);
    }

    public static void startLevelActivity() {
        // An application context is not an Activity, so NEW_TASK is needed to start from it.
        // SINGLE_TOP reuses the level screen if it is already on top of the stack.
        s_context.startActivity(new Intent(s_context, GuessWordLevelActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public String toString() {
        return "App{" +
                "m_trackers=" + m_trackers +
                '}';
    }
}
