/*
 * Holds one puzzle: a level's picture and answer word, plus 16 shuffled letter tiles. getNextImage
 * finds a level's drawable and string by reflection on the generated R classes, using the field
 * name "level_" plus the number. When that fails, it reports the error to analytics and tries the
 * next number. The constructor fills the tiles from the word and random letters of the localized
 * alphabet.
 */
package ru.priradex.guessimage;

import com.google.analytics.tracking.android.StandardExceptionParser;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.Nullable;

import ru.priradex.guessimagehard.R;

public class GuessImage {
    public final static int LETTERS_COUNT = 16;
    public final int m_imageRes;
    public final String m_word;
    public final char[] m_letters;

    private GuessImage(final int imageRes, final String word) {
        super();
        m_imageRes = imageRes;
        m_word = word;
        m_letters = new char[LETTERS_COUNT];

        generateLetters();
    }

    @Nullable
    public static GuessImage getNextImage(int level, final App application) {
        GuessImage guessImage = null;

        // Resources are looked up by name; a missing level is skipped, up to 10 tries
        for (int counter = 0; counter < 10; counter++, level++) {
            try {
                // The R fields are static, so getInt ignores its argument. Both the drawable and
                // the string must exist, or the level counts as missing.
                final int imageRes = Class.forName(App.s_context.getPackageName() + ".R$drawable")
                        .getField("level_" + level).getInt(new Object());
                final String word = App.s_context.getString(Class.forName(App.s_context.getPackageName() + ".R$string")
                        .getField("level_" + level).getInt(new Object()));

                // The result does not record which level number was found. For example, asking for
                // 5 when only 6 exists returns level 6's picture and word.
                guessImage = new GuessImage(imageRes, word);
                break;
            } catch (final Exception e) {
                application.getTracker(App.TrackerName.APP_TRACKER)
                        .send(new HitBuilders.ExceptionBuilder()
                                .setDescription(new StandardExceptionParser(App.s_context, null)
                                        .getDescription(Thread.currentThread().getName(), e))
                                .setFatal(false)
                                .build());
            }
        }

        // Null when ten consecutive level numbers all fail, such as past the last level.
        return guessImage;
    }

    /**
     * Puts the word's characters first, then random alphabet letters up to 16, shuffles them, and
     * copies the first 16. For a 5-letter word, 11 filler letters are added, and fillers may
     * repeat word letters. For a word longer than 16, no filler is added and only 16 of its
     * shuffled letters are kept.
     */
    private void generateLetters() {
        final List<Character> letters = new ArrayList<>(LETTERS_COUNT);

        final int length = m_word.length();
        for (int index = 0; index < length; index++) {
            letters.add(m_word.charAt(index));
        }

        final Random random = new Random();
        final String langLetters = App.s_context.getString(R.string.alphabet);
        for (int index = m_word.length(); index < LETTERS_COUNT; index++) {
            letters.add(langLetters.charAt(random.nextInt(langLetters.length())));
        }

        Collections.shuffle(letters);

        for (int index = 0; index < LETTERS_COUNT; index++) {
            m_letters[index] = letters.get(index);
        }
    }

    @Override
    public String toString() {
        return "GuessImage{" +
                "m_imageRes=" + m_imageRes +
                ", m_word='" + m_word + '\'' +
                ", m_letters=" + Arrays.toString(m_letters) +
                '}';
    }
}
