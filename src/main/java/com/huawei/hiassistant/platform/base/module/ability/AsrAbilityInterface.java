package com.huawei.hiassistant.platform.base.module.ability;
public interface AsrAbilityInterface {
    void initConnector();
    void destroy();
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.AsrAbilityInterface.Callback arg0);

    public interface Callback {
    }
}
