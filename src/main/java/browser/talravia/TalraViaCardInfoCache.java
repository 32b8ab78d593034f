/*
 * Process-wide singleton that caches internal push cards for two pages, the feeds page and the
 * browser page, each in its own map from card to the time it was stored. A request first looks for
 * a cached card younger than that page's configured expiry and hands it to the callback at once.
 * Otherwise it asks the request manager, and when a card arrives it stores the card with the
 * current time before passing it on. Expired entries are dropped only lazily during a search;
 * cards can also be removed from both maps or cleared entirely.
 */
package browser.talravia;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.talravia.TalraViaCardInfoRequestManager;
import com.huawei.feedskit.talravia.TalraViaCardInfoRequestManager.TalraViaRequestCallBack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Purpose : Get or cache internal push card info, include feeds page card and browser page card
 */
public class TalraViaCardInfoCache {
    /**
     * Channel and scene ids sent with feeds page requests; the BR pair below is used for browser
     * page requests.
     */
    private static final String FE_CHANNEL_ID = "HW_INTERNAL_PUSH_FE_VI_ZH";
    private static final int FE_SCENE_ID = 48;
    private static final String BR_CHANNEL_ID = "HW_INTERNAL_PUSH_BR_VI_ZH";
    private static final int BR_SCENE_ID = 49;

    private static final String LOG_TAG = "TalraViaCardInfoCache";

    private static final int CACHE_CAPACITY = 1000;

    /**
     * Maps each feeds page card to its insertion time in milliseconds. Putting an equal card again
     * replaces its timestamp.
     */
    @NonNull
    private final Map<TalraViaNewsFeedInfo, Long> feCardCache = new HashMap<>();

    @NonNull
    private final Map<TalraViaNewsFeedInfo, Long> brCardCache = new HashMap<>();

    @NonNull
    private final TalraViaCardInfoRequestManager requestManager =
            new TalraViaCardInfoRequestManager();

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    @Nullable
    private static volatile TalraViaCardInfoCache instance;

    private TalraViaCardInfoCache() {
    }

    /**
     * Clears both the feeds page and the browser page card caches.
     */
    public void clearCache() {
        Logger.infoLog(LOG_TAG, "clear");
        feCardCache.clear();
        brCardCache.clear();
    }

    /**
     * request feeds page internal push card
     *
     * @param context                     context
     * @param talraViaRequestCallBack internal push request callback
     */
    public void requestFeCard(@NonNull final Context context,
        @NonNull TalraViaRequestCallBack talraViaRequestCallBack) {
        // The configured expiry is in seconds and is converted to milliseconds, so 300 becomes
        // 300000.
        long feExpiredTime = ClientDiversionConfigHelper.getFeedsHomePageExpiredTime() * 1000;
        requestWithCache(context, FE_CHANNEL_ID, FE_SCENE_ID, talraViaRequestCallBack, feCardCache, feExpiredTime);
    }

    private void requestWithCache(@NonNull final Context context, @NonNull String channelId, int sceneId,
        @NonNull TalraViaRequestCallBack callback, @NonNull Map<TalraViaNewsFeedInfo, Long> cardCache,
        long expiredTime) {
        // A cache hit calls back synchronously on the caller's thread. A miss calls back from the
        // request manager's response instead.
        TalraViaNewsFeedInfo newsFeedInfo = findUnexpiredCard(cardCache, expiredTime);
        // cache card
        if (newsFeedInfo != null) {
            Logger.infoLog(LOG_TAG, "return from cache");
            callback.requestCallback(newsFeedInfo);
            return;
        }
        // The callback closes over this page's own map, so each response fills the cache it was
        // requested for.
        requestManager.request(context, channelId, sceneId,
            newsFeedInfo1 -> cacheAndCallback(cardCache, callback, newsFeedInfo1));
    }

    private static void cacheAndCallback(Map cardCache, TalraViaRequestCallBack callback,
        TalraViaNewsFeedInfo newsFeedInfo1) {
        // A null response is forwarded to the callback but never cached.
        if (newsFeedInfo1 != null) {
            cardCache.put(newsFeedInfo1, System.currentTimeMillis());
        }
        callback.requestCallback(newsFeedInfo1);
    }

    /**
     * Creates the singleton lazily. The second null check inside the lock stops two racing threads
     * from both constructing one.
     */
    public static TalraViaCardInfoCache getInstance() {
        if (instance == null) {
            synchronized (TalraViaCardInfoCache.class) {
                if (instance == null) {
                    instance = new TalraViaCardInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * request browser page internal push card
     *
     * @param context                     context
     * @param talraViaRequestCallBack internal push request callback
     */
    public void requestBrCard(@NonNull final Context context,
        @NonNull TalraViaRequestCallBack talraViaRequestCallBack) {
        long brExpiredTime = ClientDiversionConfigHelper.getBrowserPageExpiredTime() * 1000;
        requestWithCache(context, BR_CHANNEL_ID, BR_SCENE_ID, talraViaRequestCallBack, brCardCache, brExpiredTime);
    }

    /**
     * remove card from cache
     *
     * @param talraViaNewsFeedInfo card data to be removed from both caches
     */
    public void removeCard(@Nullable TalraViaNewsFeedInfo talraViaNewsFeedInfo) {
        Logger.infoLog(LOG_TAG, "remove");
        // A null card is ignored. Otherwise the card is removed from both maps, whichever one
        // holds it.
        if (talraViaNewsFeedInfo == null) {
            return;
        }
        feCardCache.remove(talraViaNewsFeedInfo);
        brCardCache.remove(talraViaNewsFeedInfo);
    }

    // Iterate over the hash table, dropping expired entries until a valid card is found
    @Nullable
    private TalraViaNewsFeedInfo findUnexpiredCard(Map<TalraViaNewsFeedInfo, Long> cardCache,
        long expiredTime) {
        long nowTime = System.currentTimeMillis();
        Iterator<Map.Entry<TalraViaNewsFeedInfo, Long>> iterator = cardCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<TalraViaNewsFeedInfo, Long> entry = iterator.next();
            // An age exactly equal to expiredTime still counts as valid. A zero expiry keeps only
            // cards stored within the same millisecond.
            if (nowTime - entry.getValue() <= expiredTime) {
                return entry.getKey();
            } else {
                iterator.remove();
            }
        }
        return null;
    }
}
