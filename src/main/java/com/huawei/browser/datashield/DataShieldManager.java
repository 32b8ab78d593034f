/*
 * Runs credential operations for the browser against the HMS privileged credential client and
 * answers through hisurf callbacks. One shared instance holds the client in a volatile field.
 * onStart fetches the client on the disk I/O executor when it is unset, and until then operations
 * fail with ERR_NOT_INIT. Delete, update-save and content reads chain two HMS calls, with the
 * first result deciding the second. Failures reported by HMS reach the caller's callback with the
 * HMS code and message.
 */
package com.huawei.browser.datashield;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.SharedCredentialsDelegate;
import com.huawei.hms.support.api.keyring.credential.AppIdentity;
import com.huawei.hms.support.api.keyring.credential.Credential;
import com.huawei.hms.support.api.keyring.credential.CredentialType;
import com.huawei.hms.support.api.keyring.credential.PrivilegedCredential;
import com.huawei.hms.support.api.keyring.credential.PrivilegedCredentialClient;
import com.huawei.hms.support.api.keyring.credential.PrivilegedCredentialManager;

import java.util.ArrayList;
import java.util.List;

public class DataShieldManager {
    private static final String TAG = "DataShieldManager";

    /**
     * Assigned by setUpEnvironment on a worker thread and read by request methods and callbacks;
     * volatile makes that assignment visible to them, and null means setup hasn't completed.
     */
    @Nullable
    private volatile PrivilegedCredentialClient credentialClient;

    /**
     * The holder class is loaded only on the first call, so class initialization creates the
     * instance lazily and exactly once.
     */
    public static DataShieldManager getInstance() {
        return SingletonHolder.instance;
    }

    private DataShieldManager() {}

    private static class SingletonHolder {
        private static DataShieldManager instance = new DataShieldManager();
    }

    /**
     * 根据userName删除credential
     *
     * @param invoker    调用者身份标识
     * @param owner      owner
     * @param credential 要删除的凭证
     * @param shareInfo  shareInfo
     * @param callback   返回数据的回调
     */
    public void deleteCredential(AppIdentity invoker, @Nullable AppIdentity owner,
                                 Credential credential, String shareInfo,
                                 SharedCredentialsDelegate.CredentialCallback<Void> callback) {
        Logger.p(TAG, "deleteCredential");
        // The client check comes first, so an uninitialized manager answers ERR_NOT_INIT even when
        // the arguments are also invalid.
        if (credentialClient == null) {
            Logger.p(TAG, "credentialClient is null");
            AdDomainCache.notifyFailure(callback,
                    DataShieldErrors.ERR_NOT_INIT,
                    DataShieldErrors.MSG_NOT_INIT);
            return;
        }

        if (invoker == null) {
            Logger.p(TAG, "invoker is null");
            AdDomainCache.notifyFailure(callback,
                    DataShieldErrors.ERR_INVALID_PARAM,
                    DataShieldErrors.MSG_INVALID_PARAM);
            return;
        }

        if (credential == null) {
            Logger.p(TAG, "credential is null");
            AdDomainCache.notifyFailure(callback,
                    DataShieldErrors.ERR_INVALID_PARAM,
                    DataShieldErrors.MSG_INVALID_PARAM);
            return;
        }

        // The username to match is captured before the asynchronous lookup, because the lookup
        // itself is filtered only by owner.
        final String username = credential.getUsername();
        // With no owner the identity list stays empty and is passed to findCredential as is.
        List<AppIdentity> identities = new ArrayList<>();
        if (owner != null) {
            identities.add(owner);
        }
        // Anonymous subclass with a null target: both methods are overridden, so the wrapper's own
        // logging and forwarding are unused and this code drives the caller's callback itself.
        AdDomainCache.CredentialCallbackWrapper<List<PrivilegedCredential>> c
                = new AdDomainCache.CredentialCallbackWrapper<List<PrivilegedCredential>>(null) {
            @Override
            public void onSuccess(List<PrivilegedCredential> credentials) {
                Logger.p(TAG, "onSuccess");
                // An empty lookup result is reported as ERR_NOT_FOUND rather than as success.
                if (ListUtil.isEmpty(credentials)) {
                    Logger.p(TAG, "credentials is empty");

                    AdDomainCache.notifyFailure(callback,
                            DataShieldErrors.ERR_NOT_FOUND,
                            DataShieldErrors.MSG_NOT_FOUND);
                } else {
                    for (Credential c : credentials) {
                        if (c == null) {
                            continue;
                        }
                        // 比较凭证名是否匹配
                        String userName = c.getUsername();
                        // The first entry whose non-empty username equals the requested one wins:
                        // requesting "u1" over [null, u2, u1] deletes the third entry. The client
                        // is checked again because this runs later, after the lookup answers.
                        if (!StringUtils.isEmpty(userName) && (credentialClient != null)
                                && userName.equals(username)) {
                            Logger.p(TAG, "found credential for the specified userName");
                            // The delete result goes to the caller through a forwarding wrapper,
                            // and the return ends the loop, so at most one credential is deleted.
                            credentialClient.deleteCredential(invoker, c,
                                    new AdDomainCache.CredentialCallbackWrapper<>(callback));
                            return;
                        }
                    }
                    // Reached when nothing matched, including when every returned username is null
                    // or empty.
                    Logger.p(TAG, "no found credential for the specified userName");
                    AdDomainCache.notifyFailure(callback,
                            DataShieldErrors.ERR_NOT_FOUND,
                            DataShieldErrors.MSG_NOT_FOUND);
                }
            }

            @Override
            public void onFailure(long errCode, CharSequence errMsg) {
                Logger.p(TAG, String.format(
                        "Find credential failed, errCode=%s, errMsg=%s",
                        errCode, errMsg));
                // Lookup failures keep the HMS code and message; the caller's callback may be null
                // in this method.
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }
        };
        // Starts the chain; nothing is deleted until the lookup answers.
        credentialClient.findCredential(invoker, identities, shareInfo, c);
    }

