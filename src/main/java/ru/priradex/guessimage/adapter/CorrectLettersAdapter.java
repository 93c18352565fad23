/*
 * Letter grid that paints every cell, filled or space, with the correct-letter colour, so a space
 * shows no separate empty background.
 */
package ru.priradex.guessimage.adapter;

import ru.priradex.guessimagehard.R;

public class CorrectLettersAdapter extends LettersAdapter {

    public CorrectLettersAdapter(char[] letters, int imageSize) {
        super(letters, imageSize);
    }

    @Override
    public int getLetterBackgroundResourceId(int position) {
        return R.color.letter_correct_bg;
    }

    @Override
    public int getLetterEmptyBackgroundRes() {
        return R.color.letter_correct_bg;
    }

}
