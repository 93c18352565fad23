/*
 * Runs the main menu screen: a cat picture whose belly area counts finger-drag distance, a
 * promotion banner shown on a rotating counter, an exit confirmation, and buttons that start a
 * level or open settings. onResume lays out the belly touch area from the cat image's measured
 * size, then reads the last scratch time from preferences to choose a happy or sad cat. onTouch
 * adds up the lengths of successive move steps. When the total reaches the threshold it makes the
 * cat happy, stores the time, grants scratch money and schedules ScratchEnabledTask. After the
 * period that task resets the counters and shows the sad cat again on the main thread.
 */
package ru.priradex.guessimage.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ru.priradex.guessimage.App;
import ru.priradex.guessimage.MoneyUtils;
import ru.priradex.guessimage.util.IntentUtils;
import ru.priradex.guessimagehard.R;

public class MainMenuActivity extends BaseActivity implements View.OnTouchListener {
    public static final String PREFERENCE_SHOW_CREAM = "showCreamOnMainPage";
    public static final String PREFERENCE_LAST_SCRATCH_TIME = "lastScratchTimePreference";
    /**
     * Total drag length, in touch-coordinate pixels, that a scratch must reach; m_distance at or
     * above it also means scratching is disabled.
     */
    private static final int MIN_SCRATCH_DISTANCE = 2000;
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, the time a finished scratch keeps
     * the cat happy.
     */
    private static final long MIN_SCRATCH_PERIOD = 1000 * 60 * 60 * 24;

    public static final String PREFERENCE_SHOW_BANNER = "showOurBanner";
    /**
     * Created when the class is first loaded, so App.s_context must already be set by then; public
     * and static, so other code reads and writes the same preference file through it.
     */
    public static final SharedPreferences PREFERENCES = App.s_context.getSharedPreferences("GameMainMenuPreferences", MODE_PRIVATE);
    /**
     * Each entry pairs a banner drawable with the package name it promotes; the list is shuffled
     * in place on every banner check.
     */
    public static final ArrayList<Map.Entry<Integer, String>> OUR_BANNERS = new ArrayList<Map.Entry<Integer, String>>(1) {{
        add(new AbstractMap.SimpleEntry<Integer, String>(R.drawable.our_banner_easy, "ru.priradex.guessimage"));
    }};

    private ImageView m_catView;
    private ImageView m_catWishView;
    /**
     * Created on the thread that builds the activity, so runnables posted from ScratchEnabledTask
     * run there, where views may be changed.
     */
    private final Handler m_handler = new Handler();

    /**
     * Pixels dragged in the current period; set to MIN_SCRATCH_DISTANCE while the cat is happy, so
     * onTouch ignores moves.
     */
    private int m_distance;
    /**
     * Last move position; 0,0 means no position yet, so the next move only records a starting
     * point.
     */
    private float m_x, m_y;
    private View m_catPound;

