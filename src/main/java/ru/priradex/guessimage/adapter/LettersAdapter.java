/*
 * Shows a fixed array of characters as square text cells in an adapter view such as a grid.
 * getView styles each cell from the stored letters and sizes. It asks subclasses for two
 * backgrounds: one for a space character, and one chosen by position for any other character.
 * Subclasses differ only in those two choices.
 */
package ru.priradex.guessimage.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;

import ru.priradex.guessimage.App;
import ru.priradex.guessimage.activity.BaseActivity;
import ru.priradex.guessimagehard.R;

abstract class LettersAdapter extends BaseAdapter {

    /**
     * Private copy of the constructor's array, so later changes to the caller's array do not
     * change the cells.
     */
    private final char[] m_letters;
    private final int m_imageSize;
    private final float m_letterSize;

    LettersAdapter(char[] letters, int imageSize) {
        m_imageSize = imageSize;
        // Text size in pixels is 70% of the cell side, so a 100-pixel cell gets 70-pixel letters.
        m_letterSize = 0.7f * m_imageSize;
        final int len = letters.length;
        m_letters = new char[len];
        System.arraycopy(letters, 0, m_letters, 0, len);
    }

    @Override
    public int getCount() {
        return m_letters.length;
    }

    @Override
    public Object getItem(int i) {
        return m_letters[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled view when it is a TextView; otherwise it inflates a new cell with no
        // parent.
        final TextView letterView = view instanceof TextView ? (TextView) view : (TextView) View.inflate(App.s_context, R.layout.view_letter, null);
        letterView.setLayoutParams(new AbsListView.LayoutParams(m_imageSize, m_imageSize));
        // A space character marks an empty cell and takes the empty background instead of the
        // per-position one.
        letterView.setBackgroundResource(m_letters[i] == ' ' ? getLetterEmptyBackgroundRes() : getLetterBackgroundResourceId(i));
        letterView.setText(String.valueOf(m_letters[i]).toUpperCase());
        letterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_letterSize);
        letterView.setTypeface(BaseActivity.TYPEFACE_NORMAL);
        return letterView;
    }

    protected abstract int getLetterBackgroundResourceId(int position);

    protected abstract int getLetterEmptyBackgroundRes();

    @Override
    public String toString() {
        return "LettersAdapter{" +
                "m_letters=" + Arrays.toString(m_letters) +
                ", m_imageSize=" + m_imageSize +
                ", m_letterSize=" + m_letterSize +
                '}';
    }
}
