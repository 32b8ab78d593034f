/*
 * Carries one panel event: the audio id, an optional group id, and strings naming the exposure
 * position and the click position.
 */
package com.huawei.vassistant.readersdk.bean.event;

//播报面板事件
public class PanelEvent {
    //音频id
    private String id;
    //音频组id(可空)
    private String groupId;
    //曝光位置
    private String expose;
    //点击位置
    private String click;

    /**
     * Nothing is checked. groupId may be null, and either position may be left as given when only
     * one applies.
     */
    public PanelEvent(String id, String groupId, String expose, String click) {
        this.id = id;
        this.groupId = groupId;
        this.expose = expose;
        this.click = click;
    }

    public String getClick() {
        return click;
    }

    public String getExpose() {
        return expose;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setExpose(String expose) {
        this.expose = expose;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