    /**
     * 查找credential
     *
     * @param invoker     调用者身份标识
     * @param trustedApps 查询来源信任的AppIdentity
     * @param shareInfo   shareInfo
     * @param callback    回调
     */
    public void findCredential(AppIdentity invoker,
                               List<AppIdentity> trustedApps, String shareInfo,
                               SharedCredentialsDelegate.CredentialCallback<List<PrivilegedCredential>> callback) {
        Logger.p(TAG, "findCredential");
        // Without a callback no result could be delivered, so the request is dropped before the
        // client is touched.
        if (callback == null) {
            Logger.p(TAG, "callback is null");
            return;
        }
        if (credentialClient == null) {
            Logger.p(TAG, "credentialClient is null");
            callback.onFailure(DataShieldErrors.ERR_NOT_INIT,
                    DataShieldErrors.MSG_NOT_INIT);
            return;
        }

        if (invoker == null) {
            Logger.p(TAG, "invoker is null");
            callback.onFailure(DataShieldErrors.ERR_INVALID_PARAM,
                    DataShieldErrors.MSG_INVALID_PARAM);
            return;
        }

        // trustedApps and shareInfo go to HMS unchecked, and the wrapper forwards the list of
        // privileged credentials unchanged.
        credentialClient.findCredential(invoker, trustedApps, shareInfo,
                new AdDomainCache.CredentialCallbackWrapper<>(callback));
    }

