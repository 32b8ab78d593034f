/*
 * Holds the page type and four content margins for the news list screen as LiveData for views to
 * observe. The page type starts as the H5 short video channel type. Each margin setter writes only
 * when the value differs, so observers are not called again for a repeated value.
 */
package com.huawei.feedskit.feedlist.h5;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 *
 * 本地或者H5资讯ViewModel
 */
public class H5NewsListViewModel extends AndroidViewModel {
    private static final String TAG = "H5NewsListViewModel";

    @NonNull
    public MutableLiveData<String> pageType = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Integer> contentMarginTop = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Integer> contentMarginBottom = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Integer> contentMarginStart = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Integer> contentMarginEnd = new MutableLiveData<>();

    public H5NewsListViewModel(@NonNull Application application) {
        super(application);
        // LiveData.setValue must run on the main thread, so the view model has to be created
        // there, and the margin setters must be called from it too.
        pageType.setValue(PageTypeManager.ChannelPageType.H5_SHORT_VIDEO_CHANNEL.getPageType());
    }

    /**
     * 设置外部修改的BottomMargin,值变化时才更新
     *
     * @param bottomMargin 底部边距
     */
    public void setContentMarginBottom(int bottomMargin) {
        // Compares against the unboxed current value, which is null until the first write, so the
        // value unbox gives for null decides whether a first call with that same number is skipped
        // and leaves the LiveData unset.
        if (SafeUnbox.unbox(contentMarginBottom.getValue()) != bottomMargin) {
            contentMarginBottom.setValue(bottomMargin);
        }
    }

    /**
     * 设置外部修改的EndMargin,值变化时才更新
     *
     * @param rightMargin Int
     */
    public void setContentMarginEnd(int rightMargin) {
        if (SafeUnbox.unbox(contentMarginEnd.getValue()) != rightMargin) {
            contentMarginEnd.setValue(rightMargin);
        }
    }

    /**
     * 设置外部修改的StartMargin,值变化时才更新
     *
     * @param leftMargin Int
     */
    public void setContentMarginStart(int leftMargin) {
        if (SafeUnbox.unbox(contentMarginStart.getValue()) != leftMargin) {
            contentMarginStart.setValue(leftMargin);
        }
    }

    /**
     * 设置外部修改的TopMargin,值变化时才更新
     *
     * @param topMargin 顶部边距
     */
    public void setContentMarginTop(int topMargin) {
        if (SafeUnbox.unbox(contentMarginTop.getValue()) != topMargin) {
            contentMarginTop.setValue(topMargin);
        }
    }
}
