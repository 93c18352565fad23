/*
 * Drives the guessing screen and the screens around it through taps on real views, and reads the
 * state back from grid adapters, labels and the level preferences. Helpers turn a letter into a
 * tap on the tile grid, a word into a row of taps and a grid into a string, so tests can assert on
 * strings such as "c  " for three answer slots. Tests open activities and then follow the intent a
 * screen sent to build the next one. In this way the stored level, the skipped list and the coin
 * count carry from screen to screen within one test.
 */
package ru.priradex.guessimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.GridView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.priradex.guessimage.GuessImage;
import ru.priradex.guessimage.MoneyUtils;
import ru.priradex.guessimage.adapter.AppliedLettersAdapter;
import ru.priradex.guessimage.adapter.AvailableLettersAdapter;
import ru.priradex.guessimage.adapter.CorrectLettersAdapter;
import ru.priradex.guessimage.adapter.IncorrectLettersAdapter;
import ru.priradex.guessimagehard.R;

/**
 * Each test starts from the inherited fresh-install state: 100 coins, stored level 1 whose word is
 * "cat", English strings, and billing tasks that run at once.
 */
public class GuessWordLevelActivityTest extends AppTest {

    /**
     * Reads a letter grid back as a string, one character per adapter position, with blanks shown
     * as spaces. The double cast needs every item to be a Character, so this only fits the letter
     * adapters.
     */
    static String row(final GuessWordLevelActivity activity, final int gridId) {
        final Adapter adapter = ((GridView) activity.findViewById(gridId)).getAdapter();
        final StringBuilder row = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.append((char) (Character) adapter.getItem(i));
        }
        return row.toString();
    }

    /**
     * Taps a cell through the grid's item-click path with no child view, so only the position
     * reaches the listener; the position is passed as the id too.
     */
    static void tap(final GuessWordLevelActivity activity, final int gridId, final int position) {
        ((GridView) activity.findViewById(gridId)).performItemClick(null, position, position);
    }

    /**
     * Taps the first tile that shows the letter. If no tile shows it, indexOf gives -1 and
     * position -1 is tapped, so callers pass only letters that the tiles hold.
     */
    static void tapTile(final GuessWordLevelActivity activity, final char letter) {
        tap(activity, R.id.page_guess_image_letters, row(activity, R.id.page_guess_image_letters).indexOf(letter));
    }

    /**
     * Sends one touch-down at (40, 50) inside the picture cover; the tests below count each such
     * touch as one attempt.
     */
    static void tapCover(final GuessWordLevelActivity activity) {
        activity.findViewById(R.id.page_guess_image_placeholder).dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 40, 50, 0));
    }

    /**
     * Drops the spaces and sorts what is left, so two rows compare as multisets: "ta c" and "cat"
     * both give [a, c, t].
     */
    static List<Character> sorted(final String letters) {
        final List<Character> list = new ArrayList<>();
        for (final char c : letters.replace(" ", "").toCharArray()) {
            list.add(c);
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Checks that the tiles hold the word as a multiset by taking out one tile per letter. Tiles
     * "ccat" hold "cat", but tiles "cat" do not hold "cc", because the second remove finds no c.
     */
    static boolean holdsEvery(final String tiles, final String word) {
        final List<Character> left = sorted(tiles);
        for (final char c : word.toCharArray()) {
            // The cast makes remove(Object) run instead of remove(int), so a letter is removed by
            // its value and not by its index.
            if (!left.remove((Character) c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Types the word one tile at a time, then runs the main-looper tasks due within the next
     * second. Whatever the screen posts after the last slot fills has therefore run before the
     * caller asserts.
     */
    static void solve(final GuessWordLevelActivity activity, final String word) {
        for (final char c : word.toCharArray()) {
            tapTile(activity, c);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void levelOpensAtTheStoredLevelAndKeepsWhatWasDone() {
        // On a fresh install the screen opens at level 1 with 0 of 10 attempts used and 100 coins.
        // It shows three empty slots for "cat" and sixteen tiles that include c, a and t.
        GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        assertEquals("Level 1", text(activity, R.id.page_guess_image_title));
        assertEquals("0/10", text(activity, R.id.page_guess_image_actionbar_attempts_count));
        assertEquals("100", text(activity, R.id.page_guess_image_actionbar_money_count));
        assertEquals("   ", row(activity, R.id.page_guess_image_word));
        assertEquals(16, row(activity, R.id.page_guess_image_letters).length());
        assertTrue(holdsEvery(row(activity, R.id.page_guess_image_letters), "cat"));
        // Both the tile grid and the hints button must lie inside the laid-out window, not just be
        // present.
        assertTrue(onScreen(activity.findViewById(R.id.page_guess_image_letters)));
        assertTrue(onScreen(activity.findViewById(R.id.page_guess_image_hints_button)));

        // One cover tap and one placed letter, then the screen closes, so the reopened screen can
        // only show what the preferences kept.
        tapCover(activity);
        tapTile(activity, 'c');
        final String tiles = row(activity, R.id.page_guess_image_letters);
        activity.finish();

        // The reopened screen shows the used attempt, the placed c and the same tile order, so the
        // tiles are restored and not dealt again.
        activity = open(GuessWordLevelActivity.class);
        assertEquals("1/10", text(activity, R.id.page_guess_image_actionbar_attempts_count));
        assertEquals("c  ", row(activity, R.id.page_guess_image_word));
        assertEquals(tiles, row(activity, R.id.page_guess_image_letters));
    }

    @Test
    public void savedTilesAreKeptOnlyWhileTheyAndTheSlotsHoldTheWord() {
        // The saved slots "c  " and the tiles a and t still hold c, a and t between them, so both
        // rows come back exactly as saved.
        GuessWordLevelActivity.PREFERENCES.edit().putString("appliedLetters", "c  ").putString("availableLetters", "atzzzzzzzzzzzzzz").commit();
        GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        assertEquals("c  ", row(activity, R.id.page_guess_image_word));
        assertEquals("atzzzzzzzzzzzzzz", row(activity, R.id.page_guess_image_letters));
        activity.finish();

        // Sixteen z tiles cannot supply a or t, so the saved state is dropped: the slots come back
        // empty and a new deal holds the whole word.
        GuessWordLevelActivity.PREFERENCES.edit().putString("appliedLetters", "c  ").putString("availableLetters", "zzzzzzzzzzzzzzzz").commit();
        activity = open(GuessWordLevelActivity.class);
        assertEquals("   ", row(activity, R.id.page_guess_image_word));
        assertTrue(holdsEvery(row(activity, R.id.page_guess_image_letters), "cat"));
    }

    @Test
    public void tapsOnTheCoverOpenThePictureUntilTheAttemptsRunOut() {
        final GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        // A hint overlay covers the screen at first, and one touch on it hides it.
        assertTrue(shown(activity, R.id.page_guess_image_hint));
        activity.findViewById(R.id.page_guess_image_hint).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shown(activity, R.id.page_guess_image_hint));

        // Each of ten cover taps uses one attempt, and the counter reads tap/10.
        for (int tap = 1; tap <= 10; tap++) {
            tapCover(activity);
            assertEquals(tap + "/10", text(activity, R.id.page_guess_image_actionbar_attempts_count));
        }
        // The opened blocks are saved as ten entries joined by '|'.
        assertEquals(10, GuessWordLevelActivity.PREFERENCES.getString("appliedBlocks", "").split("\\|").length);
        // Using the last attempt starts an animation on the cat view that tells there are no more
        // steps.
        assertNotNull(activity.findViewById(R.id.page_guess_image_cat_not_enough_steps).getAnimation());

        // An eleventh tap changes neither the count nor the saved blocks; it animates the attempts
        // counter instead.
        tapCover(activity);
        assertEquals("10/10", text(activity, R.id.page_guess_image_actionbar_attempts_count));
        assertEquals(10, GuessWordLevelActivity.PREFERENCES.getString("appliedBlocks", "").split("\\|").length);
        assertNotNull(activity.findViewById(R.id.page_guess_image_actionbar_attempts_count).getAnimation());

        // A new level screen does not show the hint overlay once it has been dismissed.
        assertFalse(shown(open(GuessWordLevelActivity.class), R.id.page_guess_image_hint));
    }

    @Test
    public void guessingTheWordCompletesTheLevel() {
        final GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        // A tile goes into the first empty slot. Tapping a filled slot sends its letter back, and
        // the tiles can then spell the word again.
        tapTile(activity, 't');
        assertEquals("t  ", row(activity, R.id.page_guess_image_word));
        tap(activity, R.id.page_guess_image_word, 0);
        assertEquals("   ", row(activity, R.id.page_guess_image_word));
        assertTrue(holdsEvery(row(activity, R.id.page_guess_image_letters), "cat"));

        // When all slots are filled with the wrong word "act", the word grid switches to the
        // adapter whose class name starts with Incorrect.
        solve(activity, "act");
        assertTrue(((GridView) activity.findViewById(R.id.page_guess_image_word)).getAdapter().getClass().getSimpleName().startsWith("Incorrect"));
        // Taking back slots 0 and 1 leaves "  t". Each later tap fills the first empty slot, so c
        // lands at 0 and a at 1, giving "cat".
        tap(activity, R.id.page_guess_image_word, 0);
        tap(activity, R.id.page_guess_image_word, 1);
        solve(activity, "ca");

        assertEquals("cat", row(activity, R.id.page_guess_image_word));
        assertTrue(shown(activity, R.id.page_guess_image_cat_success));
        assertTrue(shown(activity, R.id.page_guess_image_next_level_button));
        // Solving level 1 takes the coins from 100 to 104, stores level 2 and removes the saved
        // slots.
        assertEquals(104, MoneyUtils.getMoney());
        assertEquals(2, GuessWordLevelActivity.PREFERENCES.getInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 0));
        assertFalse(GuessWordLevelActivity.PREFERENCES.contains("appliedLetters"));
    }

    @Test
    public void resultsShowAHintThenOpenTheNextLevel() throws Exception {
        final GuessWordLevelActivity level = open(GuessWordLevelActivity.class);
        // After the level is solved, the next-level button finishes the screen and sends the
        // results intent; the network is turned off before that intent is followed.
        solve(level, "cat");
        click(level, R.id.page_guess_image_next_level_button);
        assertTrue(level.isFinishing());
        goOffline();
        final ResultsActivity results = follow(ResultsActivity.class);
        // The hint shown must be one of the strings in the results hint array.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.result_page_hints)).contains(text(results, R.id.page_result_hints)));
        assertTrue(shown(results, R.id.page_result_loading_text));
        assertFalse(shown(results, R.id.page_result_next_button));
        assertFalse(shown(results, R.id.ratting_dialog));

        // The wait is in real time and comes before the looper runs. Offline, 1.3 seconds is
        // enough for the loading text to go and the next button to work.
        Thread.sleep(1300);
        idle();
        assertFalse(shown(results, R.id.page_result_loading_text));
        // The next button sends an intent that opens the stored level 2.
        click(results, R.id.page_result_next_button);
        assertEquals("Level 2", text(follow(GuessWordLevelActivity.class), R.id.page_guess_image_title));
    }

    @Test
    public void resultsWaitThreeSecondsOnline() throws Exception {
        final ResultsActivity results = open(ResultsActivity.class);
        // Online, the next button is still hidden after 1.3 seconds and shown after 3.8. That fits
        // the three seconds in the test's name, and the button must also lie inside the window.
        Thread.sleep(1300);
        idle();
        assertFalse(shown(results, R.id.page_result_next_button));
        Thread.sleep(2500);
        idle();
        assertTrue(shown(results, R.id.page_result_next_button));
        assertTrue(onScreen(results.findViewById(R.id.page_result_next_button)));
    }

    @Test
    public void ratingDialogShowsEveryTenLevelsUntilRated() {
        // A stored level of 10 makes the results screen show the rating dialog.
        GuessWordLevelActivity.PREFERENCES.edit().putInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 10).commit();
        ResultsActivity results = open(ResultsActivity.class);
        assertTrue(shown(results, R.id.ratting_dialog));
        // Closing the dialog hides it on this screen only; the next results screen shows it again.
        results.onRattingDialogCloseClick(null);
        assertFalse(shown(results, R.id.ratting_dialog));
        assertTrue(shown(open(ResultsActivity.class), R.id.ratting_dialog));

        results = open(ResultsActivity.class);
        // Rating sends an intent whose data is the store page for this app's package and hides the
        // dialog. After that, no later results screen shows it.
        results.onSetRattingClick(null);
        assertEquals(Uri.parse("market://details?id=ru.priradex.guessimagehard"), shadowOf(app).getNextStartedActivity().getData());
        assertFalse(shown(results, R.id.ratting_dialog));
        assertFalse(shown(open(ResultsActivity.class), R.id.ratting_dialog));
    }

    @Test
    public void gameOverRestartsFromLevelOne() {
        // Stored level 11 has no image, so the level screen finishes at once and sends the
        // game-over intent.
        GuessWordLevelActivity.PREFERENCES.edit().putInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 11).commit();
        final GuessWordLevelActivity level = open(GuessWordLevelActivity.class);
        assertTrue(level.isFinishing());
        final GameOverActivity gameOver = follow(GameOverActivity.class);
        // With no skipped levels, the return button is hidden and restart is the option on the
        // screen.
        assertFalse(shown(gameOver, R.id.page_game_over_return_to_skipped));
        assertTrue(onScreen(withText(gameOver, R.string.restart_game)));
        // Restart finishes the game-over screen, and the level screen it sends opens at level 1.
        gameOver.onRestartGameButtonClick(null);
        assertTrue(gameOver.isFinishing());
        assertEquals("Level 1", text(follow(GuessWordLevelActivity.class), R.id.page_guess_image_title));
    }

    @Test
    public void gameOverReplaysTheSkippedLevelsInOrder() {
        // The skipped list "5,3" is used from the front: level 5 opens and "3" is left.
        GuessWordLevelActivity.PREFERENCES.edit().putInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 11).putString(GuessWordLevelActivity.PREFERENCE_SKIPPED_LEVELS, "5,3").commit();
        open(GuessWordLevelActivity.class);
        GameOverActivity gameOver = follow(GameOverActivity.class);
        click(gameOver, R.id.page_game_over_return_to_skipped);
        assertTrue(gameOver.isFinishing());

        GuessWordLevelActivity level = follow(GuessWordLevelActivity.class);
        assertEquals("Level 5", text(level, R.id.page_guess_image_title));
        assertEquals("3", GuessWordLevelActivity.PREFERENCES.getString(GuessWordLevelActivity.PREFERENCE_SKIPPED_LEVELS, null));
        // Solving a replayed level leaves the stored level at 11.
        solve(level, "tree");
        assertEquals(11, GuessWordLevelActivity.PREFERENCES.getInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 0));

        // The next open takes level 3 and empties the list.
        level = open(GuessWordLevelActivity.class);
        assertEquals("Level 3", text(level, R.id.page_guess_image_title));
        assertEquals("", GuessWordLevelActivity.PREFERENCES.getString(GuessWordLevelActivity.PREFERENCE_SKIPPED_LEVELS, null));

        // With the list now empty, the following open goes to game over again, this time without
        // the return button.
        open(GuessWordLevelActivity.class);
        gameOver = follow(GameOverActivity.class);
        assertFalse(shown(gameOver, R.id.page_game_over_return_to_skipped));
    }

    @Test
    public void homeReturnsToTheMainMenu() {
        // Each of the three screens finishes on the home button and sends an intent for the main
        // menu.
        GuessWordLevelActivity level = open(GuessWordLevelActivity.class);
        click(level, R.id.page_guess_image_actionbar_home_button);
        assertTrue(level.isFinishing());
        follow(MainMenuActivity.class);

        final ResultsActivity results = open(ResultsActivity.class);
        click(results, R.id.page_guess_image_actionbar_home_button);
        assertTrue(results.isFinishing());
        follow(MainMenuActivity.class);

        final GameOverActivity gameOver = open(GameOverActivity.class);
        click(gameOver, R.id.page_guess_image_actionbar_home_button);
        assertTrue(gameOver.isFinishing());
        follow(MainMenuActivity.class);
    }

    @Test
    public void guessImageDealsSixteenTilesAndSkipsMissingLevels() {
        // Level 1 deals "cat" with its drawable and sixteen tiles. Each tile comes from the
        // alphabet string, and together the tiles hold the word.
        final GuessImage first = GuessImage.getNextImage(1, app);
        assertEquals("cat", first.m_word);
        assertEquals(R.drawable.level_1, first.m_imageRes);
        assertEquals(16, first.m_letters.length);
        assertTrue(holdsEvery(new String(first.m_letters), "cat"));
        for (final char c : first.m_letters) {
            assertTrue(app.getString(R.string.alphabet).indexOf(c) >= 0);
        }
        // Level 0 also gives "cat", level 10 gives "bird", and level 11, the level that the
        // game-over tests store, gives null.
        assertEquals("cat", GuessImage.getNextImage(0, app).m_word);
        assertEquals("bird", GuessImage.getNextImage(10, app).m_word);
        assertNull(GuessImage.getNextImage(11, app));
    }

    @Test
    public void skippedLevelsAreOffWhenTheListIsEmpty() {
        // Stored level 4 with the show-skipped flag on but no skipped list opens level 4 itself
        // and turns the flag off.
        GuessWordLevelActivity.PREFERENCES.edit().putInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 4).putBoolean(GuessWordLevelActivity.PREFERENCE_SHOW_SKIPPED_LEVELS, true).commit();
        assertEquals("Level 4", text(open(GuessWordLevelActivity.class), R.id.page_guess_image_title));
        assertFalse(GuessWordLevelActivity.PREFERENCES.getBoolean(GuessWordLevelActivity.PREFERENCE_SHOW_SKIPPED_LEVELS, true));
    }

    /**
     * Returns the resource id that the view's background drawable was loaded from, read through
     * the shadow, so colours and drawables compare by id.
     */
    static int background(final BaseAdapter adapter, final int position) {
        return shadowOf(adapter.getView(position, null, null).getBackground()).getCreatedFromResId();
    }

    @Test
    public void letterAdaptersColourOpenedPositionsAndBlanks() {
        // The row "ca " holds two letters and a blank. With 1 as the last argument, the applied
        // and incorrect adapters colour position 0 as correct, draw position 1 with their own
        // drawable and fill the blank with their own colour.
        final char[] letters = "ca ".toCharArray();
        final BaseAdapter applied = new AppliedLettersAdapter(letters, 40, 1);
        assertEquals(R.color.letter_correct_bg, background(applied, 0));
        assertEquals(R.drawable.letter_applied_bg, background(applied, 1));
        assertEquals(R.color.letter_applied_bg, background(applied, 2));
        final BaseAdapter incorrect = new IncorrectLettersAdapter(letters, 40, 1);
        assertEquals(R.color.letter_correct_bg, background(incorrect, 0));
        assertEquals(R.drawable.letter_incorrect_bg, background(incorrect, 1));
        assertEquals(R.color.letter_incorrect_bg, background(incorrect, 2));
        // Available tiles use their drawable for a letter and the empty colour for a blank, while
        // the correct adapter colours even a blank as correct.
        final BaseAdapter available = new AvailableLettersAdapter(letters, 40);
        assertEquals(R.drawable.letter_available_bg, background(available, 0));
        assertEquals(R.color.letter_empty_place, background(available, 2));
        assertEquals(R.color.letter_correct_bg, background(new CorrectLettersAdapter(letters, 40), 2));
    }
}
