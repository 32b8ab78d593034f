/*
 * Loads a serif typeface from a font file in the background and tells registered listeners once it
 * is ready. init starts the load on the disk IO executor. On success the typeface field is
 * replaced, and on the UI thread every listener still in the weak set is called and the set is
 * cleared. Until then, or if the file is missing, getTypeface returns Typeface.DEFAULT and no
 * listener is called.
 */
package com.huawei.feedskit.utils;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.cache.WeakHashSet;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Iterator;

public class SourceHanSerifCnTypeface {

    private static final String TAG = "SourceHanSerifCnTypeface";

    private static final String SOURCE_HAN_SERIF_CN = "SourceHanSerifCN.otf";

    /**
     * Held weakly, so a listener with no other strong reference may be dropped before it is
     * notified.
     */
    private WeakHashSet<FontLoadedListener> weakFontLoadedListeners;

    private Typeface typeface = Typeface.DEFAULT;

    public SourceHanSerifCnTypeface() {
        weakFontLoadedListeners = new WeakHashSet<>();
    }

    /**
     * 初始化
     *
     * @param fontDir font文件保存路径
     */
    public void init(@NonNull String fontDir) {
        if (StringUtils.isNotEmpty(fontDir)) {
            // Plain concatenation, so fontDir must already end with a path separator:
            // "/data/fonts/" gives "/data/fonts/SourceHanSerifCN.otf".
            asyncLoadTypeface(fontDir + SOURCE_HAN_SERIF_CN);
        }
    }

    /**
     * 加载字体
     *
     * @param fontPath font文件路径
     */
    private void asyncLoadTypeface(@NonNull String fontPath) {
        FeedsKitExecutors.instance()
                .diskIo()
                .submit(
                        () -> {
                            if (FileUtils.fileExists(fontPath)) {
                                typeface = Typeface.createFromFile(fontPath);
                                Logger.i(TAG, "load sourceHanSerifCn font finished");
                                ThreadUtils.postOnUiThread(
                                        () -> {
                                            for (Iterator<FontLoadedListener> iterator =
                                                            weakFontLoadedListeners.iterator();
                                                    iterator.hasNext(); ) {
                                                FontLoadedListener listener = iterator.next();
                                                listener.onFontLoaded();
                                            }
                                            // Clearing means each listener is notified at most
                                            // once. A listener added after this point is never
                                            // called, though getTypeface already returns the
                                            // loaded face by then.
                                            weakFontLoadedListeners.clear();
                                        });
                            }
                        });
    }

    public void addFontLoadedListeners(FontLoadedListener listener) {
        // Duplicate adds are ignored, so one listener is not called twice for the same load.
        if (!weakFontLoadedListeners.contains(listener)) {
            weakFontLoadedListeners.add(listener);
        }
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** font 加载监听器 */
    public interface FontLoadedListener {

        /** font 加载成功回调 */
        void onFontLoaded();
    }
}
