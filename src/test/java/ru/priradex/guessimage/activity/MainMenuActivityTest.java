/*
 * Robolectric tests for the main menu: the play and settings buttons, a cat whose belly pays coins
 * once per 24 hours when scratched by touch moves, a store banner shown by a visit counter, and
 * the exit dialog opened by back. Screens are driven through the open, click, follow and shown
 * helpers of the AppTest base. Tests set up state by writing MainMenuActivity.PREFERENCES (last
 * scratch time, cream flag, banner counter) before opening the screen, which reads them when it
 * starts. Results are checked through the cat's drawable, the MoneyUtils balance and the stored
 * preferences.
 */
package ru.priradex.guessimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.priradex.guessimage.MoneyUtils;
import ru.priradex.guessimagehard.R;

public class MainMenuActivityTest extends AppTest {
    /**
     * One hour in milliseconds, 3,600,000; the long factor keeps products such as 25 * HOUR in
     * long arithmetic next to System.currentTimeMillis().
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Returns the drawable resource id the cat image was created from, read through Robolectric's
     * shadow, so it can be compared with R.drawable ids.
     */
    private static int catDrawable(final MainMenuActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.main_menu_cat)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends one ACTION_MOVE at (x, y) straight to the belly view, with no ACTION_DOWN before it.
     * The tests show distance is counted between successive moves, so calls alternating x between
     * 10 and 1010 add 1000 px per move after the first.
     */
    private static void scratch(final View belly, final float x, final float y) {
        belly.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
    }

    @Test
    public void playOpensTheLevelScreen() {
        final MainMenuActivity activity = open(MainMenuActivity.class);
        click(activity, R.id.main_menu_play_button);
        follow(GuessWordLevelActivity.class);
    }

    @Test
    public void settingsButtonOpensSettings() {
        final MainMenuActivity activity = open(MainMenuActivity.class);
        // The settings button is found by position, as the third child (index 2) of the wall's
        // parent, so reordering that layout breaks this test.
        final View settings = ((android.view.ViewGroup) activity.findViewById(R.id.main_page_wall).getParent()).getChildAt(2);
        settings.performClick();
        follow(SettingsActivity.class);
    }

    @Test
    public void scratching2000PixelsMakesTheCatHappyAndPays() {
        final MainMenuActivity activity = open(MainMenuActivity.class);
        // A fresh start shows the evil cat with its wish visible.
        assertEquals(R.drawable.cat_evil, catDrawable(activity));
        assertTrue(shown(activity, R.id.main_menu_cats_wish));
        final View belly = activity.findViewById(R.id.main_menu_cat_puzo);

        scratch(belly, 1010, 10); // the first move does not count
        // 1010 to 10 is 1000 px, half of the 2000 needed, so nothing changes and the balance stays
        // at the starting 100.
        scratch(belly, 10, 10);
        assertEquals(R.drawable.cat_evil, catDrawable(activity));
        assertEquals(100, MoneyUtils.getMoney());

        scratch(belly, 1010, 10); // 2000 px
        // 1000 + 1000 = 2000 px reaches the threshold: the cat turns happy, the wish hides and 40
        // coins are paid, taking the balance from 100 to 140.
        assertEquals(R.drawable.cat_happy, catDrawable(activity));
        assertFalse(shown(activity, R.id.main_menu_cats_wish));
        assertEquals(140, MoneyUtils.getMoney());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u041c\u0440\u0440"));
        // The payment time is stored; the one-hour window only allows for the test's own running
        // time.
        final long stored = MainMenuActivity.PREFERENCES.getLong(MainMenuActivity.PREFERENCE_LAST_SCRATCH_TIME, 0);
        assertTrue(System.currentTimeMillis() - stored < HOUR);

        // Another 2000 px within the same 24 hours pays nothing, so the balance stays at 140.
        scratch(belly, 10, 10);
        scratch(belly, 1010, 10);
        assertEquals(140, MoneyUtils.getMoney());
    }

    @Test
    public void theCatStaysHappyFor24HoursThenTurnsSad() {
        final long now = System.currentTimeMillis();
        // A scratch 23 hours ago still falls inside the day. The cat opens happy, and moves from
        // 10 to 3010 to 10 (6000 px once the first move is dropped) pay nothing, leaving 100.
        MainMenuActivity.PREFERENCES.edit().putLong(MainMenuActivity.PREFERENCE_LAST_SCRATCH_TIME, now - 23 * HOUR).commit();
        MainMenuActivity activity = open(MainMenuActivity.class);
        assertEquals(R.drawable.cat_happy, catDrawable(activity));
        scratch(activity.findViewById(R.id.main_menu_cat_puzo), 10, 10);
        scratch(activity.findViewById(R.id.main_menu_cat_puzo), 3010, 10);
        scratch(activity.findViewById(R.id.main_menu_cat_puzo), 10, 10);
        assertEquals(100, MoneyUtils.getMoney());

        // With the cream flag set and the cat still happy, the screen shows the cream picture
        // instead.
        MainMenuActivity.PREFERENCES.edit().putBoolean(MainMenuActivity.PREFERENCE_SHOW_CREAM, true).commit();
        activity = open(MainMenuActivity.class);
        assertEquals(R.drawable.cat_with_cream, catDrawable(activity));

        // At 25 hours the 24-hour window has passed, so the cat is evil again.
        MainMenuActivity.PREFERENCES.edit().putLong(MainMenuActivity.PREFERENCE_LAST_SCRATCH_TIME, now - 25 * HOUR).commit();
        activity = open(MainMenuActivity.class);
        assertEquals(R.drawable.cat_evil, catDrawable(activity));
        // The default here is true, so passing proves the flag was stored as false, not merely
        // removed.
        assertFalse(MainMenuActivity.PREFERENCES.getBoolean(MainMenuActivity.PREFERENCE_SHOW_CREAM, true));
    }

