package com.huawei.vassistant.readerbase;
public class DataShieldErrors {
    public static com.huawei.vassistant.readerbase.DataShieldErrors.Context getContext() {
        return null;
    }
}
