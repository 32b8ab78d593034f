/*
 * Holds one keyring credential's metadata and lets a caller fetch its secret content
 * asynchronously. The public constructor builds a credential with no id, available set to TRUE,
 * zero timestamps and no service. The package constructor builds credentials from values the
 * service supplies. Setters fill the optional fields, and checkParam enforces size limits on them.
 * getContent forwards to CredentialHmsService and bridges its task listeners back to a
 * CredentialCallback through the two nested adapters. equals and hashCode cover every field,
 * including the service reference and the content bytes, and use canEqual so subclasses can narrow
 * equality.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.keyring_credential_inner.CredentialException;
import com.huawei.hms.keyring_credential_inner.CredentialExceptionConverter;

import java.util.Arrays;
import java.util.List;

public class Credential {
    private String avatarUrl;
    private String displayName;
    /**
     * Package-visible so that PrivilegedCredential can send its own requests through it.
     */
    final CredentialHmsService hmsService;
    private final String id;
    private final Boolean available;
    private final long timeCreated;
    private final long timeUpdated;
    private final long timeUsed;
    private final CredentialType type;
    private final Boolean userAuth;
    private final String username;
    /**
     * Changed only through the package-private setOwner, so code outside the package cannot
     * reassign it.
     */
    private AppIdentity owner;
    private List<AppIdentity> sharedWith;
    private Boolean syncable;

    private String tag;
    /**
     * Content supplied by the caller. It has no getter and is read only by checkParam, equals and
     * hashCode.
     */
    private byte[] newContent;

    /**
     * Delegates with a null id and service, available TRUE and all three timestamps 0. It then
     * stores the given array reference without copying it.
     */
    public Credential(String username, CredentialType type, Boolean userAuth, byte[] newContent) {
        this(null, username, type, userAuth, Boolean.TRUE, 0, 0, 0, null);
        setNewContent(newContent);
    }

    Credential(String id, String username, CredentialType type, Boolean userAuth, Boolean available, long timeCreated, long timeUpdated, long timeUsed, CredentialHmsService hmsService) {
        this.id = id;
        this.username = username;
        this.type = type;
        this.userAuth = userAuth;
        this.available = available;
        this.timeCreated = timeCreated;
        this.timeUpdated = timeUpdated;
        this.timeUsed = timeUsed;
        this.hmsService = hmsService;
    }

    /**
     * Checks run in this order, and a CredentialException from any one stops the rest. The limits
     * are 128 for username, displayName and the sharedWith list, 1024 for tag, and 16384 for both
     * avatarUrl and newContent.
     */
    void checkParam(Context context) throws CredentialException {
        ParamChecker.checkNameLength(context, "Credential.username", this.username, 128);
        ParamChecker.checkNameLength(context, "Credential.displayName", this.displayName, 128);
        ParamChecker.checkListSize(context, "Credential.sharedWith", this.sharedWith, 128);
        ParamChecker.checkStringLength(context, "Credential.tag", this.tag, 1024);
        ParamChecker.checkStringLength(context, "Credential.avatarUrl", this.avatarUrl, 16384);
        ParamChecker.checkBytesLength(context, "Credential.newContent", this.newContent, 16384);
        ParamChecker.checkOwner(context, this.owner);
        ParamChecker.checkBoolean(context, "Credential.userAuth", this.userAuth);
        ParamChecker.checkBoolean(context, "Credential.syncable", this.syncable);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        Credential other;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Credential) || !(other = (Credential) obj).canEqual(this) || this.getTimeCreated() != other.getTimeCreated() || this.getTimeUpdated() != other.getTimeUpdated() || this.getTimeUsed() != other.getTimeUsed()) {
            return false;
        }
        Boolean userAuth = this.getUserAuth();
        Boolean userAuth2 = other.getUserAuth();
        if (userAuth == null) {
            if (userAuth2 != null) {
                return false;
            }
        } else if (!userAuth.equals(userAuth2)) {
            return false;
        }
        Boolean available = this.getAvailable();
        Boolean available2 = other.getAvailable();
        if (available == null) {
            if (available2 != null) {
                return false;
            }
        } else if (!available.equals(available2)) {
            return false;
        }
        Boolean syncable = this.getSyncable();
        Boolean syncable2 = other.getSyncable();
        if (syncable == null) {
            if (syncable2 != null) {
                return false;
            }
        } else if (!syncable.equals(syncable2)) {
            return false;
        }
        String id = this.getId();
        String id2 = other.getId();
        if (id == null) {
            if (id2 != null) {
                return false;
            }
        } else if (!id.equals(id2)) {
            return false;
        }
        String username = this.getUsername();
        String username2 = other.getUsername();
        if (username == null) {
            if (username2 != null) {
                return false;
            }
        } else if (!username.equals(username2)) {
            return false;
        }
        CredentialType type = this.getType();
        CredentialType type2 = other.getType();
        if (type == null) {
            if (type2 != null) {
                return false;
            }
        } else if (!type.equals(type2)) {
            return false;
        }
        CredentialHmsService credentialHmsService = this.hmsService;
        CredentialHmsService credentialHmsService2 = other.hmsService;
        if (credentialHmsService == null) {
            if (credentialHmsService2 != null) {
                return false;
            }
        } else if (!credentialHmsService.equals(credentialHmsService2)) {
            return false;
        }
        AppIdentity owner = this.getOwner();
        AppIdentity owner2 = other.getOwner();
        if (owner == null) {
            if (owner2 != null) {
                return false;
            }
        } else if (!owner.equals(owner2)) {
            return false;
        }
        String displayName = this.getDisplayName();
        String displayName2 = other.getDisplayName();
        if (displayName == null) {
            if (displayName2 != null) {
                return false;
            }
        } else if (!displayName.equals(displayName2)) {
            return false;
        }
        String avatarUrl = this.getAvatarUrl();
        String avatarUrl2 = other.getAvatarUrl();
        if (avatarUrl == null) {
            if (avatarUrl2 != null) {
                return false;
            }
        } else if (!avatarUrl.equals(avatarUrl2)) {
            return false;
        }
        String tag = this.getTag();
        String tag2 = other.getTag();
        if (tag == null) {
            if (tag2 != null) {
                return false;
            }
        } else if (!tag.equals(tag2)) {
            return false;
        }
        // Content is compared element by element, so two separate arrays holding the same bytes
        // count as equal.
        if (!Arrays.equals(this.newContent, other.newContent)) {
            return false;
        }
        List<AppIdentity> sharedWith = this.getSharedWith();
        List<AppIdentity> sharedWith2 = other.getSharedWith();
        if (sharedWith == null) {
            if (sharedWith2 != null) {
                return false;
            }
        } else if (!sharedWith.equals(sharedWith2)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long timeCreated = this.getTimeCreated();
        int hashCode = (((int) (timeCreated ^ (timeCreated >>> 32))) + 59) * 59;
        long timeUpdated = this.getTimeUpdated();
        long timeUsed = this.getTimeUsed();
        Boolean userAuth = this.getUserAuth();
        int hashCode2 = (((((hashCode + ((int) (timeUpdated ^ (timeUpdated >>> 32)))) * 59) + ((int) ((timeUsed >>> 32) ^ timeUsed))) * 59) + (userAuth == null ? 43 : userAuth.hashCode())) * 59;
        Boolean available = this.getAvailable();
        int hashCode3 = (hashCode2 + (available == null ? 43 : available.hashCode())) * 59;
        Boolean syncable = this.getSyncable();
        int hashCode4 = (hashCode3 + (syncable == null ? 43 : syncable.hashCode())) * 59;
        String id = this.getId();
        int hashCode5 = (hashCode4 + (id == null ? 43 : id.hashCode())) * 59;
        String username = this.getUsername();
        int hashCode6 = (hashCode5 + (username == null ? 43 : username.hashCode())) * 59;
        CredentialType type = this.getType();
        int hashCode7 = (hashCode6 + (type == null ? 43 : type.hashCode())) * 59;
        CredentialHmsService credentialHmsService = this.hmsService;
        int hashCode8 = (hashCode7 + (credentialHmsService == null ? 43 : credentialHmsService.hashCode())) * 59;
        AppIdentity owner = this.getOwner();
        int hashCode9 = (hashCode8 + (owner == null ? 43 : owner.hashCode())) * 59;
        String displayName = this.getDisplayName();
        int hashCode10 = (hashCode9 + (displayName == null ? 43 : displayName.hashCode())) * 59;
        String avatarUrl = this.getAvatarUrl();
        int hashCode11 = (hashCode10 + (avatarUrl == null ? 43 : avatarUrl.hashCode())) * 59;
        String tag = this.getTag();
        int hashCode12 = (((hashCode11 + (tag == null ? 43 : tag.hashCode())) * 59) + Arrays.hashCode(this.newContent)) * 59;
        List<AppIdentity> sharedWith = this.getSharedWith();
        return hashCode12 + (sharedWith != null ? sharedWith.hashCode() : 43);
    }

    @Override // java.lang.Object
    public String toString() {
        // Leaves out id, username, type, available, owner, sharedWith and the content bytes. Only
        // display fields, flags and timestamps are printed.
        return "Credential{displayName='" + displayName + "', avatarUrl='" + avatarUrl + "', tag='" + tag + "', syncable=" + syncable + ", userAuth=" + userAuth + ", timeCreated=" + timeCreated + ", timeUpdated=" + timeUpdated + ", timeUsed=" + timeUsed + "}";
    }

    /**
     * Subclasses override this to refuse equality with less specific types. equals calls it on the
     * other object.
     */
    protected boolean canEqual(Object obj) {
        return obj instanceof Credential;
    }

    public Boolean getAvailable() {
        return available;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    String getId() {
        return id;
    }

    public AppIdentity getOwner() {
        return owner;
    }

    public List<AppIdentity> getSharedWith() {
        return sharedWith;
    }

    public Boolean getSyncable() {
        return syncable;
    }

    public String getTag() {
        return tag;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public long getTimeUpdated() {
        return timeUpdated;
    }

    public long getTimeUsed() {
        return timeUsed;
    }

    public CredentialType getType() {
        return type;
    }

    public Boolean getUserAuth() {
        return userAuth;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setNewContent(byte[] newContent) {
        this.newContent = newContent;
    }

    void setOwner(AppIdentity appIdentity) {
        this.owner = appIdentity;
    }

    public void setSharedWith(List<AppIdentity> sharedWith) {
        this.sharedWith = sharedWith;
    }

    public void setSyncable(Boolean syncable) {
        this.syncable = syncable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Requires available to be TRUE and a service to be present. It passes the id to the service's
     * getContent along with adapters that relay success and failure to the callback.
     */
    public void getContent(CredentialCallback<byte[]> callback) {
        if (this.available && this.hmsService != null) {
            this.hmsService.getContent(this.id, new SuccessAdapter(callback), new ErrorAdapter(callback));
        } else {
            // Unavailable credentials, and new ones with no service, fail at once without contacting the service.
            callback.onFailure(CredentialErrorCode.INVALIDATION_ERROR.getCode(), "The credential is invalided.");
        }
    }

    /**
     * Expects the failure to be an ApiException. CredentialExceptionConverter maps it before its
     * status code and message reach the callback.
     */
    static final class ErrorAdapter implements OnFailureListener {
        private final CredentialCallback<byte[]> callback;

        public ErrorAdapter(CredentialCallback<byte[]> credentialCallback) {
            this.callback = credentialCallback;
        }

        @Override // com.huawei.hmf.tasks.OnFailureListener
        public void onFailure(Exception exc) {
            ApiException converted = CredentialExceptionConverter.convert((ApiException) exc);
            this.callback.onFailure(converted.getStatusCode(), converted.getMessage());
        }
    }

    /**
     * Hands the fetched bytes to the callback unchanged.
     */
    static final class SuccessAdapter implements OnSuccessListener<byte[]> {
        private final CredentialCallback<byte[]> callback;

        public SuccessAdapter(CredentialCallback<byte[]> credentialCallback) {
            this.callback = credentialCallback;
        }

        @Override // com.huawei.hmf.tasks.OnSuccessListener
        public void onSuccess(byte[] content) {
            this.callback.onSuccess(content);
        }
    }
}
