/*
 * An insertion-ordered String-to-String map; the GraphQL client puts its success-log extras in it.
 */
package X;

import java.util.LinkedHashMap;

public final class MutableStringMap extends LinkedHashMap<String, String> {
}
