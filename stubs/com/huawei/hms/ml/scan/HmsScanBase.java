// Stand-in for the unserved HMS ML/scan kit SDK: plain stand-in for HmsScanBase.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public boolean getScanTypeForm() {
        return false;
    }

    public boolean getOriginalValue() {
        return false;
    }
}
