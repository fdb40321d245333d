/*
 * The list the GraphQL client builds its recommendations in: a plain ArrayList.
 */
package X;

import java.util.ArrayList;

public final class ListBuilder<E> extends ArrayList<E> {
}
