package X;

import java.util.ArrayList;

public final class ListBuilder<E> extends ArrayList<E> {
}
