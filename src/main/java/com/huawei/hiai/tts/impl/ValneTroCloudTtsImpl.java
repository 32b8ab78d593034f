/*
 * Exposes Intent-driven model operations (create, commit, enhance, query, load, unload, update,
 * delete, invite), noise and recording detection, and PCM writers. Every int method except
 * getCorpus returns 0, and the void methods do nothing.
 */
package com.huawei.hiai.tts.impl;
import android.content.Context;
import android.content.Intent;
import com.huawei.tts.voiceclone.interfaces.IHwTTsModelCallback;

public class ValneTroCloudTtsImpl {
    private int corpus;
    /**
     * The constructor keeps neither the context nor the callback.
     */
    public ValneTroCloudTtsImpl(Context context, IHwTTsModelCallback callback) {
    }
    public int commitEnhanceTask(Intent intent) {
        return 0;
    }
    public int commitTask(Intent intent) {
        return 0;
    }
    public int createTask(Intent intent) {
        return 0;
    }
    public int deleteModel(Intent intent) {
        return 0;
    }
    /**
     * No code assigns corpus, so this returns 0.
     */
    public int getCorpus() {
        return corpus;
    }
    public int init(Intent intent) {
        return 0;
    }
    public int inviteModel(Intent intent) {
        return 0;
    }
    public int loadModel(Intent intent) {
        return 0;
    }
    public int queryModel(Intent intent) {
        return 0;
    }
    public void release() {
    }
    public int startNoiseDetect() {
        return 0;
    }
    public int startRecordDetect(String packageName, Intent intent) {
        return 0;
    }
    public void stopNoiseDetect() {
    }
    public void stopRecordDetect() {
    }
    public int unloadModel(Intent intent) {
        return 0;
    }
    public int updateModel(Intent intent) {
        return 0;
    }
    /**
     * Ignores both the data and the size, and so does writeRecordDetect.
     */
    public void writeNoisePcm(byte[] data, int size) {
    }
    public void writeRecordDetect(byte[] data, int size) {
    }
}
