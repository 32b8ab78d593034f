package com.huawei.feedskit.data.report.model;

import static com.huawei.feedskit.data.report.model.AdAppInfoShowFromFeedsDataModel.AD_APP_CLICK_FROM;
import static com.huawei.feedskit.data.report.model.AdAppInfoShowFromFeedsDataModel.CLICK_FROM_DETAIL;
import static com.huawei.feedskit.data.report.model.AdAppInfoShowFromFeedsDataModel.CLICK_FROM_LIST;
import static com.huawei.feedskit.data.report.model.AdAppInfoShowFromFeedsDataModel.SCENE_PRIVACY;
import static org.junit.Assert.assertNotEquals;

import com.huawei.feedskit.data.report.model.AdAppInfoShowFromFeedsDataModel.AdAppInfoShowData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad app info display report tells where the user opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAppInfoShowFromFeedsDataModelTest {
    @Test
    public void aDisplayFromTheListAndOneFromTheDetailPageReportDifferentLocations() {
        String fromList = new AdAppInfoShowData(SCENE_PRIVACY, "u1", CLICK_FROM_LIST).toMap().get(AD_APP_CLICK_FROM);
        String fromDetail =
            new AdAppInfoShowData(SCENE_PRIVACY, "u1", CLICK_FROM_DETAIL).toMap().get(AD_APP_CLICK_FROM);
        assertNotEquals(fromList, fromDetail);
    }
}
