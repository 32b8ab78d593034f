package com.huawei.browser.viewmodel.impl;

import static org.junit.Assert.assertEquals;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.search.ranking.SearchRankingConfigManager;
import com.huawei.browser.viewmodel.UiChangeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The search page's view model hands its search channel on to the ranking lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class)
public class SearchViewModelImplTest {

    @Test
    public void searchChannelReachesTheRankingConfig() {
        SearchViewModelImpl model = new SearchViewModelImpl(null, null,
                new UiChangeViewModel(RuntimeEnvironment.getApplication()), null);
        model.setSearchChannelId("video");
        // a channel shows the ranking lists as channel tabs
        assertEquals(3, SearchRankingConfigManager.getInstance().getDisplayType());
    }
}
