package com.huawei.browser.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A model of permission checking and callback.
 */
public class PermissionActionModel {
    private static final String TAG = "PermissionActionModel";

    @Nullable private Action0 forbiddenAction;
    @Nullable private List<String> forbiddenPermissions;

    @Nullable private Action0 grantedAction;
    @Nullable private List<String> grantedPermissions;

    @Nullable private Action0 notGrantedAction;
    @Nullable private List<String> notGrantedPermissions;

    @Nullable private Action0 alwaysAction;

    /**
     * The no-list setters pass this same list object. They keep whichever list is held at call
     * time, so a later setPermissionList does not change their check list.
     */
    @NonNull private List<String> permissionList = new ArrayList<>();

    @NonNull
    public List<String> getPermissionList() {
        return permissionList;
    }

    /**
     * Add a always action of this permission model
     *
     * @param always will execute every time when a permission query.
     * @return self model.
     */
    public PermissionActionModel setAlwaysAction(@NonNull Action0 always) {
        this.alwaysAction = always;
        return this;
    }

    /**
     * Add a forbidden action of this permission model
     *
     * @param forbiddenAction the action when permission forbidden
     * @return self model.
     */
    public PermissionActionModel setForbiddenAction(@NonNull Action0 forbiddenAction) {
        // Call setPermissionList first. Otherwise the check uses the list held now, initially
        // empty.
        return setForbiddenActionWithPermissions(forbiddenAction, permissionList);
    }

    /**
     *  Add a forbidden action of this permission model
     *
     * @param forbiddenAction the action when permission forbidden
     * @param forbiddenCheckPermissionList the permission list to check forbidden
     * @return self model.
     */
    public PermissionActionModel setForbiddenActionWithPermissions(@NonNull Action0 forbiddenAction,
            @Nullable List<String> forbiddenCheckPermissionList) {
        this.forbiddenAction = forbiddenAction;
        // A null list disables this action. An empty list makes it fire on every result, because
        // containsAll of an empty list is true.
        this.forbiddenPermissions = forbiddenCheckPermissionList;
        return this;
    }

    /**
     * Add a granted action of this permission model
     *
     * @param grantedAction the action when permission granted
     * @return self model.
     */
    public PermissionActionModel setGrantedAction(@NonNull Action0 grantedAction) {
        return setGrantedActionWithPermissions(grantedAction, permissionList);
    }

    /**
     * Add a granted action of this permission model
     *
     * @param grantedAction the action when permission granted
     * @param grantedCheckPermissionList the permission list to check granted
     * @return self model.
     */
    public PermissionActionModel setGrantedActionWithPermissions(@NonNull Action0 grantedAction,
            @Nullable List<String> grantedCheckPermissionList) {
        this.grantedAction = grantedAction;
        this.grantedPermissions = grantedCheckPermissionList;
        return this;
    }

    /**
     * Add a not granted action of this permission model
     *
     * @param notGrantedAction the action while permission not granted
     * @return self model.
     */
    public PermissionActionModel setNotGrantedAction(@NonNull Action0 notGrantedAction) {
        return setNotGrantedActionWithPermissions(notGrantedAction, permissionList);
    }

    /**
     * Add a not granted action of this permission model
     *
     * @param notGrantedAction the action while permission not granted
     * @param notGrantedCheckPermissionList the permission list to check not granted
     * @return self model.
     */
    public PermissionActionModel setNotGrantedActionWithPermissions(@NonNull Action0 notGrantedAction,
            @Nullable List<String> notGrantedCheckPermissionList) {
        this.notGrantedAction = notGrantedAction;
        this.notGrantedPermissions = notGrantedCheckPermissionList;
        return this;
    }

    /**
     * Add a required permissions for this permission model
     *
     * @param permissionList the required permissions
     * @return self model.
     */
    public PermissionActionModel setPermissionList(@NonNull List<String> permissionList) {
        this.permissionList = permissionList;
        return this;
    }

    /**
     * Action to handle permission result
     *
     * @param permissionCheckResult result of permission check
     */
    public void handlePermissionResult(BaseActivity.PermissionCheckResult permissionCheckResult) {
        // A null result runs no action, not even the always action.
        if (permissionCheckResult == null) {
            Logger.warnLog(TAG, "permissionCheckResult is null");
            return;
        }

        // The checks are independent. Each action fires only if every permission in its own list
        // is in the matching result set, so several can fire for one result and none on a partial
        // grant. The always action runs last on every non-null result.
        if (grantedAction != null && grantedPermissions != null
                && permissionCheckResult.getGrantedPermissions().containsAll(grantedPermissions)) {
            grantedAction.call();
        }
        if (forbiddenAction != null && forbiddenPermissions != null
                && permissionCheckResult.getForbadePermissions().containsAll(forbiddenPermissions)) {
            forbiddenAction.call();
        }
        if (notGrantedAction != null && notGrantedPermissions != null
                && permissionCheckResult.getNotGrantedPermissions().containsAll(notGrantedPermissions)) {
            notGrantedAction.call();
        }
        if (alwaysAction != null) {
            alwaysAction.call();
        }
    }
}
