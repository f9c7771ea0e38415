/*
 * Generates fixed-length random strings from the 62 ASCII letters and digits. It uses SecureRandom
 * on API 19 and later and java.util.Random below that.
 */
package app.videoplayer.core;

import android.os.Build;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public class RandomStringGenerator {
    public static final String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String lowercaseLetters = letters.toLowerCase(Locale.ROOT);
    public static final String alphanumericChars = (letters + lowercaseLetters + "0123456789");
    public final char[] alphabet;
    public final char[] buffer;
    public final Random random;

    /**
     * length sets the size of every string produced and must be at least 1, or the constructor
     * throws IllegalArgumentException.
     */
    public RandomStringGenerator(int length) {
        Random secureRandom = new SecureRandom();
        String chars = alphanumericChars;
        if (length < 1) {
            throw new IllegalArgumentException();
        } else if (chars.length() >= 2) {
            if (Build.VERSION.SDK_INT >= 19) {
                secureRandom.getClass();
            } else {
                secureRandom = new Random();
            }
            this.random = secureRandom;
            this.alphabet = alphanumericChars.toCharArray();
            this.buffer = new char[length];
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Fills the shared buffer again on each call. new String copies the buffer, so strings already
     * returned do not change. For a length of 8, it makes 8 independent picks from the 62
     * characters.
     */
    public String randomString() {
        int i = 0;
        while (true) {
            char[] out = this.buffer;
            if (i >= out.length) {
                return new String(out);
            }
            char[] chars = this.alphabet;
            out[i] = chars[this.random.nextInt(chars.length)];
            i++;
        }
    }
}
