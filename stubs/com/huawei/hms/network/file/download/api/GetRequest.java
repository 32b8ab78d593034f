// Stand-in for the unserved mobile-services network kit SDK: GetRequest, a download's address and the
// file it is saved to.
package com.huawei.hms.network.file.download.api;

public class GetRequest {
    private final java.lang.String url;

    private final java.lang.String filePath;

    GetRequest(java.lang.String url, java.lang.String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public java.lang.String getUrl() {
        return url;
    }

    public java.lang.String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private java.lang.String url;

        private java.lang.String filePath;

        public Builder filePath(java.lang.String p0) {
            filePath = p0;
            return this;
        }
    
        /**
         * In this stub name and backupUrls are dropped, so only url and filePath reach the
         * request.
         */
        public Builder name(java.lang.String p0) {
            return this;
        }
    
        public Builder backupUrls(java.util.List<java.lang.String> p0) {
            return this;
        }
    
        public Builder url(java.lang.String p0) {
            url = p0;
            return this;
        }
    
        public com.huawei.hms.network.file.download.api.GetRequest build() {
            return new com.huawei.hms.network.file.download.api.GetRequest(url, filePath);
        }
    }
}
