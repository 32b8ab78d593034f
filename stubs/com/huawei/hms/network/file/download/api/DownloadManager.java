// Stand-in for the unserved mobile-services network kit SDK: DownloadManager. start fetches the request's
// url over HttpURLConnection into its file and reports to the callback before it returns: onSuccess
// with the file and the HTTP response (status and headers), onException when the transfer fails.
package com.huawei.hms.network.file.download.api;

import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class DownloadManager {
    private static final int TIMEOUT_MS = 20000;

    /**
     * Unlike the kit, which downloads on its own threads, this stub transfers on the calling
     * thread, blocking up to its 20-second timeouts, and never calls onStart or onProgress.
     */
    public void start(com.huawei.hms.network.file.download.api.GetRequest p0, com.huawei.hms.network.file.download.api.FileRequestCallback p1) {
        File file = new File(p0.getFilePath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(p0.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = Files.newOutputStream(file.toPath())) {
                        in.transferTo(out);
                    }
                }
                com.huawei.hms.network.httpclient.Response<Object> raw = new com.huawei.hms.network.httpclient.Response<>(
                    code, connection.getResponseMessage(), connection.getHeaderFields(), null, null);
                p1.onSuccess(new Response<>(file, raw, connection.getHeaderFields()));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            p1.onException(p0, new NetworkException(), null);
        }
    }

    public static com.huawei.hms.network.file.download.api.GetRequest.Builder newGetRequestBuilder() {
        return new com.huawei.hms.network.file.download.api.GetRequest.Builder();
    }

    /**
     * The name, the common config and the context are ignored here.
     */
    public static class Builder {
        public Builder(java.lang.String name) {
        }
    
        public com.huawei.hms.network.file.download.api.DownloadManager.Builder commonConfig(com.huawei.hms.network.file.api.GlobalRequestConfig p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.download.api.DownloadManager build(android.content.Context context) {
            return new com.huawei.hms.network.file.download.api.DownloadManager();
        }
    }
}
