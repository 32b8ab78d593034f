// Stand-in for the unserved companion module: plain stand-in for ConfigRequest.
package app.config;

public class ConfigRequest {
    public void setClient(com.huawei.browser.configserver.model.Client p0) {
        
    }

    public void setScene(int p0) {
        
    }
}
