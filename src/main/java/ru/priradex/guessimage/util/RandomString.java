/*
 * Builds random strings of a fixed length from lowercase letters and digits, reusing one buffer
 * and one Random per instance, so concurrent calls on one instance can interleave writes to the
 * shared buffer.
 */
package ru.priradex.guessimage.util;

import java.util.Arrays;
import java.util.Random;

public class RandomString {

    /**
     * Filled once: indices 0-9 hold '0'-'9' and indices 10-35 hold 'a'-'z', so index 12 maps to
     * 'c'.
     */
    private static final char[] SYMBOLS = new char[36];
    private final Random m_random = new Random();
    private final char[] m_buf;

    static {
        for (int idx = 0; idx < 10; ++idx) SYMBOLS[idx] = (char) ('0' + idx);
        for (int idx = 10; idx < 36; ++idx) SYMBOLS[idx] = (char) ('a' + idx - 10);
    }

    public RandomString(int length) {
        if (length < 1) throw new IllegalArgumentException("length < 1: " + length);
        m_buf = new char[length];
    }

    public String nextString() {
        for (int idx = 0; idx < m_buf.length; ++idx)
            m_buf[idx] = SYMBOLS[m_random.nextInt(SYMBOLS.length)];
        return new String(m_buf);
    }

    @Override
    public String toString() {
        return "RandomString{" +
                "m_random=" + m_random +
                ", m_buf=" + Arrays.toString(m_buf) +
                '}';
    }
}
