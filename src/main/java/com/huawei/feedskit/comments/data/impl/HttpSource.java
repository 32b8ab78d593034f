/*
 * A Source whose close does nothing and whose read leaves the buffer untouched and reports zero.
 */
package com.huawei.feedskit.comments.data.impl;

import com.huawei.feedskit.comments.data.Source;

import java.io.IOException;

public class HttpSource implements Source {

    @Override
    public void close() throws IOException {

    }

    @Override
    public long read(byte[] buffer) throws IOException {
        return 0;
    }
}
