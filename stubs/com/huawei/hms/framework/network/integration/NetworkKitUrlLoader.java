// Stand-in for the unserved mobile-services network framework SDK: the Glide URL loader over the network kit. The network kit
// is absent, so URLs are loaded with Glide's own HTTP loader.
package com.huawei.hms.framework.network.integration;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.huawei.hms.network.httpclient.HttpClient;

import java.io.InputStream;

public class NetworkKitUrlLoader {
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public Factory(Context context) {
        }

        public Factory(HttpClient httpClient) {
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
