/*
 * Builds the report message for the credentialFromString event by chaining with-methods. Each one
 * stores a single string entry in the inherited linkedHashMap and returns this.
 */
package credential;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

public class CredentialFromStringReport extends BaseReportMsgBuilder {

    public CredentialFromStringReport withFlavorProduct() {
        linkedHashMap.put("flavor", "product");
        return this;
    }

    public CredentialFromStringReport withAkSkVersion(int akSkVersion) {
        // The version is stored as its decimal string, like the other values here, so 2 becomes
        // "2".
        linkedHashMap.put("akSkVersion", String.valueOf(akSkVersion));
        return this;
    }

    public CredentialFromStringReport withCredentialAppName(String credentialAppName) {
        linkedHashMap.put("credentialAppName", credentialAppName);
        return this;
    }

    public CredentialFromStringReport withCty(String cty) {
        linkedHashMap.put("cty", cty);
        return this;
    }

    @Override
    public String getEventId() {
        return "credentialFromString";
    }
}
