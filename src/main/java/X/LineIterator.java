/*
 * Iterator over the lines of a text, split as Kotlin's lines() splits them.
 */
package X;

import java.util.Iterator;

import kotlin.text.StringsKt;

/** The lines of a text, split at \r\n, \n and \r. */
public final class LineIterator implements Iterator<String> {
    public final Iterator<String> lines;

    public LineIterator(CharSequence text) {
        this.lines = StringsKt.lines(text).iterator();
    }

    @Override
    public boolean hasNext() {
        return this.lines.hasNext();
    }

    @Override
    public String next() {
        return this.lines.next();
    }
}
