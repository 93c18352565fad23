/*
 * Colours placed-letter cells for the base letter grid: the first openedLettersCount filled cells
 * show the correct colour, and later ones show the applied drawable.
 */
package ru.priradex.guessimage.adapter;

import ru.priradex.guessimagehard.R;

public class AppliedLettersAdapter extends LettersAdapter {

    private final int m_openedLettersCount;

    public AppliedLettersAdapter(char[] letters, int imageSize, int openedLettersCount) {
        super(letters, imageSize);
        m_openedLettersCount = openedLettersCount;
    }

    @Override
    public int getLetterBackgroundResourceId(int position) {
        // With a count of 2, positions 0 and 1 use the correct colour, and position 2 onward uses
        // the applied drawable.
        return position < m_openedLettersCount ? R.color.letter_correct_bg : R.drawable.letter_applied_bg;
    }

    @Override
    public int getLetterEmptyBackgroundRes() {
        return R.color.letter_applied_bg;
    }

    @Override
    public String toString() {
        return "AppliedLettersAdapter{" +
                "m_openedLettersCount=" + m_openedLettersCount +
                '}';
    }
}
