package recommend;

import static org.junit.Assert.assertEquals;

import com.huawei.browser.download.utils.BackTraceAppInfoUtils;
import com.huawei.browser.utils.AppContextHolder;

import app.appsearch.model.AppDetail;
import app.appsearch.model.RecommendAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recommended app as the secure download popup shows it and as the lists keep it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppItemTest {
    @Test
    public void ratingIsShownAsAScore() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppDetail detail = new AppDetail();
        detail.setAppId("C100");
        detail.setStars("4.5");
        detail.setDownloads("1200");
        detail.setFileSize(2048L);
        RecommendAppInfo info = new RecommendAppInfo();
        info.setObjectType(0);
        info.setAppInfo(detail);

        assertEquals("4.5", BackTraceAppInfoUtils.getCategoryFlag(new RecommendAppItem(info)));
    }
}
