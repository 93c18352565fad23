/*
 * Letter grid where every filled cell uses the available-letter drawable and every space cell uses
 * the empty-place colour, whatever its position.
 */
package ru.priradex.guessimage.adapter;

import ru.priradex.guessimagehard.R;

public class AvailableLettersAdapter extends LettersAdapter {

    public AvailableLettersAdapter(char[] letters, int imageSize) {
        super(letters, imageSize);
    }

    @Override
    public int getLetterBackgroundResourceId(int position) {
        return R.drawable.letter_available_bg;
    }

    @Override
    public int getLetterEmptyBackgroundRes() {
        return R.color.letter_empty_place;
    }

}
