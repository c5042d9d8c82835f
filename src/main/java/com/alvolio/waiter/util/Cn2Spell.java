package com.alvolio.waiter.util;

import java.nio.charset.Charset;

/**
 * Chinese to pinyin initials, e.g. "宫保鸡丁" gives "GBJD", for dish mnemonic codes. Works on the
 * GB2312 level-1 characters, whose codes are ordered by pinyin; other characters are kept as
 * they are (letters upper-cased).
 */
public class Cn2Spell {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * GB2312 area-position codes where each initial's range starts.
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public static String getPinYinHeadChar(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(headChar(c));
        }
        return sb.toString();
    }

    private static char headChar(char c) {
        if (c < 128) {
            return Character.toUpperCase(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            if (code >= SEC_POS_VALUES[i] && code < SEC_POS_VALUES[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        return c;
    }
}
