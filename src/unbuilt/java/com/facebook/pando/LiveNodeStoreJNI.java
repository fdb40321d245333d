/*
 * Adds a snapshot generation, a field cache and a root node key to NodeStoreJNI, but every path
 * shown ends in an exception. Both constructors throw from failBeforeInit, and cachedValue throws
 * whether or not the key is present.
 */
package com.facebook.pando;

import X.CacheKey;
import X.ConstructorMarker;
import X.ExceptionFactory;
import X.FieldCache;
import X.Preconditions;
import X.ValueProvider;

import java.util.concurrent.ConcurrentHashMap;

public final class LiveNodeStoreJNI extends NodeStoreJNI {
    public long snapshotGeneration;
    public FieldCache fieldCache;
    public long rootNodeKey;

    // Construction always fails before the superclass constructor runs.
    public LiveNodeStoreJNI(TreeJNI treeJNI, FieldCache fieldCache, long rootNodeKey) {
        super(failBeforeInit());
    }

    public LiveNodeStoreJNI(TreeJNI treeJNI, FieldCache fieldCache, long rootNodeKey, ConstructorMarker marker) {
        super(failBeforeInit());
    }

    /**
     * Declared to return boolean only so it can sit inside the super(...) argument; it never
     * returns normally.
     */
    private static boolean failBeforeInit() {
        throw ExceptionFactory.create("getFieldsByCanonicalNameCache");
    }

    /**
     * Static accessor that lets code outside the class read rootNodeKey.
     */
    public static final long access$getRootNodeKey$p(LiveNodeStoreJNI store) {
        return store.rootNodeKey;
    }

    private final native long initHybridForLiveTreeNative(TreeJNI treeJNI);

    @Override // com.facebook.pando.NodeStoreJNI
    public <T> T cachedValue(ConcurrentHashMap<CacheKey<?>, Object> cache, CacheKey<?> key, ValueProvider<? extends T> block) {
        Preconditions.checkNotNull(cache, key, block);
        if (cache.get(key) != null) {
            throw ExceptionFactory.create("getGeneration");
        }
        // On a cache miss the provider still runs before the throw, so its side effects happen.
        block.provide();
        throw ExceptionFactory.create("currentGeneration");
    }
}