    /**
     * 根据指定参数查找credential,再调用credential.getContent获取其内容。
     *
     * @see PrivilegedCredential#getContent
     * @param invoker        调用者身份标识
     * @param owner          owner
     * @param credentialType cerdential类型标识
     * @param username       用户名
     * @param callback       回调
     */
    public void getCredentialContent(AppIdentity invoker, @Nullable AppIdentity owner,
                                     @Nullable CredentialType credentialType,
                                     String username, SharedCredentialsDelegate.CredentialCallback<byte[]> callback) {
        Logger.p(TAG, "getCredentialContent");
        if (callback == null) {
            Logger.p(TAG, "callback is null");
            return;
        }

        if (credentialClient == null) {
            Logger.p(TAG, "credentialClient is null");
            callback.onFailure(DataShieldErrors.ERR_NOT_INIT,
                    DataShieldErrors.MSG_NOT_INIT);
            return;
        }

        if (invoker == null) {
            Logger.p(TAG, "invoker is null");
            callback.onFailure(DataShieldErrors.ERR_INVALID_PARAM,
                    DataShieldErrors.MSG_INVALID_PARAM);
            return;
        }

        // A null owner is an invalid argument here, whereas saveCredential treats a null owner as
        // a new credential.
        if (owner == null) {
            Logger.p(TAG, "owner is null");
            callback.onFailure(DataShieldErrors.ERR_INVALID_PARAM,
                    DataShieldErrors.MSG_INVALID_PARAM);
            return;
        }

        // 获取最新内容
        AdDomainCache.CredentialCallbackWrapper<PrivilegedCredential> credentialCallback
                = new AdDomainCache.CredentialCallbackWrapper<PrivilegedCredential>(null) {
            @Override
            public void onSuccess(PrivilegedCredential privilegedCredential) {
                Logger.p(TAG, "Refresh credential successfully");
                // A successful lookup with no credential still counts as ERR_NOT_FOUND; callback
                // is known to be non-null from the check above.
                if (privilegedCredential == null) {
                    Logger.p(TAG, "privilegedCredential is null");
                    callback.onFailure(DataShieldErrors.ERR_NOT_FOUND,
                            DataShieldErrors.MSG_NOT_FOUND);
                    return;
                }
                AdDomainCache.CredentialCallbackWrapper<byte[]> getContentCallback
                        = new AdDomainCache.CredentialCallbackWrapper<>(callback);

                // Content is read with the same invoker and delivered to the caller unchanged
                // through the wrapper.
                privilegedCredential.getContent(invoker, getContentCallback);
            }

            @Override
            public void onFailure(long errCode, CharSequence errMsg) {
                Logger.p(TAG, String.format(
                        "Refresh credential failed, errCode=%s, errMsg=%s",
                        errCode, errMsg));
                callback.onFailure(errCode, errMsg);
            }
        };
        // credentialType may be null and is passed to HMS as is.
        credentialClient.getCredential(invoker, owner, credentialType, username, credentialCallback);
    }

    /**
     * 判断是否支持DataShield
     *
     * @param callback 包含返回结果的回调
     */
    public void isSupported(SharedCredentialsDelegate.CredentialCallback<Boolean> callback) {
        Logger.p(TAG, "isSupported");
        if (callback == null) {
            Logger.p(TAG, "callback is null");
            return;
        }
        if (credentialClient == null) {
            Logger.p(TAG, "credentialClient is null");
            callback.onFailure(DataShieldErrors.ERR_NOT_INIT,
                    DataShieldErrors.MSG_NOT_INIT);
            return;
        }
        // The Boolean answer comes from HMS and is forwarded unchanged.
        credentialClient.isSupported(new AdDomainCache.CredentialCallbackWrapper<>(callback));
    }

