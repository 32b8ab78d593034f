/*
 * Converts credential data between the hisurf webview model and the HMS keyring model, in both
 * directions. The identity converters copy name, package name and certificate hash, or name and
 * domain, field by field. toHmsAppIdentity and toHisurfAppIdentity pick a converter by runtime
 * subtype, and the list converters run each element through them, dropping nulls and unknown
 * subtypes. Credential conversion combines these with the type mapping. updateCredential overlays
 * hisurf-side edits onto a credential just fetched from HMS before it is saved back.
 */
package com.huawei.browser.datashield;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hisurf.webview.QuickAppIdentity;
import com.huawei.hisurf.webview.SharedCredential;
import com.huawei.hisurf.webview.WebAppIdentity;
import com.huawei.hms.support.api.keyring.credential.AndroidAppIdentity;
import com.huawei.hms.support.api.keyring.credential.AppIdentity;
import com.huawei.hms.support.api.keyring.credential.Credential;
import com.huawei.hms.support.api.keyring.credential.CredentialType;

import java.util.ArrayList;
import java.util.List;

/**
 * DataShield相关的类型转换
 */
public class DataShieldBeanTransformer {
    /**
     * Returned by toHisurfCredentialType when the HMS type is null or has no case in its switch.
     */
    public static final int INVALID_CREDENTIAL_TYPE = -1;
    private static final String TAG = "DataShieldBeanTransformer";

    /**
     * @param androidAppIdentity hisurf webview中的AndroidAppIdentity
     * @return HMS Core中的AndroidAppIdentity
     */
    public static AndroidAppIdentity toHmsAndroidAppIdentity(
            com.huawei.hisurf.webview.AndroidAppIdentity androidAppIdentity) {
        // A null input yields an identity with three empty strings instead of null, so this method
        // never returns null.
        if (androidAppIdentity == null) {
            return new AndroidAppIdentity("", "", "");
        }

        String name = androidAppIdentity.getName();
        String packageName = androidAppIdentity.getPackageName();
        String certHash = androidAppIdentity.getCertHash();

        return new AndroidAppIdentity(name, packageName, certHash);
    }

    /**
     * @param appIdentity hisurf webview中的AppIdentity
     * @return HMS Core中的AppIdentity
     */
    @Nullable
    public static AppIdentity toHmsAppIdentity(
            com.huawei.hisurf.webview.AppIdentity appIdentity) {
        // Null is logged and mapped to null; toHmsAppIdentities treats a null result as an entry
        // to skip.
        if (appIdentity == null) {
            Logger.p(TAG, "appIdentity == null");
            return null;
        }
        // Dispatch by runtime subtype; any subtype other than these three also gives null, so a
        // list holding one WebAppIdentity and one unknown subtype converts to a one-element list.
        if (appIdentity instanceof WebAppIdentity) {
            return toHmsWebAppIdentity((WebAppIdentity) appIdentity);
        } else if (appIdentity instanceof com.huawei.hisurf.webview.AndroidAppIdentity) {
            return toHmsAndroidAppIdentity((com.huawei.hisurf.webview.AndroidAppIdentity) appIdentity);
        } else if (appIdentity instanceof QuickAppIdentity) {
            return toHmsQuickAppIdentity((QuickAppIdentity) appIdentity);
        } else {
            return null;
        }
    }

    /**
     * @param sharedCredential hisurf webview中的SharedCredential
     * @return HMS Core中的Credential
     */
    public static Credential toHmsCredential(SharedCredential sharedCredential) {
        // A null credential still yields a Credential, with an empty username and a null type,
        // auth flag and content.
        if (sharedCredential == null) {
            return new Credential("", null, false, null);
        }
        String username = sharedCredential.getUsername();
        Boolean userAuth = sharedCredential.getUserAuth();
        byte[] content = sharedCredential.getContent();
        // content为空的时候，必须填充一个空的byte数组
        if (content == null) {
            content = new byte[0];
        }

        Credential credential = new Credential(username,
                toHmsCredentialType(sharedCredential.getType()), userAuth, content);
        credential.setAvatarUrl(sharedCredential.getAvatarUrl());
        credential.setDisplayName(sharedCredential.getDisplayName());
        // The sharedWith array becomes a list with null and unrecognized entries dropped; a null
        // array becomes an empty list.
        credential.setSharedWith(toHmsAppIdentities(sharedCredential.getSharedWith()));
        credential.setSyncable(sharedCredential.getSyncAble());
        credential.setTag(sharedCredential.getTag());

        return credential;
    }

    /**
     * @param credentialType hisurf webview中的SharedCredential的type
     * @return HMS Core中的CredentialType
     */
    @Nullable
    public static CredentialType toHmsCredentialType(int credentialType) {
        // Compares the int with each hisurf enum's value() in turn, so the value of hisurf TOKEN
        // returns HMS TOKEN and any other number returns null.
        if (credentialType == com.huawei.hisurf.webview.CredentialType.PASSWORD.value()) {
            return CredentialType.PASSWORD;
        } else if (credentialType == com.huawei.hisurf.webview.CredentialType.TOKEN.value()) {
            return CredentialType.TOKEN;
        } else if (credentialType == com.huawei.hisurf.webview.CredentialType.FEDERATION.value()) {
            return CredentialType.FEDERATION;
        } else {
            return null;
        }
    }

