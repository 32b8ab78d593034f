// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for GetRequest.
package com.huawei.hms.network.file.download.api;

public class GetRequest {
    public static class Builder {
        public Builder filePath(java.lang.String p0) {
            return this;
        }
    
        public Builder name(java.lang.String p0) {
            return this;
        }
    
        public Builder backupUrls(java.util.List<java.lang.String> p0) {
            return this;
        }
    
        public Builder url(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.download.api.GetRequest build() {
            return new com.huawei.hms.network.file.download.api.GetRequest();
        }
    }
}
