/*
 * Drives the hints dialog, the buy-attempts dialog, the coin-pack dialog and purchase results
 * against the billing service object kept in the inherited store field. Each test checks coins,
 * tiles and toasts. The hint costs are taken from the fresh 100 coins, so each expected balance
 * follows by subtraction. Store replies are varied in two ways: by handing in a service that
 * overrides one call, or by passing result intents straight to the activity. The last tests check
 * money, store titles and random strings on their own.
 */
package ru.priradex.guessimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static ru.priradex.guessimage.activity.GuessWordLevelActivityTest.background;
import static ru.priradex.guessimage.activity.GuessWordLevelActivityTest.row;
import static ru.priradex.guessimage.activity.GuessWordLevelActivityTest.sorted;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.priradex.guessimage.MoneyUtils;
import ru.priradex.guessimage.Store;
import ru.priradex.guessimage.util.IabHelper;
import ru.priradex.guessimage.util.RandomString;
import ru.priradex.guessimagehard.R;

/**
 * Every test starts with 100 coins on level 1, "cat". The table below is shared by the
 * pack-listing and purchase-result tests, and its last row holds the general error toast.
 */
public class HintsTest extends AppTest {
    /** The store's response codes and the toasts that they show; 5 stands for any other code. */
    private static final int[][] STORE_ANSWERS = {{1, R.string.error_buy_cream_canceled}, {3, R.string.error_buy_cream_billing_unavailable},
            {4, R.string.error_but_cream_item_not_available}, {7, R.string.error_buy_cream_already_owned}, {5, R.string.error_buy_cream}};

    /**
     * Opens the level screen and taps the hints button, so the hints dialog is left showing.
     */
    private GuessWordLevelActivity level() {
        final GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        click(activity, R.id.page_guess_image_hints_button);
        return activity;
    }

