/*
 * Holds a text to be split into lines; the Engage publisher reads it back for a LineIterator.
 */
package X;

public final class LineSplitter {
    public final CharSequence input;

    public LineSplitter(CharSequence input) {
        this.input = input;
    }
}
