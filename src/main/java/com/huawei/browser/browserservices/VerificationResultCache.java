package com.huawei.browser.browserservices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores previous verification result and parameters to share across components. Primarily for
 * use by the {@link OriginVerifier}.
 */
public class VerificationResultCache {
    /**
     * All records live as one string set under this single key. Every add or remove reads, copies
     * and rewrites the whole set.
     */
    private static final String RELATIONSHIP_KEY = "relationship";

    private static final String CACHE_NAME = "verification_result_cache";

    @Nullable
    private static volatile VerificationResultCache instance;

    // BaseSpManager是通过存储键值对形式来持久化数据的一个类。
    private final BaseSpManager storage = new BaseSpManager(AppContextHolder.getAppContext(), CACHE_NAME);

    // 确保整个进程采用单例模式
    public static VerificationResultCache getInstance() {
        // Double-checked locking relies on instance being volatile, so a half-built object is
        // never seen.
        if (instance == null) {
            // DCL模式
            synchronized (VerificationResultCache.class) {
                if (instance == null) {
                    instance = new VerificationResultCache();
                }
            }
        }
        return instance;
    }

    private VerificationResultCache() {}

    private void saveRelationships(Set<String> relationships) {
        storage.putStringSet(RELATIONSHIP_KEY, relationships);
    }

    /**
     * Add a relationship to the storage.
     *
     * @param relationship A {@link VerificationRecord} to be stored.
     */
    void addRelationship(VerificationRecord relationship) {
        // Null is ignored. Adding a key already present leaves the stored set unchanged.
        if (relationship == null) {
            return;
        }
        Set<String> relationshipSet = getRelationships();
        relationshipSet.add(relationship.toString());
        saveRelationships(relationshipSet);
    }

    /**
     * Clear all stored relationships.
     */
    void clearRelationships() {
        saveRelationships(Collections.emptySet());
    }

    /**
     * Get a new copy of all stored relationships.
     *
     * @return A set of all stored relationships.
     */
    @NonNull
    public Set<String> getRelationships() {
        Set<String> relationshipSet = storage.getStringSet(RELATIONSHIP_KEY, null);
        if (relationshipSet == null) {
            return new HashSet<>();
        }
        // Returns a copy, so callers may modify it without touching the stored set.
        return new HashSet<>(relationshipSet);
    }

    /**
     * Check if a relationship is stored or not.
     */
    boolean containsRelationship(VerificationRecord relationship) {
        if (relationship == null) {
            return false;
        }
        // Lookup is by exact key string, so any change in package, fingerprint, origin text or
        // relation is a miss.
        return getRelationships().contains(relationship.toString());
    }

    /**
     * Remove a relationship from the relationship set.
     */
    void removeRelationship(VerificationRecord relationship) {
        if (relationship == null) {
            return;
        }
        Set<String> relationshipSet = getRelationships();
        relationshipSet.remove(relationship.toString());
        saveRelationships(relationshipSet);
    }
}
