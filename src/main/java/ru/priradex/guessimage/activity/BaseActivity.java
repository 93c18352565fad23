/*
 * Base screen that sets up the chosen locale, analytics tracker and spinner dialog on create. On
 * start it reports the activity to both analytics APIs and applies the bundled font to the whole
 * view tree. Subclasses register work in m_timer, m_timerTasks and m_tasks. onPause cancels the
 * timer work and onStop cancels the async tasks. onDestroy strips images, backgrounds and
 * listeners from the content views. Errors during this cleanup are sent to analytics as non-fatal
 * exceptions.
 */
package ru.priradex.guessimage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.StandardExceptionParser;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.Nullable;

import ru.priradex.guessimage.App;
import ru.priradex.guessimage.Settings;

@SuppressLint("Registered")
public class BaseActivity extends Activity {

    /**
     * Read from App.s_context when the class loads, so App.onCreate must already have run.
     */
    static final DisplayMetrics METRICS = App.s_context.getResources().getDisplayMetrics();
    final Collection<AsyncTask> m_tasks = new ArrayList<>();

    /**
     * Loaded from assets once per process and shared by every screen.
     */
    public static final Typeface TYPEFACE_NORMAL = Typeface.createFromAsset(App.s_context.getAssets(),
            "fonts/a_domino.ttf");

    Tracker m_tracker;
    @Nullable
    ProgressDialog m_progressDialog;
    @Nullable
    Timer m_timer;
    final Collection<TimerTask> m_timerTasks = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before subclasses inflate their layouts in onCreate, so inflated strings use the
        // saved language.
        Settings.changeLocale(Settings.loadLocale());

        m_tracker = ((App) getApplication()).getTracker(App.TrackerName.APP_TRACKER);

        m_progressDialog = new ProgressDialog(this);
        m_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    protected void onStart() {
        super.onStart();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        EasyTracker.getInstance(this).activityStart(this);

        // Runs after the subclass's onCreate has set its content, so text views present by then
        // get the font. Views added later are not covered.
        setAllChildTypeface(getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        // Null entries are skipped, and one failing cancel does not stop the rest. The tasks stay
        // in the list after being cancelled.
        for (final TimerTask timerTask : m_timerTasks) {
            if (timerTask != null) {
                try {
                    timerTask.cancel();
                } catch (Throwable e) {
                    m_tracker.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(new StandardExceptionParser(App.s_context, null)
                                    .getDescription(Thread.currentThread().getName(), e))
                            .setFatal(false)
                            .build());
                    e.printStackTrace();
                }
            }
        }
        if (m_timer != null) {
            // Cancelling the Timer stops its thread and purge drops queued tasks. Nulling it means
            // a subclass must create a new Timer before scheduling again.
            m_timer.cancel();
            m_timer.purge();
            m_timer = null;
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        //noinspection ConstantConditions
        for (final AsyncTask task : m_tasks) {
            if (task != null) {
                try {
                    if (!task.isCancelled()) {
                        task.cancel(true);
                    }
                } catch (Throwable e) {
                    m_tracker.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(new StandardExceptionParser(App.s_context, null)
                                    .getDescription(Thread.currentThread().getName(), e))
                            .setFatal(false)
                            .build());
                }
            }
        }

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // android.R.id.content is the container holding the inflated layout.
        removeFromMemory(findViewById(android.R.id.content));

        assert m_progressDialog != null;
        m_progressDialog.cancel();
        m_progressDialog = null;
    }

    // Recursively detaches images, backgrounds and listeners so views can be collected
    static void removeFromMemory(@Nullable final View view) {
        // Children are cleared before the group empties itself, so nested image views lose their
        // bitmaps too. Any error ends the cleanup silently.
        try {
            if (view instanceof ViewGroup) {
                final ViewGroup tempViewGroup = (ViewGroup) view;
                if (tempViewGroup.getChildCount() > 0) {
                    for (int count = 0, to = tempViewGroup.getChildCount();
                         count < to;
                         count++) {
                        removeFromMemory(tempViewGroup.getChildAt(count));
                    }

                    tempViewGroup.removeAllViews();
                }
            } else if (view instanceof ImageView) {
                final ImageView tempImageView = (ImageView) view;
                tempImageView.setImageBitmap(null);
            }

            if (view != null) {
                // setBackground exists only from Jelly Bean; older versions need the deprecated
                // call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //noinspection deprecation
                    view.setBackgroundDrawable(null);
                } else {
                    view.setBackground(null);
                }

                view.setOnClickListener(null);
                view.setOnTouchListener(null);

                view.destroyDrawingCache();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Recurses through groups and sets the font on every TextView, including its subclasses such
     * as Button and EditText. A failure stops the walk and is reported.
     */
    void setAllChildTypeface(@Nullable final View view) {
        //noinspection ConstantConditions
        try {
            if (view instanceof ViewGroup) {
                final ViewGroup tempViewGroup = (ViewGroup) view;
                if (tempViewGroup.getChildCount() > 0) {
                    for (int count = 0, to = tempViewGroup.getChildCount();
                         count < to;
                         count++) {
                        setAllChildTypeface(tempViewGroup.getChildAt(count));
                    }
                }
            } else if (view instanceof TextView) {
                final TextView tempTextView = (TextView) view;
                tempTextView.setTypeface(TYPEFACE_NORMAL);
            }
        } catch (Throwable e) {
            m_tracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(this, null)
                            .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
        }
    }

    /**
     * Returns false when there is no active network, when the network is not connected, or when
     * the check throws.
     */
    boolean isNetworkAvailable() {
        boolean isNetworkAvailable = false;
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Throwable e) {
            m_tracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(new StandardExceptionParser(this, null)
                            .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build());
        }

        return isNetworkAvailable;
    }

    /**
     * Starts the main menu from the app context, which needs NEW_TASK, then finishes this screen.
     * The view argument is unused and only matches the click-handler signature.
     */
    void onHomeButtonClick(final View view) {
        App.s_context.startActivity(new Intent(App.s_context, MainMenuActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    public String toString() {
        return "BaseActivity{" +
                "m_tasks=" + m_tasks +
                ", m_tracker=" + m_tracker +
                ", m_progressDialog=" + m_progressDialog +
                ", m_timer=" + m_timer +
                ", m_timerTasks=" + m_timerTasks +
                '}';
    }
}
