/*
 * Checks that UrlLoader.replaceHbidIfNeeded swaps the %HBID% placeholder in a survey URL's query
 * for the SHA-256 string of the hbid set in AccountUtil, and leaves the other parameters as they
 * are.
 */
package com.huawei.feedskit.detailpage;

import static org.junit.Assert.assertEquals;

import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A survey url asks for the hashed hbid through a placeholder parameter.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlLoaderTest {
    @Test
    public void thePlaceholderParameterCarriesTheHashedHbid() {
        ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        AccountUtil.setHbId("hb-1");
        // The expected URL is built with the same StringUtils hash of "hb-1", so the input and the
        // result differ only at the placeholder.
        assertEquals("https://nps.example.com/survey?a=1&param1=" + StringUtils.getSHA256String("hb-1"),
            UrlLoader.replaceHbidIfNeeded("https://nps.example.com/survey?a=1&param1=%HBID%"));
    }
}
