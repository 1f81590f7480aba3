/*
 * Holds one mutable pair of strings, a title and a body, set directly or through the constructor.
 */
package app.network.util;

public class TextPair {
    public String title;
    public String body;

    public TextPair() {
    }

    public TextPair(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