    /**
     * 如果是新建一个的credential，则逻辑如下：
     * 调用HMS Core提供的接口直接保存。
     * 如果是修改一个已有的credential，则逻辑如下：
     * 1.通过HMS Core 提供的接口get到一个最新的Credential，
     * 然后更新Credential内容(updateCredential())
     * 2.再调HMS Core提供的接口保存更新后的Credential，最后报告结果。
     *
     * @param invoker     调用者身份标识
     * @param owner       owner
     * @param credential  credential
     * @param shareInfo   shareInfo
     * @param callback    返回保存结果的回调
     * @param credential2 通过hisurf传过来的credential
     */
    public void saveCredential(final AppIdentity invoker,
                               @Nullable AppIdentity owner,
                               Credential credential, String shareInfo,
                               SharedCredentialsDelegate.CredentialCallback<Void> callback,
                               Object credential2) {
        Logger.p(TAG, "saveCredential");

        if (credentialClient == null) {
            Logger.p(TAG, "credentialClient is null");

            AdDomainCache.notifyFailure(callback,
                    DataShieldErrors.ERR_NOT_INIT,
                    DataShieldErrors.MSG_NOT_INIT);
            return;
        }

        if (invoker == null) {
            Logger.p(TAG, "invoker is null");
            AdDomainCache.notifyFailure(callback,
                    DataShieldErrors.ERR_INVALID_PARAM,
                    DataShieldErrors.MSG_INVALID_PARAM);
            return;
        }

        if (credential == null) {
            Logger.p(TAG, "credential is null");
            AdDomainCache.notifyFailure(callback,
                    DataShieldErrors.ERR_INVALID_PARAM,
                    DataShieldErrors.MSG_INVALID_PARAM);
            return;
        }


        // A null owner marks a new credential: it is saved directly without a lookup, and
        // credential2 is not used.
        if (owner == null) {
            Logger.p(TAG, "Saving new credential");
            credentialClient.saveCredential(invoker, credential, shareInfo,
                    new AdDomainCache.CredentialCallbackWrapper<Void>(callback));
            return;
        }

        // 更新原有内容
        // 1.获取最新的内容
        AdDomainCache.CredentialCallbackWrapper<PrivilegedCredential> credentialCallback
                = new AdDomainCache.CredentialCallbackWrapper<PrivilegedCredential>(null) {
            @Override
            public void onSuccess(PrivilegedCredential privilegedCredential) {
                Logger.p(TAG, "Refresh credential successfully");
                // 刷新内容
                DataShieldBeanTransformer.updateCredential(privilegedCredential, credential2);

                // 2.保存刷新后的内容
                if (credentialClient != null) {
                    // Saving the fetched object means that fields updateCredential doesn't touch
                    // keep their stored values.
                    credentialClient.saveCredential(invoker, privilegedCredential, shareInfo,
                            new AdDomainCache.CredentialCallbackWrapper<Void>(callback));
                }
            }

            @Override
            public void onFailure(long errCode, CharSequence errMsg) {
                Logger.p(TAG, String.format(
                        "Refresh credential failed, errCode=%s, errMsg=%s",
                        errCode, errMsg));
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }
        };
        // The lookup key is the owner plus the type and username of the credential argument.
        credentialClient.getCredential(invoker, owner, credential.getType(), credential.getUsername(),
                credentialCallback);
    }

    /**
     * 获取HMS Core的凭证客户端
     *
     * @param context 使用的上下文
     */
    @WorkerThread
    public void setUpEnvironment(Context context) {
        Logger.p(TAG, "setUpEnvironment");
        if (context == null) {
            Logger.u(TAG, "context is null");
            return;
        }
        // Marked @WorkerThread and run by onStart on the disk I/O executor; a null context leaves
        // the client unset, so requests keep failing with ERR_NOT_INIT.
        credentialClient = PrivilegedCredentialManager.getPrivilegedCredentialClient(context);
    }

    /**
     * Called when a custom tab activity starts: gets the credential client in the background if
     * none is set yet.
     */
    public void onStart() {
        Logger.p(TAG, "onStart");
        // Setup is submitted only while the client is unset, so later starts reuse the existing
        // client.
        if (credentialClient == null) {
            AppExecutors.getInstance().getDiskIo()
                    .submit(() -> setUpEnvironment(AppContextHolder.getAppContext()));
        }
    }

    /**
     * Called when a custom tab activity stops. The client stays set for later requests.
     */
    public void onStop() {
        Logger.p(TAG, "onStop");
    }
}
