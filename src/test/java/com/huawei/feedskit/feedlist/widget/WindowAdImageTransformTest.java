package com.huawei.feedskit.feedlist.widget;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * An ad image fitted to one list height is cached apart from one fitted to another.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowAdImageTransformTest {
    @Test
    public void listHeightIsPartOfTheCacheKey() throws Exception {
        assertFalse(Arrays.equals(cacheKey(1000), cacheKey(800)));
    }

    private static byte[] cacheKey(int newsListHeight) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new WindowAdImageTransform(null, null, newsListHeight).updateDiskCacheKey(digest);
        return digest.digest();
    }
}
