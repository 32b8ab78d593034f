/*
 * Builds a RecommendAppItem from an AppDetail and checks that
 * BackTraceAppInfoUtils.getCategoryFlag returns its star rating unchanged. It also checks that two
 * items with the same app id and no guid count as equal with the same hash, so a HashSet finds
 * either one.
 */
package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.browser.download.utils.BackTraceAppInfoUtils;
import com.huawei.browser.utils.AppContextHolder;

import app.appsearch.model.AppDetail;
import app.appsearch.model.RecommendAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * A recommended app as the secure download popup shows it and as the lists keep it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppItemTest {
    @Test
    public void ratingIsShownAsAScore() {
        // The application context is registered before any item is built or read.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppDetail detail = new AppDetail();
        detail.setAppId("C100");
        detail.setStars("4.5");
        detail.setDownloads("1200");
        detail.setFileSize(2048L);
        RecommendAppInfo info = new RecommendAppInfo();
        info.setObjectType(0);
        info.setAppInfo(detail);

        // The result must be the stars string "4.5" as set. Downloads and file size are also set,
        // yet neither may be what comes back.
        assertEquals("4.5", BackTraceAppInfoUtils.getCategoryFlag(new RecommendAppItem(info)));
    }

    @Test
    public void sameAppWithoutGuidIsFoundInASetByEitherCopy() {
        RecommendAppItem kept = new RecommendAppItem();
        kept.setAppId("C100");
        RecommendAppItem same = new RecommendAppItem();
        same.setAppId("C100");
        Set<RecommendAppItem> shown = new HashSet<>();
        shown.add(kept);

        // Finding "same" needs equals and hashCode to agree for two items that share only an app
        // id. Finding "kept" confirms the set holds the original.
        assertTrue(shown.contains(same));
        assertTrue(shown.contains(kept));
    }
}
