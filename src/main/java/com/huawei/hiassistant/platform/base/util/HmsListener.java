package com.huawei.hiassistant.platform.base.util;
import com.huawei.hiassistant.platform.base.adapter.businessadapter.AuthHuaweiIdConversion;
import java.util.Optional;

public interface HmsListener {
    void onSuccess(Optional<AuthHuaweiIdConversion> adapter);
    void onFail();
}
