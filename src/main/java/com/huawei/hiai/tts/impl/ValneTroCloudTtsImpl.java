package com.huawei.hiai.tts.impl;
public class ValneTroCloudTtsImpl {
}
