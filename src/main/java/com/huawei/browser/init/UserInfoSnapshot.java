package com.huawei.browser.init;

/**
 * A copy of the user related information.
 */
public class UserInfoSnapshot {
    /**
     * The values are set at construction but stay mutable through the setters, so any holder of
     * the instance, such as a receiver of the event payload, can change them.
     */
    private boolean isChild;

    private String lastUid;

    private String currentUid;

    private String ageRange;

    /**
     * Construct a new UserInfoSnapshot object.
     *
     * @param lastUid the last uid
     * @param currentUid the current uid
     * @param isChild if is child
     * @param ageRange account ageRange
     */
    public UserInfoSnapshot(String lastUid, String currentUid, boolean isChild, String ageRange) {
        this.lastUid = lastUid;
        this.currentUid = currentUid;
        this.isChild = isChild;
        this.ageRange = ageRange;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public String getLastUid() {
        return lastUid;
    }

    public boolean isChild() {
        return isChild;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public void setLastUid(String lastUid) {
        this.lastUid = lastUid;
    }
}
