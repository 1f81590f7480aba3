// Stand-in for the compat notification builder's text helper: caps a char sequence's length.
package a.g.d;

public class e {
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    // Returns the text cut to at most 5 KiB characters; null stays null.
    public static CharSequence a(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
