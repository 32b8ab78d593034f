package com.huawei.hiassistant.platform.base.northinterface.recognize;
public interface BaseRecognizeListener {
}
