package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

/**
 * feedAdapter 的Translate 作用的 observer
 *
 */
public interface TranslateObserver {
    /**
     * 滑动事件
     * @param recyclerView recyclerView
     * @param scaleInfo info
     */
    @UiThread
    void onTranslate(@Nullable RecyclerView recyclerView,
                     @NonNull final SectionTitleScaleInfo scaleInfo);
}
