/*
 * Reads typed field values of nodes from a native node store through JNI. Each node is named by a
 * Long key and each field by a canonical name. Every typed getter goes through cachedField, which
 * either calls the native reader directly or memoizes the decoded result in a ConcurrentHashMap
 * keyed by field type, name and node key. Native readers return scalars with in-band sentinels
 * (Long.MIN_VALUE, Long.MAX_VALUE, NaN, a Char), and the decode helpers turn them into nulls,
 * asking fieldStateNative only when a sentinel shows up. Node results are wrapped as Node objects
 * bound to this store, and the companion builds new stores from native trees or updaters.
 */
package com.facebook.pando

import X.CacheKey
import X.FieldType
import X.NativeLibraryLoader
import X.Node
import X.NullMarker
import com.facebook.jni.HybridClassBase
import com.google.common.collect.ImmutableList
import java.util.concurrent.ConcurrentHashMap

/**
 * A map passed as fieldCache may be shared with other stores, and it is used only when
 * useUncachedNodeStoreJNI is false.
 */
open class NodeStoreJNI @JvmOverloads constructor(
    @JvmField val useUncachedNodeStoreJNI: Boolean,
    fieldCache: ConcurrentHashMap<CacheKey<*>, Any>? = null
) : HybridClassBase() {
    // Null when uncached; otherwise the given cache, or a new one if none was passed in
    @JvmField
    val fieldsByCanonicalNameCache: ConcurrentHashMap<CacheKey<*>, Any>? = when {
        // This branch comes first, so the uncached flag wins: true with a non-null fieldCache
        // still yields null and the passed map is ignored.
        useUncachedNodeStoreJNI -> null
        fieldCache == null -> ConcurrentHashMap<CacheKey<*>, Any>()
        else -> fieldCache
    }

//---------------------------------------------------------------------------------------------------------------------------------------------
    // Node
    internal fun node(hybridKey: Long): Node = Node(this, hybridKey)

//---------------------------------------------------------------------------------------------------------------------------------------------
    // Field (Data)
    open fun fieldCache(): ConcurrentHashMap<CacheKey<*>, Any>? = fieldsByCanonicalNameCache

    // Returns the cached value for the key, loading and storing it on a miss; null results are stored as NullMarker
    open fun <T> cachedValue(map: ConcurrentHashMap<CacheKey<*>, Any>, key: CacheKey<*>, loader: () -> T): T? {
        var value = map[key]
        if (value == null) {
            // ConcurrentHashMap rejects null values, so an absent result is stored as NullMarker;
            // later hits return null without running the loader again.
            value = loader() ?: NullMarker
            // If two threads miss at once, both run the loader, but putIfAbsent keeps the first
            // stored value and hands it back to the other thread, so all callers see the same
            // cached object.
            value = map.putIfAbsent(key, value) ?: value
        }
        // The identity check works because NullMarker is the single sentinel stored for null
        // loads.
        if (value === NullMarker) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Being inline with a crossinline r lets the native read run inside the loader lambda given to
     * cachedValue, where a non-local return would not be allowed. The getters read the field
     * directly, not fieldCache(), so overriding fieldCache() does not change their caching.
     */
    private inline fun <R> cachedField(nodeKey: Long, nameKey: String, fieldTypeIndicator: FieldType, crossinline r: (String) -> R): R? {
        fieldsByCanonicalNameCache
                ?: return r(nameKey) // Without a field cache, load the field directly
        // CacheKey includes the FieldType, so reading one name on one node as Int and as Long
        // creates two separate entries.
        return cachedValue(
            fieldsByCanonicalNameCache,
            CacheKey(fieldTypeIndicator, nameKey, nodeKey),
            { r(nameKey) }
        )
    }

    /**
     * The key is kept if it is neither Long.MIN_VALUE nor Long.MAX_VALUE, or if fieldStateAt
     * returns 'v'. Short-circuiting means fieldStateAt runs only for those two values: 42 returns
     * 42 with no call, while MAX_VALUE with state 'i' returns null.
     */
    fun decodeNodeKey(nodeKey: Long, fieldStateAt: () -> Char): Long? {
        return if ((nodeKey != Long.MIN_VALUE && nodeKey != Long.MAX_VALUE) || fieldStateAt() == 'v') nodeKey else null
    }

    /**
     * No state lookup is made here, so both extremes always map to null. Any other value is
     * narrowed with toInt, which keeps only its low 32 bits.
     */
    fun decodeIntField(value: Long): Int? {
        return if (value == Long.MIN_VALUE || value == Long.MAX_VALUE) null else value.toInt()
    }

    /**
     * Same rule as decodeNodeKey: MIN_VALUE or MAX_VALUE becomes null unless fieldStateAt reports
     * 'v', and then it is returned unchanged.
     */
    fun decodeLongField(value: Long, fieldStateAt: () -> Char): Long? {
        return if ((value == Long.MIN_VALUE || value == Long.MAX_VALUE) && fieldStateAt() != 'v') null else value
    }

    /**
     * NaN is the marker here, and isNaN is needed because NaN never equals itself. A NaN with
     * state 'v' comes back as NaN.
     */
    fun decodeDoubleField(value: Double, fieldStateAt: () -> Char): Double? {
        return if (value.isNaN() && fieldStateAt() != 'v') null else value
    }

    /**
     * Any Char other than 't' or 'f' yields null.
     */
    fun decodeBooleanField(value: Char): Boolean? {
        return when (value) {
            't' -> true
            'f' -> false
            else -> null
        }
    }

    /**
     * Each key gets a new Node bound to this store, in list order, and the builder is presized to
     * the key count.
     */
    private fun mapToNodes(nodeKeyList: ImmutableList<Long>): ImmutableList<Node> {
        return with(ImmutableList.builderWithExpectedSize<Node>(nodeKeyList.size)) {
            for (nodeKey in nodeKeyList) {
                add(node(nodeKey))
            }

            build()
        }
    }

//---------------------------------------------------------------------------------------------------------------------------------------------
    // Scalar Field
    internal fun fieldIsSetForNodeKey(nodeKey: Long, canonicalName: String): Boolean {
        // fieldIsSetNative is declared to return a non-null Boolean, so entries written under this
        // Presence key are never NullMarker and the !! holds for them.
        return cachedField(nodeKey, canonicalName, FieldType.Presence) {
            fieldIsSetNative(nodeKey, canonicalName)
        }!!
    }

    internal fun intFieldForNodeKey(nodeKey: Long, canonicalName: String): Int? {
        return cachedField(nodeKey, canonicalName, FieldType.Int) {
            decodeIntField(intFieldNative(nodeKey, canonicalName))
        }
    }

    internal fun longFieldForNodeKey(nodeKey: Long, canonicalName: String): Long? {
        return cachedField(nodeKey, canonicalName, FieldType.Long) {
            // This lambda, passing 'i' as ifAbsent, is invoked only when the raw value is one of
            // the two sentinels.
            decodeLongField(longFieldNative(nodeKey, canonicalName)) {
                fieldStateNative(nodeKey, canonicalName, 'i')
            }
        }
    }

    internal fun doubleFieldForNodeKey(nodeKey: Long, canonicalName: String): Double? {
        return cachedField(nodeKey, canonicalName, FieldType.Double) {
            decodeDoubleField(doubleFieldNative(nodeKey, canonicalName)) {
                fieldStateNative(nodeKey, canonicalName, 'i')
            }
        }
    }

    internal fun booleanFieldForNodeKey(nodeKey: Long, canonicalName: String): Boolean? {
        return cachedField(nodeKey, canonicalName, FieldType.Boolean) {
            decodeBooleanField(booleanFieldNative(nodeKey, canonicalName))
        }
    }

    internal fun stringFieldForNodeKey(nodeKey: Long, canonicalName: String): String? {
        return cachedField(nodeKey, canonicalName, FieldType.String) {
            stringFieldNative(nodeKey, canonicalName)
        }
    }

//---------------------------------------------------------------------------------------------------------------------------------------------
    // Node Field
    internal fun nodeFieldForNodeKey(nodeKey: Long, canonicalName: String): Node? {
        // The cache holds the decoded child key, not the Node, so every call builds a fresh Node
        // wrapper for the same key.
        return cachedField(nodeKey, canonicalName, FieldType.Node) {
            decodeNodeKey(nodeFieldNative(nodeKey, canonicalName)) {
                fieldStateNative(nodeKey, canonicalName, 'i')
            }
        }?.let { childKey ->
            node(childKey)
        }
    }

//---------------------------------------------------------------------------------------------------------------------------------------------
    // List Field
    internal fun listFieldHasNullItemsForNodeKey(nodeKey: Long, canonicalName: String): Boolean {
        // As with presence, the native reader returns a non-null Boolean, so the !! below holds
        // for entries written here.
        return cachedField(nodeKey, canonicalName, FieldType.ListHasNullItems) {
            listFieldHasNullItemsNative(nodeKey, canonicalName)
        }!!
    }

    /**
     * Lists are cached as returned by native code, so all callers for one key share the same
     * ImmutableList instance.
     */
    internal fun intListFieldForNodeKey(nodeKey: Long, canonicalName: String): ImmutableList<Int>? {
        return cachedField(nodeKey, canonicalName, FieldType.IntList) {
            intListFieldNative(nodeKey, canonicalName)
        }
    }

    internal fun longListFieldForNodeKey(nodeKey: Long, canonicalName: String): ImmutableList<Long>? {
        return cachedField(nodeKey, canonicalName, FieldType.LongList) {
            longListFieldNative(nodeKey, canonicalName)
        }
    }

    internal fun doubleListFieldForNodeKey(nodeKey: Long, canonicalName: String): ImmutableList<Double>? {
        return cachedField(nodeKey, canonicalName, FieldType.DoubleList) {
            doubleListFieldNative(nodeKey, canonicalName)
        }
    }

    internal fun booleanListFieldForNodeKey(nodeKey: Long, canonicalName: String): ImmutableList<Boolean>? {
        return cachedField(nodeKey, canonicalName, FieldType.BooleanList) {
            booleanListFieldNative(nodeKey, canonicalName)
        }
    }

    internal fun stringListFieldForNodeKey(nodeKey: Long, canonicalName: String): ImmutableList<String>? {
        return cachedField(nodeKey, canonicalName, FieldType.StringList) {
            stringListFieldNative(nodeKey, canonicalName)
        }
    }

//---------------------------------------------------------------------------------------------------------------------------------------------
    // Node List Field
    internal fun nodeListFieldForNodeKey(nodeKey: Long, canonicalName: String): ImmutableList<Node>? {
        // Only the key list is cached, and mapToNodes rebuilds the Node list on every call.
        return cachedField(nodeKey, canonicalName, FieldType.NodeList) {
            nodeListFieldNative(nodeKey, canonicalName)
        }?.let { nodeKeyList ->
            mapToNodes(nodeKeyList)
        }
    }

//---------------------------------------------------------------------------------------------------------------------------------------------
    // Tree Updater
    fun apply(treeUpdater: TreeUpdaterJNI): NodeWithStore = applyNative(treeUpdater)
    /**
     * The NodeWithStore returned carries its own store reference, which callers should use to read
     * the resulting root.
     */
    private external fun applyNative(treeUpdater: TreeUpdaterJNI): NodeWithStore
    fun applyToRoot(rootNodeKey: Long, treeUpdater: TreeUpdaterJNI): NodeWithStore = applyToRootNative(rootNodeKey, treeUpdater)
    private external fun applyToRootNative(rootNodeKey: Long, treeUpdater: TreeUpdaterJNI): NodeWithStore

    /**
     * rootNode is declared in the body, so it is not part of equals, hashCode or copy: two
     * instances with the same store and key compare equal. It is built eagerly when an instance is
     * constructed.
     */
    data class NodeWithStore(val store: NodeStoreJNI, val rootNodeKey: Long) {
        val rootNode: Node = store.node(rootNodeKey)
    }

    companion object {
        /**
         * This runs when the class is initialized, so the library is loaded before any native
         * method reached through this class.
         */
        init {
            NativeLibraryLoader.loadLibrary("pando-jni")
        }

        @JvmStatic
        fun fromTree(treeJNI: TreeJNI): NodeWithStore {
            // Always passes false for the uncached flag.
            return fromTreeNative(treeJNI, false)
        }

        @JvmStatic
        fun fromUpdater(treeUpdaterJNI: TreeUpdaterJNI): NodeWithStore {
            return fromUpdaterNative(treeUpdaterJNI, false)
        }

        @JvmStatic
        private external fun fromTreeNative(treeJSON: TreeJNI, useUncachedNodeStoreJNI: Boolean): NodeWithStore

        @JvmStatic
        private external fun fromUpdaterNative(treeUpdaterJSON: TreeUpdaterJNI, useUncachedNodeStoreJNI: Boolean): NodeWithStore
    }

    /**
     * The getters pass 'i' as ifAbsent and call this only after a sentinel raw value, comparing
     * the answer with 'v'.
     */
    external fun fieldStateNative(nodeKey: Long, canonicalName: String, ifAbsent: Char): Char

    external fun fieldIsSetNative(nodeKey: Long, canonicalName: String): Boolean

    /**
     * Returns Long, so the sentinels Long.MIN_VALUE and Long.MAX_VALUE checked by decodeIntField
     * lie outside the Int range.
     */
    external fun intFieldNative(nodeKey: Long, canonicalName: String): Long

    external fun longFieldNative(nodeKey: Long, canonicalName: String): Long

    external fun doubleFieldNative(nodeKey: Long, canonicalName: String): Double

    /**
     * The Char result is mapped by decodeBooleanField, 't' to true and 'f' to false.
     */
    external fun booleanFieldNative(nodeKey: Long, canonicalName: String): Char

    external fun stringFieldNative(nodeKey: Long, canonicalName: String): String?

    external fun nodeFieldNative(nodeKey: Long, canonicalName: String): Long

    external fun listFieldHasNullItemsNative(nodeKey: Long, canonicalName: String): Boolean

    external fun intListFieldNative(nodeKey: Long, canonicalName: String): ImmutableList<Int>?

    external fun longListFieldNative(nodeKey: Long, canonicalName: String): ImmutableList<Long>?

    external fun doubleListFieldNative(nodeKey: Long, canonicalName: String): ImmutableList<Double>?

    external fun booleanListFieldNative(nodeKey: Long, canonicalName: String): ImmutableList<Boolean>?

    external fun stringListFieldNative(nodeKey: Long, canonicalName: String): ImmutableList<String>?

    external fun nodeListFieldNative(nodeKey: Long, canonicalName: String): ImmutableList<Long>?
}