    /*---------------------------------------------------------------- API of activity ----------------------------------------------------------------*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        initOurBanner();

        m_tracker.setScreenName("MainMenuActivity");
        m_tracker.send(new HitBuilders.AppViewBuilder().build());

        m_catView = (ImageView) findViewById(R.id.main_menu_cat);
        m_catWishView = (ImageView) findViewById(R.id.main_menu_cats_wish);
        m_catPound = findViewById(R.id.main_menu_cat_puzo);
        ImageView playButtonView = (ImageView) findViewById(R.id.main_menu_play_button);
        playButtonView.setImageBitmap(null);
        playButtonView.setImageResource(R.drawable.main_menu_play_btn);

        // measure cat's image to lay scratch pound
        m_catView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int w = m_catView.getMeasuredWidth();
        int h = m_catView.getMeasuredHeight();
        // The pad spans w/2.55 to w/1.6 across and h/3 to h/1.6 down; for w = 320 that is 200 -
        // 125.49, truncated to 74 px wide at a left margin of 125.
        int scratchLen = (int) (w / 1.6 - w / 2.55);
        int scratchHeight = (int) (h / 1.6 - h / 3.);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) m_catPound.getLayoutParams();
        // New params are pinned to the cat image's left and top edges, so the margins set below
        // act as offsets inside the image.
        if(params == null) {
            params = new RelativeLayout.LayoutParams(scratchLen, scratchHeight);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.main_menu_cat);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.main_menu_cat);
        }
        params.width = scratchLen;
        params.height = scratchHeight;
        params.leftMargin = (int) (w / 2.55);
        params.topMargin = h / 3;
        m_catPound.setLayoutParams(params);
        m_catPound.setOnTouchListener(this);

        //Set parameters of interface elements
        findViewById(R.id.main_page_wall).getLayoutParams().height = (int) (METRICS.heightPixels * 0.675);
        findViewById(R.id.main_page_plintus).getLayoutParams().height = (int) (METRICS.heightPixels * 0.017);


        long lastScratchTime = PREFERENCES.getLong(PREFERENCE_LAST_SCRATCH_TIME, 0L);
        // True while less than a day has passed since the stored time; the default 0 sends a first
        // launch to the sad branch.
        if(lastScratchTime > System.currentTimeMillis() - MIN_SCRATCH_PERIOD) {
            // scratched recently - keep the cat happy until the period ends
            setCatHappy();
            // Marks the scratch as done, so onTouch ignores moves for the rest of the period.
            m_distance = MIN_SCRATCH_DISTANCE;
            if(m_timer == null) m_timer = new Timer();
            // The delay is the period's remaining time: a scratch 20 hours ago gives
            // lastScratchTime - (now - 24 h) = 4 hours.
            m_timer.schedule(new ScratchEnabledTask(), lastScratchTime - (System.currentTimeMillis() - MIN_SCRATCH_PERIOD));
            m_tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Main menu")
                    .setAction("User returned within 24 hours")
                    .build());
        } else {
            m_distance = 0;//The period may have ended while paused, with its timer cancelled
            setCatSad();
        }
    }

    private void initOurBanner() {
        // The stored counter cycles 0..4, and the banner is shown only when it reads 4; the
        // default 3 means the first resume just advances it to 4 and the second can show the
        // banner.
        int showBanner = PREFERENCES.getInt(PREFERENCE_SHOW_BANNER, 3);
        if(showBanner >= 0) {
            Collections.shuffle(OUR_BANNERS);
            for(final Map.Entry<Integer, String> ourBanner : OUR_BANNERS) {
                // Skips an entry unless the counter is 4 and its package is not installed on the
                // device.
                if(showBanner != 4 || IntentUtils.appInstalledOrNot(ourBanner.getValue()))
                    continue;
                final View ourBannerLayout = findViewById(R.id.main_menu_our_banner);
                ImageView image = (ImageView) ourBannerLayout.findViewById(R.id.main_menu_our_banner_image);
                image.setImageResource(ourBanner.getKey());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Tries the store app's market link first and falls back to the web
                            // page when no activity handles it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ourBanner.getValue())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ourBanner.getValue())));
                        }
                        ourBannerLayout.setVisibility(View.GONE);
                    }
                });
                ourBannerLayout.findViewById(R.id.main_menu_our_banner_close_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ourBannerLayout.setVisibility(View.GONE);
                    }
                });
                ourBannerLayout.setVisibility(View.VISIBLE);
            }
            // Advances the counter modulo 5 after each check, so 4 wraps to 0 and the banner comes
            // back every fifth resume; a negative stored value skips all of this and is never
            // changed.
            PREFERENCES.edit().putInt(PREFERENCE_SHOW_BANNER, ++showBanner % 5).commit();
        }
    }

    @Override
    public void onBackPressed() {
        View ourBanner = findViewById(R.id.main_menu_our_banner);
        // Back first dismisses a visible banner; only when no banner is shown does it ask whether
        // to leave.
        if(ourBanner.getVisibility() == View.VISIBLE) {
            ourBanner.setVisibility(View.GONE);
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_game);
        LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.dialog_exit_game_layout);
        // Dialog width is 90% of the screen width, capped at 500 dp converted to pixels for the
        // current density.
        dialogLayout.getLayoutParams().width = (int) Math.min(METRICS.widthPixels * 0.9, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500.f, METRICS));
        setAllChildTypeface(dialogLayout);
        dialog.findViewById(R.id.dialog_exit_game_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.cancel();
            }
        });
        dialog.findViewById(R.id.dialog_exit_game_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    // The menu closes only after the yes button and only while the dialog is still
                    // showing.
                    finish();
                }
            }
        });
        dialog.show();
    }

    /*---------------------------------------------------------------- API of click ----------------------------------------------------------------*/

