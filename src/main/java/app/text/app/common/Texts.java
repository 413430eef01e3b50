package app.text.app.common;

/**
 * Joins the pieces of a text.
 */
public class Texts {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
