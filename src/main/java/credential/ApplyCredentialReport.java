/*
 * Builds the report message for the applyCredential event. Each with-method puts one key-value
 * pair into the inherited linkedHashMap and returns this, so calls can be chained before
 * getEventId names the event.
 */
package credential;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

public class ApplyCredentialReport extends BaseReportMsgBuilder {
    public ApplyCredentialReport withFlavorProduct() {
        linkedHashMap.put("flavor", "product");
        return this;
    }

    public ApplyCredentialReport withCredentialPackageName(String credentialPackageName) {
        linkedHashMap.put("credentialPackageName", credentialPackageName);
        return this;
    }

    public ApplyCredentialReport withCty(String cty) {
        linkedHashMap.put("cty", cty);
        return this;
    }

    @Override
    public String getEventId() {
        return "applyCredential";
    }
}
