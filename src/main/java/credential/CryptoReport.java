/*
 * Builds the report message for the crypto event. withFlavorProduct adds a flavor entry and
 * returns this for chaining.
 */
package credential;

import com.huawei.wisesecurity.kfs.ha.message.BaseReportMsgBuilder;

public class CryptoReport extends BaseReportMsgBuilder {
    public CryptoReport withFlavorProduct() {
        linkedHashMap.put("flavor", "product");
        return this;
    }

    @Override
    public String getEventId() {
        return "crypto";
    }
}
