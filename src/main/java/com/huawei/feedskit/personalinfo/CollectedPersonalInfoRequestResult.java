/*
 * Immutable holder that pairs a possibly null list of collected personal info items with a request
 * success flag; @Keep stops shrinking tools from removing or renaming the class and its getters.
 */
package com.huawei.feedskit.personalinfo;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.CollectedPersonInfo;

import java.util.List;

@Keep
public class CollectedPersonalInfoRequestResult {
    private final boolean isRequestSuccess;

    @Nullable
    private final List<CollectedPersonInfo> collectedPersonInfoList;


    public CollectedPersonalInfoRequestResult(@Nullable final List<CollectedPersonInfo> collectedPersonInfoList,
        final boolean isRequestSuccess) {
        // The list reference is stored as given, not copied.
        this.collectedPersonInfoList = collectedPersonInfoList;
        this.isRequestSuccess = isRequestSuccess;
    }

    @Keep
    @Nullable
    public List<CollectedPersonInfo> getCollectedPersonInfoList() {
        return collectedPersonInfoList;
    }

    @Keep
    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }
}
