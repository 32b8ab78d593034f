/*
 * Mutable status report passed to ReaderActionListener.onStatusChanged, naming an article id, its
 * group id, an int status code and whether it is the group's last article.
 */
package com.huawei.vassistant.readersdk.bean.callback;

/**
 * 阅读状态事件回调
 */
public class ReadStatus {
    /**
     * 分组Id
     */
    private String groupId;

    /**
     * 文章Id
     */
    private String id;

    /**
     * 是否整组最后一篇文章
     */
    private boolean isLast;

    /**
     * 阅读状态
     */
    private int status;

    /**
     * Leaves isLast false, so callers must use the four-argument constructor or setLast to mark
     * the final article.
     */
    public ReadStatus(String id, String groupId, int status) {
        this.id = id;
        this.groupId = groupId;
        this.status = status;
    }

    public ReadStatus(String id, String groupId, int status, boolean isLast) {
        this.id = id;
        this.groupId = groupId;
        this.status = status;
        this.isLast = isLast;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Omits groupId, so two statuses from different groups with the same id print alike.
        return "ReadStatus{" +
            "id='" + id + '\'' +
            ", status=" + status +
            ", isLast=" + isLast +
            '}';
    }
}