    /**
     * @param quickAppIdentity hisurf webview中的QuickAppIdentity
     * @return HMS Core中的QuickAppIdentity
     */
    public static com.huawei.hms.support.api.keyring.credential.QuickAppIdentity toHmsQuickAppIdentity(
            QuickAppIdentity quickAppIdentity) {
        if (quickAppIdentity == null) {
            return new com.huawei.hms.support.api.keyring.credential.QuickAppIdentity("", "", "");
        }
        String name = quickAppIdentity.getName();
        String packageName = quickAppIdentity.getPackageName();
        String certHash = quickAppIdentity.getCertHash();

        return new com.huawei.hms.support.api.keyring.credential.QuickAppIdentity(name, packageName, certHash);
    }

    /**
     * @param sharedWithArray hisurf webview中的AppIdentity
     * @return HMS Core中的AppIdentity
     */
    public static List<AppIdentity> toHmsAppIdentities(com.huawei.hisurf.webview.AppIdentity[] sharedWithArray) {
        // Null and zero-length arrays both give a new empty list, so setSharedWith always receives
        // a non-null list.
        if (sharedWithArray == null || sharedWithArray.length <= 0) {
            return new ArrayList<>();
        }
        List<AppIdentity> array = new ArrayList<>();
        for (com.huawei.hisurf.webview.AppIdentity sharedWith : sharedWithArray) {
            // Null elements are skipped here, before the dispatcher, so they don't produce its
            // null log line.
            if (sharedWith == null) {
                continue;
            }
            AppIdentity hmsAppIdentity = toHmsAppIdentity(sharedWith);
            if (hmsAppIdentity != null) {
                array.add(hmsAppIdentity);
            }
        }
        return array;
    }

    /**
     * @param webAppIdentity hisurf webview中的WebAppIdentity
     * @return HMS Core中的WebAppIdentity
     */
    public static com.huawei.hms.support.api.keyring.credential.WebAppIdentity toHmsWebAppIdentity(
            WebAppIdentity webAppIdentity) {
        // Null gives a web identity with an empty name and domain.
        if (webAppIdentity == null) {
            return new com.huawei.hms.support.api.keyring.credential.WebAppIdentity("", "");
        }
        String name = webAppIdentity.getName();
        String domain = webAppIdentity.getDomain();
        return new com.huawei.hms.support.api.keyring.credential.WebAppIdentity(name, domain);
    }

    /**
     * Reverse of toHmsAndroidAppIdentity: copies the same three fields, and null gives three empty
     * strings.
     */
    public static com.huawei.hisurf.webview.AndroidAppIdentity toHisurfAndroidAppIdentity(
            AndroidAppIdentity androidAppIdentity) {
        if (androidAppIdentity == null) {
            return new com.huawei.hisurf.webview.AndroidAppIdentity("", "", "");
        }

        String name = androidAppIdentity.getName();
        String packageName = androidAppIdentity.getPackageName();
        String certHash = androidAppIdentity.getCertHash();

        return new com.huawei.hisurf.webview.AndroidAppIdentity(name, packageName, certHash);
    }

    @Nullable
    public static com.huawei.hisurf.webview.AppIdentity toHisurfAppIdentity(
            AppIdentity appIdentity) {
        // An instanceof test against the parameter's own declared type is false only for null, so
        // null input returns null here.
        if (!(appIdentity instanceof AppIdentity)) {
            return null;
        }
        // Same three-way dispatch as toHmsAppIdentity in the other direction; an unknown subtype
        // gives null, which toHisurfAppIdentities then drops.
        if (appIdentity instanceof com.huawei.hms.support.api.keyring.credential.WebAppIdentity) {
            return toHisurfWebAppIdentity((com.huawei.hms.support.api.keyring.credential.WebAppIdentity) appIdentity);
        } else if (appIdentity instanceof AndroidAppIdentity) {
            return toHisurfAndroidAppIdentity((AndroidAppIdentity) appIdentity);
        } else if (appIdentity instanceof com.huawei.hms.support.api.keyring.credential.QuickAppIdentity) {
            return toHisurfQuickAppIdentity((com.huawei.hms.support.api.keyring.credential.QuickAppIdentity) appIdentity);
        } else {
            return null;
        }
    }

    public static QuickAppIdentity toHisurfQuickAppIdentity(
            com.huawei.hms.support.api.keyring.credential.QuickAppIdentity quickAppIdentity) {
        // Null gives an identity with an empty name, package name and hash.
        if (quickAppIdentity == null) {
            return new QuickAppIdentity("", "", "");
        }
        String name = quickAppIdentity.getName();
        String packageName = quickAppIdentity.getPackageName();
        String certHash = quickAppIdentity.getCertHash();

        return new QuickAppIdentity(name, packageName, certHash);
    }

