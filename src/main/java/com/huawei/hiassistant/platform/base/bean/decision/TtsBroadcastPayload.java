package com.huawei.hiassistant.platform.base.bean.decision;
public class TtsBroadcastPayload {

    public static class TtsConfig {
    }
}
