/*
 * Carries one exposure of the list inside a group: the audio id, an optional group id, and a
 * string naming the exposed position.
 */
package com.huawei.vassistant.readersdk.bean.event;

//组内列表曝光
public class ReadListEvent {
    //音频id
    private String id;
    //音频组id(可空)
    private String groupId;
    //组内列表曝光位置
    private String expose;

    /**
     * Nothing is checked. groupId may be null when the audio has no group.
     */
    public ReadListEvent(String id, String groupId, String expose) {
        this.id = id;
        this.groupId = groupId;
        this.expose = expose;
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
