/*
 * Grid for a wrong answer: filled cells before openedLettersCount keep the correct colour, later
 * filled cells use the incorrect drawable, and space cells use the incorrect colour.
 */
package ru.priradex.guessimage.adapter;

import ru.priradex.guessimagehard.R;

public class IncorrectLettersAdapter extends LettersAdapter {

    private final int m_openedLettersCount;

    public IncorrectLettersAdapter(char[] letters, int imageSize, int openedLettersCount) {
        super(letters, imageSize);
        m_openedLettersCount = openedLettersCount;
    }

    @Override
    public int getLetterBackgroundResourceId(int position) {
        // A count of 0 marks every filled cell as incorrect.
        return position < m_openedLettersCount ? R.color.letter_correct_bg : R.drawable.letter_incorrect_bg;
    }

    @Override
    public int getLetterEmptyBackgroundRes() {
        return R.color.letter_incorrect_bg;
    }

    @Override
    public String toString() {
        return "IncorrectLettersAdapter{" +
                "m_openedLettersCount=" + m_openedLettersCount +
                '}';
    }
}
