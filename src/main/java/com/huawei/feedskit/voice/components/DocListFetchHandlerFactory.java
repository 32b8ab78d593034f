/*
 * Keeps one fetch handler per delivery scene in a static SparseArray filled by
 * createAllDocListHandler, and hands these out by scene number.
 */
package com.huawei.feedskit.voice.components;

import static com.huawei.feedskit.voice.Constants.DEFAULT_SCENE;
import static com.huawei.feedskit.voice.Constants.MORNING_AND_EVENING_SCENE;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

public class DocListFetchHandlerFactory {
    private static final String TAG = "DocListFetchHandlerFactory";
    private static final SparseArray<DocListFetchHandler> DOC_LIST_HANDLER_MAP = new SparseArray<>();

    /**
     * Must run before getFetchHandler can find the scene handlers. Calling it again replaces both
     * stored handlers with new ones that have fresh fetch state.
     */
    public static void createAllDocListHandler(int maxCount, boolean isContentTimeVisible) {
        Logger.i(TAG, "create all doc list handler");
        DOC_LIST_HANDLER_MAP.append(DEFAULT_SCENE, new CommonDocListFetchHandler(maxCount,
                isContentTimeVisible));
        DOC_LIST_HANDLER_MAP.append(MORNING_AND_EVENING_SCENE, new NewspaperDocListFetchHandler(
                maxCount, isContentTimeVisible));
    }

    @NonNull
    public static DocListFetchHandler getFetchHandler(int deliveryScene) {
        // An unknown scene, or a call made before the handlers are created, gets a new
        // default-scene handler with maxCount 100 and the content-time flag false. A new handler
        // is built on every such call, so it shares no in-flight fetch with other callers.
        if (DOC_LIST_HANDLER_MAP.get(deliveryScene) == null) {
            return new CommonDocListFetchHandler(100,false);
        }
        return DOC_LIST_HANDLER_MAP.get(deliveryScene);
    }

}
