/*
 * Keeps the coin balance as one int in a private preferences file. A balance never written reads
 * as 100. Each change reads the current value, adds or subtracts, and commits. The static
 * preferences field needs App.s_context set before this class is first used.
 */
package ru.priradex.guessimage;

import android.content.Context;
import android.content.SharedPreferences;

public final class MoneyUtils {
    final private static String PREFERENCES_NAME = "moneyPreferences";
    final private static SharedPreferences PREFERENCES = App.s_context
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    private final static String PREFERENCE_NAME_MONEY_COUNT = "money";
    private final static int MONEY_FOR_LEVEL = 4;
    private final static int MONEY_FOR_START = 100;
    private static final int MONEY_FOR_SCRATCH = 40;

    private MoneyUtils() {
        super();
    }

    public static int getMoney() {
        return PREFERENCES.getInt(PREFERENCE_NAME_MONEY_COUNT, MONEY_FOR_START);
    }

    private static void saveMoney(final int count) {
        // commit writes synchronously, so a getMoney right after sees the new value.
        PREFERENCES.edit().putInt(PREFERENCE_NAME_MONEY_COUNT, count).commit();
    }

    /**
     * A negative count lowers the balance, the same as removeMoney.
     */
    public static void addMoney(final int count) {
        saveMoney(getMoney() + count);
    }

    public static void addLevelMoney() {
        addMoney(MONEY_FOR_LEVEL);
    }

    public static void addScratchMoney() {
        addMoney(MONEY_FOR_SCRATCH);
    }

    public static void removeMoney(final int count) {
        saveMoney(getMoney() - count);
    }
}
