package X;

public final class LineSplitter {
    public final CharSequence input;

    public LineSplitter(CharSequence input) {
        this.input = input;
    }
}
