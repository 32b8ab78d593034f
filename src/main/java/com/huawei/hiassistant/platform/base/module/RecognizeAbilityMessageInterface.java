package com.huawei.hiassistant.platform.base.module;
public interface RecognizeAbilityMessageInterface {

    public interface CallBack {
    }
}
