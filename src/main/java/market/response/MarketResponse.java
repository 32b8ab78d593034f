/*
 * Extends the installer framework's response bean with a single market info field, which is null
 * until it is set.
 */
package market.response;

import com.huawei.appgallery.marketinstallerservice.api.MarketInfo;
import com.huawei.appgallery.marketinstallerservice.internal.framework.storekit.bean.InstallerNetTransmission;
import com.huawei.appgallery.marketinstallerservice.internal.framework.storekit.bean.ResponseBean;

public class MarketResponse extends ResponseBean {

    /**
     * The InstallerNetTransmission annotation hands this field to the framework's own handling;
     * this class adds no logic of its own.
     */
    @InstallerNetTransmission
    private MarketInfo hiAppInfo = null;

    /**
     * @return 市场信息
     */
    public MarketInfo getHiAppInfo() {
        // Returns null until a value is set.
        return hiAppInfo;
    }

    /**
     * @param hiAppInfo 市场信息
     */
    public void setHiAppInfo(MarketInfo hiAppInfo) {
        this.hiAppInfo = hiAppInfo;
    }
}