    public void onPlayClick(View view) {
        App.startLevelActivity();
    }

    /*---------------------------------------------------------------- Helpers ----------------------------------------------------------------*/

    private void setCatHappy() {
        m_catWishView.setVisibility(View.GONE);
        m_catPound.setVisibility(View.GONE);
        // Shows the cream picture when the stored flag is true, else the plain happy cat; hiding
        // the pad stops further touches.
        m_catView.setImageResource(PREFERENCES.getBoolean(PREFERENCE_SHOW_CREAM, false) ? R.drawable.cat_with_cream : R.drawable.cat_happy);
    }

    private void setCatSad() {
        // Clears the cream flag, so the cream picture lasts only until the cat next turns sad.
        PREFERENCES.edit().putBoolean(PREFERENCE_SHOW_CREAM, false).commit();
        m_catView.setImageResource(R.drawable.cat_evil);
        m_catWishView.setVisibility(View.VISIBLE);
        m_catPound.setVisibility(View.VISIBLE);
    }

    /*---------------------------------------------------------------- Listener of puzo ----------------------------------------------------------------*/

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down, up and other non-move events reset the last position and return true; consuming
        // the down event lets the following move events reach this listener.
        if(event.getAction() != MotionEvent.ACTION_MOVE) {
            m_x = m_y = 0f;//A new scratch starts at its own first move
            return true;
        }

        if(m_distance >= MIN_SCRATCH_DISTANCE)
            return false;//Scratching is disabled until the scratch period ends

        if(m_x != 0 && m_y != 0) {//First touch of scratch doesn't counts
            // Adds the straight-line length of this step, truncated to int: a move from (10,10) to
            // (13,14) adds 5.
            m_distance += (int) Math.sqrt(StrictMath.pow(m_x - event.getX(), 2) + StrictMath.pow(m_y - event.getY(), 2));
            if(m_distance >= MIN_SCRATCH_DISTANCE) {
                // Shown once, when the running total first reaches the threshold.
                Toast.makeText(App.s_context, "\u041c\u0440\u0440\u0440\u0440\u0440! \u041c\u0440\u0440\u0440\u0440\u0440! \u041c\u0440\u0440\u0440\u0440\u0440!", Toast.LENGTH_SHORT).show();
                setCatHappy();
                // The stored time lets onResume restore the happy state and the remaining delay
                // after the activity comes back.
                PREFERENCES.edit().putLong(PREFERENCE_LAST_SCRATCH_TIME, System.currentTimeMillis()).commit();
                if(m_timer == null)
                    m_timer = new Timer();
                // Schedules re-enabling after a full period; m_timer is created on demand when it
                // is not set yet.
                m_timer.schedule(new ScratchEnabledTask(), MIN_SCRATCH_PERIOD);
                MoneyUtils.addScratchMoney();
                m_tracker.send(new HitBuilders.EventBuilder().setCategory("Main menu").setAction("Scratch puzo").build());
                // Later moves are rejected by the check above, because m_distance stays at or
                // above the threshold until the task resets it.
                return false;
            }
        }
        m_x = event.getX();
        m_y = event.getY();

        return true;
    }

    private class ScratchEnabledTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer's thread: the plain fields are reset here, while the view changes
            // in setCatSad are posted to the handler's thread.
            m_distance = 0;
            m_x = m_y = 0f;
            m_handler.post(new Runnable() {
                @Override
                public void run() {
                    setCatSad();
                }
            });
        }
    }

    public void onSettingsClick(View view) {
        // Started through the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        App.s_context.startActivity(new Intent(App.s_context, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public String toString() {
        return "MainMenuActivity{" +
                "m_catView=" + m_catView +
                ", m_catWishView=" + m_catWishView +
                ", m_handler=" + m_handler +
                ", m_distance=" + m_distance +
                ", m_x=" + m_x +
                ", m_y=" + m_y +
                ", m_catPound=" + m_catPound +
                '}';
    }
}
