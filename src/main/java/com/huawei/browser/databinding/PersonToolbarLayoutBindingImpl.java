/*
 * Binds a toolbar to three view models: MainMenuViewModel, UiChangeViewModel and
 * PersonalCenterViewModel. The toolbar shows the account's avatar, name and title, plus a
 * message-center button with an unread badge. Setting a view model, or a change in one of eight
 * observed LiveData values, sets a bit in dirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits, reads only the values the set bits call for, re-registers the
 * LiveData observers and pushes the results into the views. Clicks on the avatar, the name and the
 * message button each pass through a numbered OnClickListener into _internalCallbackOnClick, which
 * calls the menu view model held at click time. Every read and write of dirtyFlags is done while
 * synchronized on this, so marking bits and taking the snapshot never interleave.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

/**
 * Implements OnClickListener.Listener so the three click listeners built in the constructor can
 * hand clicks back here, told apart by their source id.
 */
public class PersonToolbarLayoutBindingImpl extends PersonToolbarLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout includes no other layouts and has no extra id-only views,
     * so mapBindings relies only on the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView messageIcon;
    // listeners
    private final android.view.View.OnClickListener personNameClickListener;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id: 1 for the avatar,
     * 2 for the name and 3 for the message button. They are created once and reused by every bind.
     */
    private final android.view.View.OnClickListener messagesClickListener;
    private final android.view.View.OnClickListener avatarClickListener;

    /**
     * Holds the pending work as bits. Bits 0x1 to 0x80 match observed LiveData fields 0 to 7,
     * 0x100 the menu view model, 0x1000 the UI-change view model, 0x2000 the personal-center view
     * model and 0x4000 a full rebind. Starting at -1L sets every bit, so hasPendingBindings
     * reports true even before the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    /**
     * Collects the 7 tagged views of the inflated root into an array and hands it to the private
     * constructor, which casts each entry to its view type.
     */
    public PersonToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PersonToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable fields this binding can register, matching local field ids
        // 0 to 7 in onFieldChange. Index 5, the message icon, is not passed up and is kept only in
        // this class.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[4]
            , (com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout) bindings[0]
            , (com.huawei.feedskit.widget.badge.BadgeView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[2]
            , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find each view, so later code
        // sees no leftover tag on these views.
        this.accountMessagesLayout.setTag(null);
        this.linearLayoutAccount.setTag(null);
        this.messageIcon = (android.widget.ImageView) bindings[5];
        this.messageIcon.setTag(null);
        this.messageNumber.setTag(null);
        this.personAvatar.setTag(null);
        this.personName.setTag(null);
        this.personTitle.setTag(null);
        // Ties the root view to this binding, so the binding can later be found again from the
        // view.
        setRootTag(root);
        // listeners
        this.personNameClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        this.messagesClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        this.avatarClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to be a full pass. That pass also installs the one-time
        // listeners and accessibility settings guarded by bit 0x4000.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4000 rather than OR-ing it in. Every guard in executeBindings
     * includes that bit, so a full pass reads and applies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is after a setter, an observed change or invalidateAll, and
     * until executeBindings takes and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a layout variable by its BR id to the matching setter and returns false for ids this
     * layout does not declare. A value of the wrong type fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is in every menu-derived mask in executeBindings, so account visibility, avatar,
     * name, night-mode styling and the message description are all recomputed.
     * notifyPropertyChanged tells listeners on this binding that the variable changed.
     */
    @Override
    public void setMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    /**
     * Only stores the value. The padding applied to the account row comes from the UI-change view
     * model's notchPaddingParams LiveData instead.
     */
    @Override
    public void setNotchPaddingParams(@Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    /**
     * Stores the handler without marking anything dirty; none of the three click callbacks below
     * call it.
     */
    @Override
    public void setClickHandler(@Nullable com.huawei.browser.viewmodel.listener.SettingItemListener clickHandler) {
        this.mClickHandler = clickHandler;
    }
    /**
     * Bit 0x1000 reaches every UI-change block: message-center visibility, notch padding,
     * incognito styling and unread count. Through mask 0x511c it also reaches the menu night-mode
     * read, because the styling calls take both values together.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 is only in mask 0x6080, which re-reads badgeSize and resizes the badge.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.PersonalCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes, with the id
     * given at registration as localFieldId. Field n sets bit 1 << n, for example field 5 sets
     * 0x20. Any unknown id returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsShowMessageCenter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMenuViewModelAccountImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeUiChangeViewModelUnreadMessageCenterNumber((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeMenuViewModelAccountUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBadgeSize((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id reported for a whole-value LiveData change. It
     * sets its bit under the lock and returns true so the base class schedules a rebind; any other
     * fieldId is ignored and returns false.
     */
    private boolean onChangeUiChangeViewModelIsShowMessageCenter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowMessageCenter, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in masks 0x510c and 0x5004, so an incognito change restyles the message layout,
     * icon, name, title and the account row. Through 0x511c it also re-reads night mode, which
     * those same calls need.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in masks 0x511c, 0x4118, 0x510c and 0x4108, so a night-mode change swaps the
     * placeholder avatar and restyles the avatar, the message button, the icon and both texts.
     */
    private boolean onChangeMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelAccountImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> MenuViewModelAccountImageUrl, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reaches block 0x5120 and its inner 0x5020 step, so it updates the badge count, the
     * badge visibility and the message button's content description.
     */
    private boolean onChangeUiChangeViewModelUnreadMessageCenterNumber(androidx.lifecycle.MutableLiveData<java.lang.Integer> UiChangeViewModelUnreadMessageCenterNumber, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelAccountUserName(androidx.lifecycle.MutableLiveData<java.lang.String> MenuViewModelAccountUserName, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds only the badge-width block, mask 0x6080.
     */
    private boolean onChangeViewModelBadgeSize(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelBadgeSize, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears dirtyFlags under the lock, so a change that arrives during this pass sets
     * a fresh bit and triggers another pass instead of being lost. The work runs in two phases:
     * first each value whose mask overlaps the snapshot is read, then each view whose mask
     * overlaps is updated. When a view model or LiveData is null, the locals keep their defaults
     * (null, 0 or false), and those defaults are what the views receive.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean roleAccountBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> menuViewModelInNightMode = null;
        com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        java.lang.String integerIntegerStringStringNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> uiChangeViewModelUnreadMessageCenterNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> menuViewModelAccountUserNameLiveData = null;
        java.lang.String menuViewModelAccountUserName = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
        java.lang.Boolean menuViewModelInNightModeBoolean = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsShowMessageCenter = null;
        java.lang.Boolean uiChangeViewModelIsShowMessageCenterValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> menuViewModelAccountImageUrlLiveData = null;
        java.lang.String menuViewModelAccountImageUrl = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelBadgeSize = null;
        com.huawei.browser.viewmodel.PersonalCenterViewModel viewModel = mViewModel;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeBoolean = null;
        android.graphics.drawable.Drawable menuViewModelInNightModePersonAvatarAndroidDrawableDrawableIntPersonAvatarGetContext = null;
        java.lang.Integer viewModelBadgeSizeInteger = null;
        int viewModelBadgeSizeInt = 0;
        int uiChangeViewModelNotchPaddingParamsInsertLeftUiChangeViewModelNotchPaddingParams = 0;
        boolean uiChangeViewModelIsShowMessageCenterBoolean = false;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        java.lang.Integer uiChangeViewModelUnreadMessageCenterNumberInteger = null;
        boolean uiChangeViewModelUnreadMessageCenterNumberIntegerBoolean_int1 = false;
        int uiChangeViewModelUnreadMessageCenterNumberIntegerInteger_min = 0;

        // Outer guard for the blocks that read from menuViewModel; each inner block has its own
        // narrower mask.
        if ((dirtyFlags & 0x517cL) != 0) {


            // isSupportAccount is a plain method call, not LiveData, so it is refreshed only by a
            // new menu view model or a full rebind. With no view model it stays false, and false
            // is what setGoneUnless receives for the account row.
            if ((dirtyFlags & 0x4100L) != 0) {

                        if (menuViewModel != null) {
                            // read menuViewModel.isSupportAccount()
                            roleAccountBoolean = menuViewModel.isSupportAccount();
                        }
                    }
            // Night mode is read whenever incognito, night mode, the avatar URL or either of the
            // two view models changes. The message-area styling (0x510c) and the avatar drawable
            // (0x4118) both need it.
            if ((dirtyFlags & 0x511cL) != 0) {


                if (menuViewModel != null) {
                    // read menuViewModel.inNightMode
                    menuViewModelInNightMode = menuViewModel.inNightMode;
                }
                // Re-registering on every read keeps field 3 observing the LiveData of the current
                // view model. Passing null drops the observer on the previous one.
                updateLiveDataRegistration(3, menuViewModelInNightMode);


                if (menuViewModelInNightMode != null) {
                    // read menuViewModel.inNightMode.getValue()
                    menuViewModelInNightModeBoolean = menuViewModelInNightMode.getValue();
                }
                // The placeholder avatar depends on night mode: true picks the night drawable,
                // while false or null picks the day one, since safeUnbox turns null into false.
                // For example, if inNightMode holds null, ic_public_user_default is loaded.
                if ((dirtyFlags & 0x4118L) != 0) {


                    // read safeUnbox(menuViewModelInNightModeBoolean)
                    boolean menuViewModelInNightModeBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(menuViewModelInNightModeBoolean);
                    if((dirtyFlags & 0x4118L) != 0) {
                        if(menuViewModelInNightModeBooleanBoolean) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }



                    // read AppCompatResources.getDrawable(personAvatar.getContext(), menuViewModelInNightModeBooleanBoolean ? @drawable/ic_public_user_default_night : @drawable/ic_public_user_default)
                    menuViewModelInNightModePersonAvatarAndroidDrawableDrawableIntPersonAvatarGetContext = androidx.appcompat.content.res.AppCompatResources.getDrawable(personAvatar.getContext(), menuViewModelInNightModeBooleanBoolean ? R.drawable.ic_public_user_default_night : R.drawable.ic_public_user_default);
                }
            }
            // The avatar URL is read under the same mask as the placeholder because
            // loadCircleImage takes both in one call.
            if ((dirtyFlags & 0x4118L) != 0) {


                if (menuViewModel != null) {
                    // read menuViewModel.accountImageUrl
                    menuViewModelAccountImageUrlLiveData = menuViewModel.accountImageUrl;
                }
                updateLiveDataRegistration(4, menuViewModelAccountImageUrlLiveData);


                if (menuViewModelAccountImageUrlLiveData != null) {
                    // read menuViewModel.accountImageUrl.getValue()
                    menuViewModelAccountImageUrl = menuViewModelAccountImageUrlLiveData.getValue();
                }
            }
            // A missing LiveData or value leaves the name null, and that null is what setText and
            // the content description receive.
            if ((dirtyFlags & 0x4140L) != 0) {


                if (menuViewModel != null) {
                    // read menuViewModel.accountUserName
                    menuViewModelAccountUserNameLiveData = menuViewModel.accountUserName;
                }
                updateLiveDataRegistration(6, menuViewModelAccountUserNameLiveData);


                if (menuViewModelAccountUserNameLiveData != null) {
                    // read menuViewModel.accountUserName.getValue()
                    menuViewModelAccountUserName = menuViewModelAccountUserNameLiveData.getValue();
                }
            }
        }
        // Outer guard for the blocks that read from uiChangeViewModel.
        if ((dirtyFlags & 0x512fL) != 0) {


            // safeUnbox turns a missing or null isShowMessageCenter into false, and setGoneUnless
            // then receives false for the message button.
            if ((dirtyFlags & 0x5001L) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isShowMessageCenter
                    uiChangeViewModelIsShowMessageCenter = uiChangeViewModel.isShowMessageCenter;
                }
                updateLiveDataRegistration(0, uiChangeViewModelIsShowMessageCenter);


                if (uiChangeViewModelIsShowMessageCenter != null) {
                    // read uiChangeViewModel.isShowMessageCenter.getValue()
                    uiChangeViewModelIsShowMessageCenterValue = uiChangeViewModelIsShowMessageCenter.getValue();
                }

                // read safeUnbox(uiChangeViewModelIsShowMessageCenterValue)
                uiChangeViewModelIsShowMessageCenterBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsShowMessageCenterValue);
            }
            // Without a NotchPaddingParams value both insets stay 0, giving the account row zero
            // start and end padding.
            if ((dirtyFlags & 0x5002L) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);


                com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams notchPaddingParamsUiChangeViewModelNotchPaddingParamsGetValue = null;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    notchPaddingParamsUiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }


                if (notchPaddingParamsUiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeftUiChangeViewModelNotchPaddingParams = notchPaddingParamsUiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = notchPaddingParamsUiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            // Incognito stays a boxed Boolean, so the styling adapters receive null when the
            // LiveData or its value is missing.
            if ((dirtyFlags & 0x510cL) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isIncognitoMode
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(2, uiChangeViewModelIsIncognitoMode);


                if (uiChangeViewModelIsIncognitoMode != null) {
                    // read uiChangeViewModel.isIncognitoMode.getValue()
                    uiChangeViewModelIsIncognitoModeBoolean = uiChangeViewModelIsIncognitoMode.getValue();
                }
            }
            // The count is also read when only the menu view model changes, because
            // getCommentsMessageTalk builds the description text from it. A null count unboxes to
            // 0.
            if ((dirtyFlags & 0x5120L) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.unreadMessageCenterNumber
                    uiChangeViewModelUnreadMessageCenterNumber = uiChangeViewModel.unreadMessageCenterNumber;
                }
                updateLiveDataRegistration(5, uiChangeViewModelUnreadMessageCenterNumber);


                if (uiChangeViewModelUnreadMessageCenterNumber != null) {
                    // read uiChangeViewModel.unreadMessageCenterNumber.getValue()
                    uiChangeViewModelUnreadMessageCenterNumberInteger = uiChangeViewModelUnreadMessageCenterNumber.getValue();
                }

                // read safeUnbox(uiChangeViewModelUnreadMessageCenterNumberInteger)
                int uiChangeViewModelUnreadMessageCenterNumberIntegerInteger = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelUnreadMessageCenterNumberInteger);
                // Badge values are not recomputed when only the menu view model changed, because
                // 0x100 is not in 0x5020. The count is capped at 100 and the badge is shown only
                // for counts above 0. For example, 250 unread gives a badge count of 100, shown; 0
                // or null gives a count of 0, and setGoneUnless receives false.
                if ((dirtyFlags & 0x5020L) != 0) {
                    uiChangeViewModelUnreadMessageCenterNumberIntegerInteger_min = java.lang.Math.min(100, uiChangeViewModelUnreadMessageCenterNumberIntegerInteger);
                    uiChangeViewModelUnreadMessageCenterNumberIntegerBoolean_int1 = uiChangeViewModelUnreadMessageCenterNumberIntegerInteger > 0;
                }



                // With no menu view model the description stays null, even though the count was
                // read.
                if (menuViewModel != null) {
                    // read menuViewModel.getCommentsMessageTalk(unreadMessageCenterNumber)
                    integerIntegerStringStringNumber = menuViewModel.getCommentsMessageTalk(uiChangeViewModelUnreadMessageCenterNumberIntegerInteger);
                }
            }
        }
        // Badge width comes from the personal-center view model; a null model or value unboxes to
        // 0 before it reaches setLayoutWidth.
        if ((dirtyFlags & 0x6080L) != 0) {


            if (viewModel != null) {
                // read viewModel.badgeSize
                viewModelBadgeSize = viewModel.badgeSize;
            }
            updateLiveDataRegistration(7, viewModelBadgeSize);


            if (viewModelBadgeSize != null) {
                // read viewModel.badgeSize.getValue()
                viewModelBadgeSizeInteger = viewModelBadgeSize.getValue();
            }

            // read safeUnbox(viewModelBadgeSizeInteger)
            viewModelBadgeSizeInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadgeSizeInteger);
        }
        // Runs only on a full rebind. The accessibility class, the click listeners and the fixed
        // badge text color depend on no variable, so they are set once after invalidateAll.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.accountMessagesLayout, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.accountMessagesLayout, messagesClickListener, 1, 500L);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.messageNumber, R.color.emui_text_primary_inverse, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            this.personAvatar.setOnClickListener(avatarClickListener);
            this.personName.setOnClickListener(personNameClickListener);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.accountMessagesLayout, uiChangeViewModelIsShowMessageCenterBoolean);
        }
        if ((dirtyFlags & 0x510cL) != 0) {

            // Night mode comes from the menu view model and incognito from the UI-change view
            // model; either may be null here when its source is missing.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.accountMessagesLayout, R.drawable.actions_menu_selector, 0, null, null, uiChangeViewModelIsIncognitoModeBoolean, menuViewModelInNightModeBoolean, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.messageIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_messages, 0, 0, R.color.emui_color_primary, 0, menuViewModelInNightModeBoolean, uiChangeViewModelIsIncognitoModeBoolean);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.personName, R.color.emui_appbar_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeBoolean, uiChangeViewModelIsIncognitoModeBoolean);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.personTitle, R.color.emui_appbar_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeBoolean, uiChangeViewModelIsIncognitoModeBoolean);
        }
        if ((dirtyFlags & 0x5120L) != 0) {

            // The description is whatever getCommentsMessageTalk returned, or null when no menu
            // view model was set.
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.accountMessagesLayout, (boolean) false, (java.lang.String) null, (java.lang.CharSequence) integerIntegerStringStringNumber, (boolean) false, (boolean) false);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            // insertLeft and insertRight become the account row's start and end padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.linearLayoutAccount, uiChangeViewModelNotchPaddingParamsInsertLeftUiChangeViewModelNotchPaddingParams);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.linearLayoutAccount, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x4100L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.linearLayoutAccount, roleAccountBoolean);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.linearLayoutAccount, 0, 0, null, null, uiChangeViewModelIsIncognitoModeBoolean, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.messageNumber, viewModelBadgeSizeInt);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            // The capped count and the shown-or-gone test are both computed in the 0x5020 step
            // above.
            com.huawei.feedskit.widget.badge.BadgeView.setBadgeCount(this.messageNumber, (java.lang.Integer) uiChangeViewModelUnreadMessageCenterNumberIntegerInteger_min);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.messageNumber, uiChangeViewModelUnreadMessageCenterNumberIntegerBoolean_int1);
        }
        if ((dirtyFlags & 0x4118L) != 0) {

            // Loads the URL as a circular image, with the night-mode-dependent placeholder chosen
            // earlier.
            com.huawei.browser.databinding.BrowserBindingAdapters.loadCircleImage(this.personAvatar, null, null, menuViewModelAccountImageUrl, menuViewModelInNightModePersonAvatarAndroidDrawableDrawableIntPersonAvatarGetContext, null, true, 0, 0, false);
        }
        if ((dirtyFlags & 0x4108L) != 0) {

            // Uses the menu night-mode value only; incognito is passed as null for the avatar.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.personAvatar, 0, 0, null, null, null, menuViewModelInNightModeBoolean, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x4140L) != 0) {

            // The same user name serves as both the shown text and the content description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personName, (java.lang.CharSequence) menuViewModelAccountUserName);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.personName, (boolean) false, (java.lang.String) null, (java.lang.CharSequence) menuViewModelAccountUserName, (boolean) false, (boolean) false);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor. mMenuViewModel is read
        // into a local at click time, so a click after a replacement reaches the new view model. A
        // click before any view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // menuViewModel
                com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
                // menuViewModel != null
                boolean menuViewModelJavaLangObjectNull = false;



                menuViewModelJavaLangObjectNull = (menuViewModel) != (null);
                if (menuViewModelJavaLangObjectNull) {



                    // The avatar and the name (case 2) make the same call with the same argument.
                    menuViewModel.updateAccountSetting(0x1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // menuViewModel
                com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
                // menuViewModel != null
                boolean menuViewModelJavaLangObjectNull = false;



                menuViewModelJavaLangObjectNull = (menuViewModel) != (null);
                if (menuViewModelJavaLangObjectNull) {



                    menuViewModel.updateAccountSetting(0x1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // menuViewModel
                com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = mMenuViewModel;
                // menuViewModel != null
                boolean menuViewModelJavaLangObjectNull = false;



                menuViewModelJavaLangObjectNull = (menuViewModel) != (null);
                if (menuViewModelJavaLangObjectNull) {



                    // The message button calls the menu view model, not the UI-change view model
                    // that controls whether the button is shown.
                    menuViewModel.startMessageCenter(0x1);
                }
                break;
            }
            default: {
            }
        }
    }
}
