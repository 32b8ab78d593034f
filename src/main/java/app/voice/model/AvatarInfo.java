/*
 * Plain holder for an avatar's id and image link, with no validation. toString quotes both values
 * and prints an unset one as null.
 */
package app.voice.model;

/**
 * 形象信息
 *
 */
public class AvatarInfo {
    private String avatarId; // 形象id
    private String avatarUrl; // 形象图片链接

    public String getAvatarId() {
        return this.avatarId;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String toString() {
        return "AvatarInfo{avatarId='" + avatarId + "', avatarUrl='" + avatarUrl + "'}";
    }
}