    public static SharedCredential toSharedCredential(
            Credential credential) {
        // A null credential yields an empty SharedCredential from the no-argument constructor
        // rather than null.
        if (credential == null) {
            return new SharedCredential();
        }
        SharedCredential sharedCredential = new SharedCredential();
        sharedCredential.setAvatarUrl(credential.getAvatarUrl());
        sharedCredential.setDisplayName(credential.getDisplayName());
        // The owner goes through the dispatcher, so a null or unknown owner is stored as null.
        sharedCredential.setOwner(toHisurfAppIdentity(credential.getOwner()));
        sharedCredential.setSharedWith(toHisurfAppIdentities(credential.getSharedWith()));
        sharedCredential.setSyncAble(credential.getSyncable());
        sharedCredential.setTag(credential.getTag());
        sharedCredential.setTimeCreated(credential.getTimeCreated());
        sharedCredential.setTimeUpdated(credential.getTimeUpdated());
        // The HMS time used is stored as the hisurf time last used.
        sharedCredential.setTimeLastUsed(credential.getTimeUsed());
        // A null or unmapped type becomes INVALID_CREDENTIAL_TYPE, that is -1.
        sharedCredential.setType(toHisurfCredentialType(credential.getType()));
        sharedCredential.setUsername(credential.getUsername());
        sharedCredential.setUserAuth(credential.getUserAuth());

        return sharedCredential;
    }

    public static WebAppIdentity toHisurfWebAppIdentity(
            com.huawei.hms.support.api.keyring.credential.WebAppIdentity webAppIdentity) {
        if (webAppIdentity == null) {
            return new WebAppIdentity("", "");
        }
        String name = webAppIdentity.getName();
        String domain = webAppIdentity.getDomain();
        return new WebAppIdentity(name, domain);
    }

    /**
     * Reverse of toHmsCredentialType: for example PASSWORD returns the hisurf PASSWORD value, and
     * null returns -1 before the switch is reached.
     */
    public static int toHisurfCredentialType(CredentialType credentialType) {
        if (credentialType == null) {
            return INVALID_CREDENTIAL_TYPE;
        }
        switch (credentialType) {
            case TOKEN:
                return com.huawei.hisurf.webview.CredentialType.TOKEN.value();
            case PASSWORD:
                return com.huawei.hisurf.webview.CredentialType.PASSWORD.value();
            case FEDERATION:
                return com.huawei.hisurf.webview.CredentialType.FEDERATION.value();
            default:
                return INVALID_CREDENTIAL_TYPE;
        }
    }

    public static com.huawei.hisurf.webview.AppIdentity[] toHisurfAppIdentities(List<AppIdentity> sharedWiths) {
        // A list that ListUtil.isEmpty reports as empty gives a zero-length array rather than
        // null.
        if (ListUtil.isEmpty(sharedWiths)) {
            return new com.huawei.hisurf.webview.AppIdentity[0];
        }
        int size = sharedWiths.size();
        List<com.huawei.hisurf.webview.AppIdentity> sharedWithList = new ArrayList<>();
        // Null entries and entries the dispatcher can't map are skipped, so [web, null, android]
        // gives a two-element array.
        for (int i = 0; i < size; i++) {
            AppIdentity sharedWith = sharedWiths.get(i);
            if (sharedWith != null) {
                com.huawei.hisurf.webview.AppIdentity appIdentity = toHisurfAppIdentity(sharedWith);
                if (appIdentity != null) {
                    sharedWithList.add(appIdentity);
                }
            }
        }
        // toArray given a zero-length array allocates a correctly sized array of the hisurf
        // element type.
        return sharedWithList.toArray(new com.huawei.hisurf.webview.AppIdentity[0]);
    }

    /**
     * Applies hisurf-side edits to a credential fetched from HMS; object is typed Object and
     * checked at runtime, so anything other than a SharedCredential leaves the credential
     * untouched.
     */
    public static void updateCredential(
            Credential credential,
            Object object) {
        Logger.p(TAG, "updateDataShieldCredential");
        if (credential == null) {
            Logger.p(TAG, "credential is null");
            return;
        }

        if (!(object instanceof SharedCredential)) {
            Logger.p(TAG, "sharedCredential is not SharedCredential");
            return;
        }

        SharedCredential sharedCredential = (SharedCredential) object;
        byte[] content = sharedCredential.getContent();
        // content为空的时候，必须填充一个空的byte数组
        if (content == null) {
            content = new byte[0];
        }
        // Content is set through setNewContent here, rather than through the constructor as in
        // toHmsCredential.
        credential.setNewContent(content);

        // Only avatar, display name, sharing list, sync flag and tag are overlaid; username and
        // type keep their fetched values.
        credential.setAvatarUrl(sharedCredential.getAvatarUrl());
        credential.setDisplayName(sharedCredential.getDisplayName());
        credential.setSharedWith(toHmsAppIdentities(sharedCredential.getSharedWith()));
        credential.setSyncable(sharedCredential.getSyncAble());
        credential.setTag(sharedCredential.getTag());
    }
}
