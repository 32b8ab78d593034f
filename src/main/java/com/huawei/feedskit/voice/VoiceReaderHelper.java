/*
 * Keeps one lazily created instance per process. That instance owns a single DataProviderImpl,
 * built in the constructor, and an optional FeedsNetwork that is supplied from outside. Callers
 * reach both through instance().
 */
package com.huawei.feedskit.voice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.feedskit.voice.data.DataProvider;
import com.huawei.feedskit.voice.data.impl.DataProviderImpl;

public class VoiceReaderHelper {
    @NonNull
    private final DataProvider dataProvider;
    @Nullable
    private static volatile VoiceReaderHelper sInstance;
    @Nullable
    private FeedsNetwork feedsNetwork;

    private VoiceReaderHelper() {
        dataProvider = new DataProviderImpl();
    }

    public static VoiceReaderHelper instance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (VoiceReaderHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoiceReaderHelper();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    public DataProvider getDataProvider() {
        return dataProvider;
    }

    @Nullable
    public FeedsNetwork getFeedsNetwork() {
        return feedsNetwork;
    }

    public void setFeedsNetwork(@Nullable FeedsNetwork feedsNetwork) {
        this.feedsNetwork = feedsNetwork;
    }
}
