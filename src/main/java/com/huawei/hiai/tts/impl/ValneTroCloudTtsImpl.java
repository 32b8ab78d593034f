package com.huawei.hiai.tts.impl;
import android.content.Context;
import android.content.Intent;
import com.huawei.tts.voiceclone.interfaces.IHwTTsModelCallback;

public class ValneTroCloudTtsImpl {
    private int corpus;
    public ValneTroCloudTtsImpl(Context arg0, IHwTTsModelCallback arg1) {
    }
    public int commitEnhanceTask(Intent arg0) {
        return 0;
    }
    public int commitTask(Intent arg0) {
        return 0;
    }
    public int createTask(Intent arg0) {
        return 0;
    }
    public int deleteModel(Intent arg0) {
        return 0;
    }
    public int getCorpus() {
        return corpus;
    }
    public int init(Intent arg0) {
        return 0;
    }
    public int inviteModel(Intent arg0) {
        return 0;
    }
    public int loadModel(Intent arg0) {
        return 0;
    }
    public int queryModel(Intent arg0) {
        return 0;
    }
    public void release() {
    }
    public int startNoiseDetect() {
        return 0;
    }
    public int startRecordDetect(String arg0, Intent arg1) {
        return 0;
    }
    public void stopNoiseDetect() {
    }
    public void stopRecordDetect() {
    }
    public int unloadModel(Intent arg0) {
        return 0;
    }
    public int updateModel(Intent arg0) {
        return 0;
    }
    public void writeNoisePcm(byte[] arg0, int arg1) {
    }
    public void writeRecordDetect(byte[] arg0, int arg1) {
    }
}
