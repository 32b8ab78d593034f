/*
 * Tracks the last clicked search word as an id and a channel, and keeps them across activity
 * recreation through the owner's SavedStateRegistry. The constructor hooks a lifecycle observer
 * that registers this object as a provider on ON_CREATE and restores the pair from any saved
 * bundle. updateLastSearchWordInfo replaces the pair and refreshes the page of the previous
 * channel. clearLastSearchWordInfo drops the pair only for the matching channel. canShowSearchWord
 * lets list items check their own search id against the stored one.
 */
package com.huawei.feedskit.feedlist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 点击搜索词刷流
 */
public class SearchWordManage implements SavedStateRegistry.SavedStateProvider {
    /**
     * Besides tagging logs, this string is the key under which the provider is registered and its
     * bundle is restored.
     */
    private static final String TAG = "SearchWordManage";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_ID = "id";
    @Nullable
    private String mSearchWordId;
    @Nullable
    private String mSearchWordChannel;

    @Nullable
    private final NewsCustomViewPager mInfoFlowViewPager;

    public SearchWordManage(@Nullable NewsCustomViewPager viewPager) {
        mInfoFlowViewPager = viewPager;
        if (mInfoFlowViewPager != null) {
            // The pager's context is cast and handed to addObserver, which returns at once on
            // null; in that case the pair lives only in memory and is not saved.
            addObserver(ClassCastUtils.cast(mInfoFlowViewPager.getContext()));
        }
    }

    private void addObserver(@Nullable SavedStateRegistryOwner savedStateRegistryOwner) {
        if (savedStateRegistryOwner == null) {
            return;
        }

        // Registration waits for ON_CREATE because the registry can hand back restored state only
        // once its owner has been created.
        savedStateRegistryOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                final SavedStateRegistry registry = savedStateRegistryOwner.getSavedStateRegistry();
                // 注意：确保在调用registerSavedStateProvider()前调用unregisterSavedStateProvider()
                registry.unregisterSavedStateProvider(TAG);
                registry.registerSavedStateProvider(TAG, this);
                // The restored bundle is given out only once; a later ON_CREATE gets null here and
                // keeps the current fields.
                Bundle b = registry.consumeRestoredStateForKey(TAG);
                if (b != null) {
                    mSearchWordChannel = b.getString(KEY_CHANNEL);
                    mSearchWordId = b.getString(KEY_ID);
                }
            }
        });
    }

    private void refreshList(@Nullable String curSearchWordChannel, @Nullable String lastSearchWordChannel) {
        // Nothing is refreshed when there is no pager, no earlier channel, or the word stays in
        // the same channel; for example, moving from "A" to "B" refreshes page "A", but "A" to "A"
        // only logs.
        if (mInfoFlowViewPager == null || StringUtils.isEmpty(lastSearchWordChannel)
                || StringUtils.equals(curSearchWordChannel, lastSearchWordChannel)) {
            Logger.i(TAG, "refreshList channel:" + curSearchWordChannel
                    + " lastSearchWordChannel:" + lastSearchWordChannel);
            return;
        }

        // Only pages currently attached as children are scanned, and the loop stops at the first
        // NativeNewsListLayout whose formatted channel id matches, so its items re-bind against
        // the new id.
        for (int i = 0; i < mInfoFlowViewPager.getChildCount(); i++){
            NewsListPage newsListPage = ClassCastUtils.cast(mInfoFlowViewPager.getChildAt(i), NewsListPage.class);
            if (newsListPage instanceof NativeNewsListLayout && StringUtils.equals(newsListPage.getFormatedChannelId(), lastSearchWordChannel)) {
                newsListPage.notifyDataChange();
                break;
            }
        }
    }

    /**
     * 修改上次点击的搜索词信息。点击搜索词时调用。
     */
    public void updateLastSearchWordInfo(@Nullable String channel, @Nullable String searchId) {
        // The old channel must be read before the fields are overwritten, because refreshList
        // needs it to find the page to refresh.
        final String preChannel = mSearchWordChannel;
        this.mSearchWordId = searchId;
        this.mSearchWordChannel = channel;
        refreshList(channel, preChannel);
    }

    /**
     * 清除上次点击的搜索词。取消点击时调用
     */
    public void clearLastSearchWordInfo(@Nullable String channel){
        Logger.i(TAG, "clearLastSearchWordInfo channel:" + channel + " lastSearchWordChannel:" + mSearchWordChannel);
        // A cancel from any other channel is ignored, so clearing "B" leaves a word clicked in "A"
        // in place.
        if (!StringUtils.equals(channel, mSearchWordChannel)) {
            return;
        }
        mSearchWordId = null;
        mSearchWordChannel = null;
    }

    /**
     * search id是否需要显示
     *
     * @param itemViewSearchId item的searchID
     * @return 是否需要显示
     */
    public boolean canShowSearchWord(@Nullable String itemViewSearchId) {
        // An item shows the search word only when its id equals the id of the last click.
        return StringUtils.equals(mSearchWordId, itemViewSearchId);
    }

    /**
     * save status
     *
     * @return 保存的bundle
     */
    @NonNull
    @Override
    public Bundle saveState() {
        // The registry calls this when the owner saves state; null fields are written as null and
        // read back as null on restore.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL, mSearchWordChannel);
        bundle.putString(KEY_ID, mSearchWordId);
        return bundle;
    }
}
