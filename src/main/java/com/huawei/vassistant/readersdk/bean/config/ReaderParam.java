/*
 * Mutable settings bag for starting the reader SDK, gathering authentication keys, service
 * address, country, device id, audio stream, panel and ball options, brand info, logger and voice
 * choices. Only the implicit constructor exists, so callers fill it through setters, none of which
 * validates its input. Fields start at null, 0 or false except isAutoPlayInPanel, which starts
 * true, and streamType, which starts at AudioManager.STREAM_MUSIC.
 */
package com.huawei.vassistant.readersdk.bean.config;

import android.media.AudioManager;

import com.huawei.vassistant.readerbase.Logger;
import com.huawei.vassistant.readersdk.bean.content.Person;

import java.util.List;

/**
 * 初始化阅读SDK参数类
 */
public class ReaderParam {
    /**
     * 分摊鉴权
     */
    private String authAk;

    /**
     * 分摊鉴权
     */
    private String authSk;

    /**
     * 面板中是否自动播放
     */
    private boolean isAutoPlayInPanel = true;

    /**
     * 播放音频流类型
     */
    private int streamType = AudioManager.STREAM_MUSIC;

    /**
     * AS服务地址
     */
    private String asUrl;

    /**
     * 声球参数设置
     */
    private FloatBallParam ballParam;

    /**
     * 品牌设置,业务品牌图标和名称
     */
    private BusinessBrandInfo businessBrandInfo;

    /**
     * 国家码
     */
    private String country;

    /**
     * 设备码
     */
    private String deviceId;

    /**
     * 调试模式
     */
    private Logger logMode;

    /**
     * 是否显示主动服务入口
     */
    private boolean isVoiceBrandVisible;

    /**
     * 资源Id
     */
    private int resId;

    /**
     * 阅读发音人
     */
    private Person person;

    /**
     * 多发音人
     */
    private List<Person> personList;

    /**
     * 发音人切换模式
     */
    private int personSwitchMode;

    /**
     * 阅读进度事件上报周期
     */
    private long reportPeriod;

    public String getAsUrl() {
        return asUrl;
    }

    /**
     * Returns null until setAuthAk is called; authAk and authSk are set separately, so one may be
     * present without the other.
     */
    public String getAuthAk() {
        return authAk;
    }

    public String getAuthSk() {
        return authSk;
    }

    /**
     * Null unless setBallParam is called; the same holds for getBusinessBrandInfo and getPerson.
     */
    public FloatBallParam getBallParam() {
        return ballParam;
    }

    public BusinessBrandInfo getBusinessBrandInfo() {
        return businessBrandInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Despite its name, logMode holds a Logger instance. ReaderLogger extends Logger, so an
     * implementation of it can be passed here. It is null when never set.
     */
    public Logger getLogMode() {
        return logMode;
    }

    public Person getPerson() {
        return person;
    }

    /**
     * Kept separately from person; setting one does not fill or change the other.
     */
    public List<Person> getPersonList() {
        return personList;
    }

    /**
     * Defaults to 0; no constants for the allowed modes are defined in this class.
     */
    public int getPersonSwitchMode() {
        return personSwitchMode;
    }

    /**
     * Defaults to 0; the unit of the period is not set here.
     */
    public long getReportPeriod() {
        return reportPeriod;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Defaults to AudioManager.STREAM_MUSIC; setStreamType takes any int without checking that it
     * is a valid stream constant.
     */
    public int getStreamType() {
        return streamType;
    }

    /**
     * Defaults to true, so autoplay in the panel stays on unless setAutoPlayInPanel(false) is
     * called.
     */
    public boolean isAutoPlayInPanel() {
        return isAutoPlayInPanel;
    }

    /**
     * Defaults to false, unlike isAutoPlayInPanel.
     */
    public boolean isVoiceBrandVisible() {
        return isVoiceBrandVisible;
    }

    public void setAsUrl(String asUrl) {
        this.asUrl = asUrl;
    }

    public void setAuthAk(String authAk) {
        this.authAk = authAk;
    }

    public void setAuthSk(String authSk) {
        this.authSk = authSk;
    }

    public void setAutoPlayInPanel(boolean autoPlayInPanel) {
        isAutoPlayInPanel = autoPlayInPanel;
    }

    public void setBallParam(FloatBallParam ballParam) {
        this.ballParam = ballParam;
    }

    public void setBusinessBrandInfo(BusinessBrandInfo businessBrandInfo) {
        this.businessBrandInfo = businessBrandInfo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the instance as given, including null, replacing any earlier logger.
     */
    public void setLogMode(Logger logMode) {
        this.logMode = logMode;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setPersonList(List<Person> personList) {
        this.personList = personList;
    }

    public void setPersonSwitchMode(int personSwitchMode) {
        this.personSwitchMode = personSwitchMode;
    }

    public void setReportPeriod(long reportPeriod) {
        this.reportPeriod = reportPeriod;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setVoiceBrandVisible(boolean voiceBrandVisible) {
        isVoiceBrandVisible = voiceBrandVisible;
    }
}