    @Test
    public void aScreenLeftHappyInTheBackgroundCanBeScratchedAgainAfter24Hours() {
        // The controller is kept so the same activity instance can be paused, stopped, restarted
        // and resumed; the belly view found here is reused after the restart.
        final ActivityController<MainMenuActivity> screen = Robolectric.buildActivity(MainMenuActivity.class).setup();
        final View belly = screen.get().findViewById(R.id.main_menu_cat_puzo);
        scratch(belly, 1010, 10);
        scratch(belly, 10, 10);
        scratch(belly, 1010, 10);
        assertEquals(140, MoneyUtils.getMoney());

        // Backdating the scratch while the screen is stopped simulates a day passing in the
        // background.
        screen.pause().stop();
        MainMenuActivity.PREFERENCES.edit().putLong(MainMenuActivity.PREFERENCE_LAST_SCRATCH_TIME, System.currentTimeMillis() - 25 * HOUR).commit();
        // Restart and resume must re-read the stored time: the cat turns evil without the activity
        // being recreated.
        screen.restart().resume();
        assertEquals(R.drawable.cat_evil, catDrawable(screen.get()));
        // Whether or not the first move after the restart counts, these moves cover at least 2000
        // px. A second payment of 40 therefore lifts the balance from 140 to 180.
        scratch(belly, 10, 10);
        scratch(belly, 1010, 10);
        scratch(belly, 10, 10);
        assertEquals(R.drawable.cat_happy, catDrawable(screen.get()));
        assertEquals(180, MoneyUtils.getMoney());
    }

    @Test
    public void bannerOpensTheEasyEditionsStorePageAndHides() {
        // A stored counter of 4 makes the next opening show the banner, as the counter test below
        // traces.
        MainMenuActivity.PREFERENCES.edit().putInt(MainMenuActivity.PREFERENCE_SHOW_BANNER, 4).commit();
        final MainMenuActivity activity = open(MainMenuActivity.class);
        assertTrue(shown(activity, R.id.main_menu_our_banner));
        assertEquals(R.drawable.our_banner_easy, shadowOf(((ImageView) activity.findViewById(R.id.main_menu_our_banner_image)).getDrawable()).getCreatedFromResId());

        click(activity, R.id.main_menu_our_banner_image);
        // The click tries the store app's market link first; the banner then hides.
        assertEquals(Uri.parse("market://details?id=ru.priradex.guessimage"), shadowOf(app).getNextStartedActivity().getData());
        assertFalse(shown(activity, R.id.main_menu_our_banner));
    }

    @Test
    public void bannerFallsBackToTheWebPageAndClosesByButtonOrBack() {
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for intents that nothing resolves. Only the http store page is registered, so the market
        // link fails and the screen falls back to the web page.
        shadowOf(app).checkActivities(true);
        final Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=ru.priradex.guessimage"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        MainMenuActivity.PREFERENCES.edit().putInt(MainMenuActivity.PREFERENCE_SHOW_BANNER, 4).commit();
        MainMenuActivity activity = open(MainMenuActivity.class);
        click(activity, R.id.main_menu_our_banner_image);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

        // Each opening moved the counter on from 4, so it is reset before each case.
        MainMenuActivity.PREFERENCES.edit().putInt(MainMenuActivity.PREFERENCE_SHOW_BANNER, 4).commit();
        activity = open(MainMenuActivity.class);
        click(activity, R.id.main_menu_our_banner_close_button);
        assertFalse(shown(activity, R.id.main_menu_our_banner));

        MainMenuActivity.PREFERENCES.edit().putInt(MainMenuActivity.PREFERENCE_SHOW_BANNER, 4).commit();
        activity = open(MainMenuActivity.class);
        // Back while the banner is showing only closes the banner; no exit dialog is created.
        activity.onBackPressed();
        assertFalse(shown(activity, R.id.main_menu_our_banner));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerCounterShowsItOnceInFiveVisitsUnlessTheEasyEditionIsInstalled() {
        // With nothing stored, visit 0 leaves the counter at 4 and hides the banner. Visit 1 reads
        // 4, shows the banner and wraps the counter to 0. Visits 2 to 5 store 1, 2, 3 and 4 with
        // no banner, so it appears once in five openings.
        for (int visit = 0; visit < 6; visit++) {
            final MainMenuActivity activity = open(MainMenuActivity.class);
            assertEquals("visit " + visit, visit == 1, shown(activity, R.id.main_menu_our_banner));
            assertEquals((4 + visit) % 5, MainMenuActivity.PREFERENCES.getInt(MainMenuActivity.PREFERENCE_SHOW_BANNER, -1));
        }
        // Once a package with the easy edition's name is installed, the banner stays hidden even
        // with the counter at 4.
        final PackageInfo easy = new PackageInfo();
        easy.packageName = "ru.priradex.guessimage";
        shadowOf(app.getPackageManager()).installPackage(easy);
        MainMenuActivity.PREFERENCES.edit().putInt(MainMenuActivity.PREFERENCE_SHOW_BANNER, 4).commit();
        assertFalse(shown(open(MainMenuActivity.class), R.id.main_menu_our_banner));
    }

    @Test
    public void backOpensTheExitDialog() {
        MainMenuActivity activity = open(MainMenuActivity.class);
        // The first back shows the exit dialog; its no button dismisses it and keeps the screen
        // open.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_exit_game_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back shows the dialog again; yes dismisses it and finishes the activity.
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_exit_game_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