    /**
     * Counts the in-app purchases that the store service still reports as owned; the count drops
     * once a pack is consumed.
     */
    private int owned() throws Exception {
        return store.getPurchases(3, app.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").size();
    }

    @Test
    public void hintsDialogShowsTheCostsAndHides() {
        final GuessWordLevelActivity activity = level();
        // The four hint costs are 50, 40, 60 and 100 coins.
        assertTrue(shown(activity, R.id.hints_dialog));
        assertEquals("50", text(activity, R.id.hints_dialog_open_letter_cost));
        assertEquals("40", text(activity, R.id.hints_dialog_buy_attempts_cost));
        assertEquals("60", text(activity, R.id.hints_dialog_remove_letters_cost));
        assertEquals("100", text(activity, R.id.hints_dialog_skip_level_cost));
        // The dialog hides by its close button, by a tap on its own root view and by Back. Back
        // does not finish the level screen, and none of these spends coins.
        click(activity, R.id.hints_dialog_close_button);
        assertFalse(shown(activity, R.id.hints_dialog));

        click(activity, R.id.page_guess_image_hints_button);
        click(activity, R.id.hints_dialog);
        assertFalse(shown(activity, R.id.hints_dialog));

        click(activity, R.id.page_guess_image_hints_button);
        activity.onBackPressed();
        assertFalse(shown(activity, R.id.hints_dialog));
        assertFalse(activity.isFinishing());
        assertEquals(100, MoneyUtils.getMoney());
    }

    @Test
    public void openLetterPlacesTheNextLetterAndTheLastCompletesTheLevel() {
        // With 50 added the balance is 150, and opening a letter brings it back to 100.
        MoneyUtils.addMoney(50);
        final GuessWordLevelActivity activity = level();
        click(activity, R.id.hints_dialog_open_letter);
        assertEquals("c  ", row(activity, R.id.page_guess_image_word));
        assertEquals(100, MoneyUtils.getMoney());
        // The opened slot is coloured as correct, and it is still there when the screen is
        // reopened.
        assertEquals(R.color.letter_correct_bg, background((BaseAdapter) ((GridView) activity.findViewById(R.id.page_guess_image_word)).getAdapter(), 0));
        assertEquals("c  ", row(open(GuessWordLevelActivity.class), R.id.page_guess_image_word));

        // Two more calls of the handler, made without the dialog, open a and t. The full word
        // completes level 1, stores level 2 and hides the hints button.
        activity.onOpenLetterHintClick(null);
        activity.onOpenLetterHintClick(null);
        assertEquals("cat", row(activity, R.id.page_guess_image_word));
        assertEquals(2, GuessWordLevelActivity.PREFERENCES.getInt(GuessWordLevelActivity.PREFERENCE_LEVEL, 0));
        assertFalse(shown(activity, R.id.page_guess_image_hints_button));
    }

    @Test
    public void openLetterPlacesALetterThatNoTileHolds() {
        // Saved slots "  c" with tiles a and t: the hint opens c at position 0 although no tile
        // holds c, and it takes no tile.
        GuessWordLevelActivity.PREFERENCES.edit().putString("appliedLetters", "  c").putString("availableLetters", "atzzzzzzzzzzzzzz").commit();
        final GuessWordLevelActivity activity = level();
        click(activity, R.id.hints_dialog_open_letter);
        assertEquals("c c", row(activity, R.id.page_guess_image_word));
        assertEquals("atzzzzzzzzzzzzzz", row(activity, R.id.page_guess_image_letters));
    }

    @Test
    public void moreAttemptsAddsTen() {
        final GuessWordLevelActivity activity = level();
        // Clicked without running the looper: the attempts go from 10 to 20 at once and the
        // counter animates, and 100 - 40 leaves 60 coins.
        activity.findViewById(R.id.hints_dialog_buy_attempts).performClick();
        assertEquals("0/20", text(activity, R.id.page_guess_image_actionbar_attempts_count));
        assertNotNull(activity.findViewById(R.id.page_guess_image_actionbar_attempts_count).getAnimation());
        assertEquals("60", text(activity, R.id.page_guess_image_actionbar_money_count));
    }

    @Test
    public void removeLettersClearsTheTilesThatTheWordDoesNotNeed() {
        final GuessWordLevelActivity activity = level();
        // Only the tiles c, a and t remain, compared with the blanks dropped, and 100 - 60 leaves
        // 40 coins.
        click(activity, R.id.hints_dialog_remove_letters);
        assertEquals(sorted("cat"), sorted(row(activity, R.id.page_guess_image_letters)));
        assertEquals(40, MoneyUtils.getMoney());
    }

    @Test
    public void skipLevelListsItAndOpensTheNextLevel() {
        final GuessWordLevelActivity activity = level();
        // Skipping costs all 100 coins, adds "1" to the skipped list and sends the intent for
        // level 2.
        click(activity, R.id.hints_dialog_skip_level);
        assertTrue(activity.isFinishing());
        assertEquals(0, MoneyUtils.getMoney());
        assertEquals("1", GuessWordLevelActivity.PREFERENCES.getString(GuessWordLevelActivity.PREFERENCE_SKIPPED_LEVELS, ""));
        assertEquals("Level 2", text(follow(GuessWordLevelActivity.class), R.id.page_guess_image_title));
    }

    @Test
    public void spendingCoinsMakesTheMainMenuCatHappyWithCream() {
        // Spending coins on attempts sets the cream flag, so the main menu draws its cat with
        // cream.
        click(level(), R.id.hints_dialog_buy_attempts);
        final MainMenuActivity menu = open(MainMenuActivity.class);
        assertEquals(R.drawable.cat_with_cream, shadowOf(((android.widget.ImageView) menu.findViewById(R.id.main_menu_cat)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void notEnoughCoinsOfflineShowsAToastAndSpendsNothing() {
        // 100 - 70 leaves 30, less than the 40 for attempts. Offline, the screen only shows the
        // not-enough toast, so attempts, coins and the cream flag stay as they were.
        MoneyUtils.removeMoney(70);
        goOffline();
        final GuessWordLevelActivity activity = level();
        click(activity, R.id.hints_dialog_buy_attempts);
        assertEquals("0/10", text(activity, R.id.page_guess_image_actionbar_attempts_count));
        assertEquals(30, MoneyUtils.getMoney());
        assertEquals(app.getString(R.string.not_enough_money), ShadowToast.getTextOfLatestToast());
        assertFalse(MainMenuActivity.PREFERENCES.getBoolean(MainMenuActivity.PREFERENCE_SHOW_CREAM, false));
    }

    @Test
    public void buyAttemptsDialogNamesTheCostAndGivesAttempts() {
        final GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        click(activity, R.id.page_guess_image_actionbar_attempts_count);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Buy 10 more attempts for 40 coins?", ((TextView) dialog.findViewById(R.id.dialog_buy_attempts_title)).getText().toString());
        dialog.findViewById(R.id.dialog_buy_attempts_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(100, MoneyUtils.getMoney());

        click(activity, R.id.page_guess_image_actionbar_attempts_count);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_buy_attempts_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0/20", text(activity, R.id.page_guess_image_actionbar_attempts_count));
        assertEquals(60, MoneyUtils.getMoney());
    }

    @Test
    public void buyCoinsListsTheCreamPacksAndConsumesWhatIsOwned() throws Exception {
        // A cream_100 pack is already owned. Opening the coin dialog closes the hints dialog and
        // consumes that pack, yet the coins stay at 100.
        store.addOwnedPurchase("cream_100");
        final GuessWordLevelActivity activity = level();
        click(activity, R.id.hints_dialog_buy_coins);
        assertFalse(shown(activity, R.id.hints_dialog));
        assertEquals(0, owned());

        final ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_cream_items);
        // Three packs are listed; the third shows its id as both name and description, and "-" as
        // its price.
        assertEquals(3, items.getChildCount());
        assertEquals("cream_500", ((TextView) items.getChildAt(2).findViewById(R.id.item_name)).getText().toString());
        assertEquals("-", ((TextView) items.getChildAt(2).findViewById(R.id.item_price)).getText().toString());
        assertEquals("cream_500", ((TextView) items.getChildAt(2).findViewById(R.id.item_description)).getText().toString());

        // Tapping the first pack starts no activity for a result and leaves the coins unchanged.
        items.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(100, MoneyUtils.getMoney());
    }

    @Test
    public void notEnoughCoinsOnlineStartsBuyingCoins() {
        // With 30 coins and a network, skipping for 100 keeps the screen open and spends nothing;
        // it opens the coin dialog with its three packs instead.
        MoneyUtils.removeMoney(70);
        final GuessWordLevelActivity activity = level();
        click(activity, R.id.hints_dialog_skip_level);
        assertFalse(activity.isFinishing());
        assertEquals(30, MoneyUtils.getMoney());
        assertEquals(3, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_cream_items)).getChildCount());
    }

    @Test
    public void storeAnswersOtherThanOkShowTheirToasts() {
        for (final int[] answer : STORE_ANSWERS) {
            // Each round hands in a service whose item query returns only the response code, and
            // opening the coin dialog must then show that code's toast.
            Store.handIn(app, new UnpaidBillingService(app) {
                @Override
                public Bundle getSkuDetails(final int apiVersion, final String packageName, final String type, final Bundle skus) {
                    final Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", answer[0]);
                    return bundle;
                }
            });
            click(level(), R.id.hints_dialog_buy_coins);
            assertEquals(app.getString(answer[1]), ShadowToast.getTextOfLatestToast());
        }
        // Offline, the coin dialog shows the connection error toast instead.
        goOffline();
        click(level(), R.id.hints_dialog_buy_coins);
        assertEquals(app.getString(R.string.error_connection_refused), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseResultAddsThePacksCoinsAndConsumesIt() throws Exception {
        final GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        // Running the looper first delivers the billing setup result, posted by the task that the
        // inherited setup runs at once.
        idle();
        // A result with code 0 and the purchase data of a cream_200 pack adds 200 to the 100 coins
        // and consumes the pack.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", store.addOwnedPurchase("cream_200")));
        assertEquals(300, MoneyUtils.getMoney());
        assertEquals(0, owned());
    }

    @Test
    public void purchaseResultErrorsShowTheirToasts() {
        final GuessWordLevelActivity activity = open(GuessWordLevelActivity.class);
        for (final int[] answer : STORE_ANSWERS) {
            // Each error code in the result intent shows its own toast.
            activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", answer[0]));
            assertEquals(app.getString(answer[1]), ShadowToast.getTextOfLatestToast());
        }
        // Code 5 has already shown the general error, so the toasts are cleared first. This proves
        // that code 0 with no purchase data shows that error again; the coins stay at 100.
        ShadowToast.reset();
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        assertEquals(app.getString(R.string.error_buy_cream), ShadowToast.getTextOfLatestToast());
        assertEquals(100, MoneyUtils.getMoney());
    }

    @Test
    public void moneyStartsAt100AndIsNotClamped() {
        assertEquals(100, MoneyUtils.getMoney());
        // Taking 140 from 100 gives -40; the balance has no floor at zero.
        MoneyUtils.removeMoney(140);
        assertEquals(-40, MoneyUtils.getMoney());
    }

    @Test
    public void skuTitleIsCutAtTheLastBracket() {
        // Everything from the last opening bracket on, with the space before it, is dropped:
        // "Cream (big) (Game)" keeps "Cream (big)". A title with no bracket throws
        // StringIndexOutOfBoundsException.
        assertEquals("Cream (big)", new IabHelper.SkuDetails("cream_500", "inapp", "1", "Cream (big) (Game)", "d").m_title);
        try {
            new IabHelper.SkuDetails("cream_500", "inapp", "1", "Cream", "d");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void randomStringHasTheLengthAndSymbolsAskedFor() {
        // The string has forty characters, each a digit or a lower-case letter, and a length of 0
        // throws IllegalArgumentException.
        final String payload = new RandomString(40).nextString();
        assertTrue(payload, payload.matches("[0-9a-z]{40}"));
        try {
            new RandomString(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
