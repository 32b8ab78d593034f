/*
 * Binds a comment navigation bar's back, comment, favor and more icons, its input text field, the
 * hint title, the comment badge and its container to two view models. UiChangeViewModel supplies
 * the font scale and night mode, and FeedsKitDetailViewModel supplies comment state and handles
 * clicks. Each observed LiveData and each variable setter sets one bit in dirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits, computes values only for the dirty
 * groups, and pushes them through binding adapters. Clicks on the four clickable views go through
 * numbered OnClickListener callbacks into _internalCallbackOnClick, which forwards them to the
 * detail view model.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.generated.callback.OnClickListener;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.badge.BadgeView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Generated-style binding that also acts as the click callback target, so one instance owns both
 * the view updates and the routing of clicks to the current viewModel.
 */
public class FeedskitCommentNavBarLayoutBindingImpl extends FeedskitCommentNavBarLayoutBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings is given null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views located by resource id to their slots in the bindings array; they get no
     * dynamic values, only field references in the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 must match the casts in the private constructor, where bindings[8] is a
        // LinearLayout and bindings[9] is a FrameLayout.
        sViewsWithIds.put(R.id.comments_nav_bar, 8);
        sViewsWithIds.put(R.id.comments_nav_bar_action_say_something, 9);
    }

    /**
     * Slot 3 of the bindings array; it receives the hint text, the scaled text size, the forbidden
     * alpha and the night-mode hint color.
     */
    @NonNull
    private final HwTextView titleText;
    /**
     * Slot 7 of the bindings array; it shows the clamped comment count and is hidden while
     * isFirstComment is true.
     */
    @NonNull
    private final BadgeView commentBadge;
    /**
     * Each of the four listeners carries a source id, 4 for more, 3 for comment, 2 for
     * say-something and 1 for back, which _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener moreClickListener;
    @Nullable
    private final View.OnClickListener commentClickListener;
    @Nullable
    private final View.OnClickListener saySomethingClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;

    /**
     * Bits 0x1 to 0x200 mark the ten LiveData fields by local field id, and 0x400 and 0x800 mark
     * the two variables. 0x1000 means a full rebind. Bits from 0x2000 upward are set only inside
     * executeBindings to record which side of each condition was taken.
     */
    private long dirtyFlags = -1;

    public FeedskitCommentNavBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are mapped; slots 8 and 9 come from sViewsWithIds and the rest are resolved
        // before the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FeedskitCommentNavBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores the eight views it declares as fields; titleText (slot 3) and
        // commentBadge (slot 7) are kept in this class instead.
        super(bindingComponent, root, 10
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[9]
                , (HwEditText) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // Clears the binding tags on every bound view so the tag values used while mapping are not
        // left on them; the root gets its own tag from setRootTag instead.
        this.commentsNavBarActionBack.setTag(null);
        this.commentsNavBarActionCommentImage.setTag(null);
        this.commentsNavBarActionFavor.setTag(null);
        this.commentsNavBarActionMore.setTag(null);
        this.commentsNavBarActionSaySomethingText.setTag(null);
        this.titleText = (HwTextView) bindings[3];
        this.titleText.setTag(null);
        this.commentBadge = (BadgeView) bindings[7];
        this.commentBadge.setTag(null);
        this.newsFeedDetailNavBarLayoutComment.setTag(null);
        setRootTag(root);
        // listeners
        this.moreClickListener = new OnClickListener(this, 4);
        this.commentClickListener = new OnClickListener(this, 3);
        this.saySomethingClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        // Overwrites the initial -1 with the single full-rebind bit 0x1000 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Every on...Change handler follows one pattern: only a whole-value change (BR._all) marks its
     * bit and returns true, which tells the framework a rebind is needed. Here 0x2 drives only the
     * title text size.
     */
    private boolean onFontSizeScaleFactorChange(MutableLiveData<Float> uiChangeViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives every night-mode adapter call, the badge colors and the title hint color.
     */
    private boolean onNightModeChange(MutableLiveData<Boolean> uiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 only switches the title hint color between the tertiary and the hint color.
     */
    private boolean onCommentForbiddenChange(MutableLiveData<Boolean> viewModelCommentForbidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives the badge count, the badge start margin and the comment icon's content
     * description.
     */
    private boolean onCommentTotalNumsChange(MutableLiveData<Integer> viewModelCommentTotalNums, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 feeds the container visibility, but the value is read only when the earlier
     * conditions already allow the comment layout.
     */
    private boolean onIsAdTypeChange(MutableLiveData<Boolean> viewModelIsAdType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 drives the hint choice, the content description and the badge visibility.
     */
    private boolean onIsFirstCommentChange(MutableLiveData<Boolean> viewModelIsFirstComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 feeds the container visibility; it is read only while isSupportComment is true.
     */
    private boolean onIsPicStatusChange(MutableLiveData<Boolean> viewModelIsPicStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is the first gate for the container visibility chain.
     */
    private boolean onIsSupportCommentChange(MutableLiveData<Boolean> viewModelIsSupportComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 feeds the container visibility; pageType is read only when isAdType is false.
     */
    private boolean onPageTypeChange(MutableLiveData<String> viewModelPageType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 drives the alpha of the comment icon and title, and whether the hint shows the
     * not-supported text.
     */
    private boolean onShowForbiddenStyleChange(MutableLiveData<Boolean> viewModelShowForbiddenStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        FeedsKitDetailViewModel viewModel = this.viewModel;
        if (sourceId == 1) {
            if (viewModel != null) {
                viewModel.onClickBack();
            }
        } else if (sourceId == 2) {
            if (viewModel != null) {
                viewModel.onClickShowCommentInput();
            }
        } else if (sourceId == 3) {
            if (viewModel != null) {
                viewModel.onClickComment();
            }
        } else if (sourceId == 4) {
            if (viewModel != null) {
                viewModel.onClickMore();
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPageTypeChange((MutableLiveData<String>) object, fieldId);
            case 1:
                return onFontSizeScaleFactorChange((MutableLiveData<Float>) object, fieldId);
            case 2:
                return onNightModeChange((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onIsAdTypeChange((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onIsPicStatusChange((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onCommentTotalNumsChange((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onShowForbiddenStyleChange((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onCommentForbiddenChange((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onIsSupportCommentChange((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onIsFirstCommentChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.uiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FeedsKitDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((FeedsKitDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.uiChangeViewModel;
        FeedsKitDetailViewModel viewModel = this.viewModel;
        // 0x1404 is full rebind, uiChangeViewModel set or isNightMode changed; only then are the
        // night-mode resource ids loaded and the adapters called.
        long nightModeDirty = 0x1404L & dirtyFlags;
        int toolbarCommentDrawable;
        int actionFavorDrawable;
        int badgeColor;
        int actionMoreDrawable;
        int badgeTextColor;
        int bottomSheetBgColor;
        int actionBackDrawable;
        int textFieldBgDrawable;
        int toolbarBgDrawable;
        // These are resource ids handed to the night-mode adapters, which apply them together with
        // the current night-mode value.
        if (nightModeDirty != 0) {
            toolbarCommentDrawable = R.drawable.feedskit_ic_toolbar_comment;
            actionFavorDrawable = R.drawable.feedskit_ic_action_favor;
            badgeColor = R.color.feedskit_comments_badge_color;
            actionMoreDrawable = R.drawable.feedskit_ic_action_more;
            toolbarBgDrawable = R.drawable.feedskit_actions_toolbar_bg;
            badgeTextColor = R.color.feedskit_comments_badge_text_color;
            bottomSheetBgColor = R.color.emui_bottomsheet_bg;
            actionBackDrawable = R.drawable.feedskit_ic_action_back;
            textFieldBgDrawable = R.drawable.feedskit_textfield_bg_normal;
        } else {
            toolbarCommentDrawable = 0;
            actionFavorDrawable = 0;
            badgeColor = 0;
            actionMoreDrawable = 0;
            toolbarBgDrawable = 0;
            badgeTextColor = 0;
            actionBackDrawable = 0;
            textFieldBgDrawable = 0;
            bottomSheetBgColor = 0;
        }
        float forbiddenAlpha = 0.0F;
        boolean isNightMode;
        float hintTextSize;
        Boolean isNightModeValue;
        // 0x1c86 unites the font-size mask 0x1402 and the night-mode-value mask 0x1c84, so this
        // block runs when either needs the UiChangeViewModel.
        if ((0x1c86L & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x1402L) != 0) {
                LiveData<Float> fontSizeScaleFactor;
                if (uiChangeViewModel != null) {
                    fontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                } else {
                    fontSizeScaleFactor = null;
                }
                updateLiveDataRegistration(1, fontSizeScaleFactor);
                // A missing or null scale factor unboxes to 0.0, which makes the computed text
                // size 0.
                float scaleFactor = ViewDataBinding.safeUnbox(fontSizeScaleFactor != null
                        ? fontSizeScaleFactor.getValue() : null);
                // The body1 dimension is multiplied by the scale; a 1.5 factor on a 16 px
                // dimension yields 24 px.
                hintTextSize = titleText.getResources().getDimension(R.dimen.emui_text_size_body1) * scaleFactor;
            } else {
                hintTextSize = 0.0F;
            }
            // 0x1c84 also covers commentForbidden and viewModel changes, because the title hint
            // color call needs isNightModeValue even when only those changed.
            if ((dirtyFlags & 0x1c84L) != 0) {
                LiveData<Boolean> isNightModeData;
                if (uiChangeViewModel != null) {
                    isNightModeData = uiChangeViewModel.isNightMode;
                } else {
                    isNightModeData = null;
                }
                updateLiveDataRegistration(2, isNightModeData);
                if (isNightModeData != null) {
                    isNightModeValue = isNightModeData.getValue();
                } else {
                    isNightModeValue = null;
                }
                // The unboxed primitive is only needed by the badge call, which runs under the
                // same 0x1404 condition; other adapters take the boxed value, which may be null.
                if (nightModeDirty != 0) {
                    isNightMode = ViewDataBinding.safeUnbox(isNightModeValue);
                } else {
                    isNightMode = false;
                }
            } else {
                isNightMode = false;
                isNightModeValue = null;
            }
        } else {
            hintTextSize = 0.0F;
            isNightMode = false;
            isNightModeValue = null;
        }
        Integer commentTotalNumsValue;
        boolean showForbiddenStyle;
        boolean commentForbidden;
        boolean isSupportComment;
        boolean isFirstComment;
        int badgeCount;
        Boolean isFirstCommentValue;
        boolean showBadge;
        float badgeMarginStart;
        LiveData<Boolean> isFirstCommentData;
        LiveData<Integer> commentTotalNumsData;
        // 0x1ffd is every source bit except the font-size bit 0x2, so any detail or night-mode
        // change enters this block.
        if ((0x1ffdL & dirtyFlags) != 0) {
            long commentTotalNumsDirty = dirtyFlags & 0x1820L;
            if (commentTotalNumsDirty != 0) {
                if (viewModel != null) {
                    commentTotalNumsData = viewModel.commentTotalNums;
                } else {
                    commentTotalNumsData = null;
                }
                updateLiveDataRegistration(5, commentTotalNumsData);
                if (commentTotalNumsData != null) {
                    commentTotalNumsValue = commentTotalNumsData.getValue();
                } else {
                    commentTotalNumsValue = null;
                }
                // The count unboxes to 0 when the LiveData or its value is null.
                int commentCount = ViewDataBinding.safeUnbox(commentTotalNumsValue);
                boolean fewComments = commentCount < 10;
                // The badge never shows more than 1000; a count of 1500 is shown as 1000, while 5
                // counts as few and 25 does not.
                badgeCount = Math.min(1000, commentCount);
                if (commentTotalNumsDirty != 0) {
                    // Records the branch in bit 0x4000 (fewer than 10) or 0x2000, although the
                    // margin below is chosen directly from fewComments.
                    dirtyFlags |= fewComments ? 0x4000L : 0x2000L;
                }
                int badgeMarginRes;
                if (fewComments) {
                    // Fewer than 10 comments uses the 26 dp start margin, otherwise 22 dp; with 5
                    // comments the badge starts at 26 dp, with 25 at 22 dp.
                    badgeMarginRes = R.dimen.feedskit_cs_26_dp;
                } else {
                    badgeMarginRes = R.dimen.feedskit_cs_22_dp;
                }
                badgeMarginStart = commentBadge.getResources().getDimension(badgeMarginRes);
            } else {
                badgeMarginStart = 0.0F;
                badgeCount = 0;
                commentTotalNumsData = null;
                commentTotalNumsValue = null;
            }
            // This block must run before the isFirstComment block, because it sets bit 0x800000
            // that the hint choice there depends on.
            if ((dirtyFlags & 0x1a40L) != 0) {
                LiveData<Boolean> showForbiddenStyleData;
                if (viewModel != null) {
                    showForbiddenStyleData = viewModel.showForbiddenStyle;
                } else {
                    showForbiddenStyleData = null;
                }
                updateLiveDataRegistration(6, showForbiddenStyleData);
                showForbiddenStyle = ViewDataBinding.safeUnbox(showForbiddenStyleData != null
                        ? showForbiddenStyleData.getValue() : null);
                if ((dirtyFlags & 0x1840L) != 0) {
                    // Branch bits for the alpha: 0x40000 when forbidden, 0x20000 otherwise.
                    dirtyFlags |= showForbiddenStyle ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x1a40L) != 0) {
                    if (showForbiddenStyle) {
                        // 0x1000000 selects the not-supported hint; 0x800000 means the hint falls
                        // back to the first-comment or plain comment text.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (showForbiddenStyle) {
                        // Forbidden style dims the comment icon and title to 40 percent opacity;
                        // otherwise both are fully opaque.
                        forbiddenAlpha = 0.4F;
                    } else {
                        forbiddenAlpha = 1.0F;
                    }
                }
            } else {
                showForbiddenStyle = false;
            }
            // Shares the 0x1c84 mask with the night-mode read so both inputs of the hint color
            // call are fresh together.
            long commentForbiddenDirty = dirtyFlags & 0x1c84L;
            if (commentForbiddenDirty != 0) {
                LiveData<Boolean> commentForbiddenData;
                if (viewModel != null) {
                    commentForbiddenData = viewModel.commentForbidden;
                } else {
                    commentForbiddenData = null;
                }
                updateLiveDataRegistration(7, commentForbiddenData);
                commentForbidden = ViewDataBinding.safeUnbox(commentForbiddenData != null
                        ? commentForbiddenData.getValue() : null);
                if (commentForbiddenDirty != 0) {
                    // 0x40000000 selects the tertiary text color and 0x20000000 the normal hint
                    // color for the title hint.
                    dirtyFlags |= commentForbidden ? 0x40000000L : 0x20000000L;
                }
            } else {
                commentForbidden = false;
            }
            // 0x1919 covers pageType, isAdType, isPicStatus and isSupportComment plus both full
            // triggers, which are all the inputs of the container visibility.
            long supportCommentDirty = dirtyFlags & 0x1919L;
            if (supportCommentDirty != 0) {
                LiveData<Boolean> isSupportCommentData;
                if (viewModel != null) {
                    isSupportCommentData = viewModel.isSupportComment;
                } else {
                    isSupportCommentData = null;
                }
                updateLiveDataRegistration(8, isSupportCommentData);
                isSupportComment = ViewDataBinding.safeUnbox(isSupportCommentData != null
                        ? isSupportCommentData.getValue() : null);
                if (supportCommentDirty != 0) {
                    // 0x4000000 lets the later block read isPicStatus; 0x2000000 skips it because
                    // the layout is hidden anyway.
                    dirtyFlags |= isSupportComment ? 0x4000000L : 0x2000000L;
                }
            } else {
                isSupportComment = false;
            }
            // 0x1a20 includes commentTotalNums because the content description built from
            // isFirstComment may need the count.
            if ((dirtyFlags & 0x1a20L) != 0) {
                if (viewModel != null) {
                    isFirstCommentData = viewModel.isFirstComment;
                } else {
                    isFirstCommentData = null;
                }
                updateLiveDataRegistration(9, isFirstCommentData);
                if (isFirstCommentData != null) {
                    isFirstCommentValue = isFirstCommentData.getValue();
                } else {
                    isFirstCommentValue = null;
                }
                isFirstComment = ViewDataBinding.safeUnbox(isFirstCommentValue);
                // Only when the hint is not the not-supported text does isFirstComment pick
                // between the first-comment hint (0x10000) and the plain one (0x8000).
                if ((dirtyFlags & 0x800000L) != 0) {
                    if (isFirstComment) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1a20L) != 0) {
                    // 0x10000000 means the description becomes the no-comments text; 0x8000000
                    // means it is built from the comment count.
                    dirtyFlags |= isFirstComment ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                    // The badge is hidden while isFirstComment is true and shown otherwise.
                    showBadge = !isFirstComment;
                } else {
                    showBadge = false;
                }
            } else {
                showBadge = false;
                isFirstCommentData = null;
                isFirstCommentValue = null;
                isFirstComment = false;
            }
        } else {
            forbiddenAlpha = 0.0F;
            badgeMarginStart = 0.0F;
            isSupportComment = false;
            showBadge = false;
            isFirstCommentData = null;
            commentTotalNumsValue = null;
            commentTotalNumsData = null;
            showForbiddenStyle = false;
            isFirstCommentValue = null;
            commentForbidden = false;
            isFirstComment = false;
            badgeCount = 0;
        }
        // Each resource id is nonzero only when this pass set its branch bit, so the ternaries
        // further down pick between already-resolved ids.
        int textHintColor = (dirtyFlags & 0x20000000L) != 0 ? R.color.feedskit_comments_text_hint : 0;
        int tertiaryTextColor = (dirtyFlags & 0x40000000L) != 0 ? R.color.emui_color_text_tertiary : 0;
        int notSupportHint = (dirtyFlags & 0x1000000L) != 0
                ? com.huawei.feedskit.comments.R.string.comments_global_not_support : 0;
        boolean showCommentLayout;
        // 0x4000000 (comments supported) and 0x800000 (hint falls back to the comment text) each
        // need a value read here.
        if ((dirtyFlags & 0x4800000L) != 0) {
            if ((dirtyFlags & 0x4000000L) != 0) {
                LiveData<Boolean> isPicStatusData;
                if (viewModel != null) {
                    isPicStatusData = viewModel.isPicStatus;
                } else {
                    isPicStatusData = null;
                }
                updateLiveDataRegistration(4, isPicStatusData);
                // The comment layout can only show when the page is not in picture status; a null
                // isPicStatus counts as false.
                showCommentLayout = !ViewDataBinding.safeUnbox(isPicStatusData != null
                        ? isPicStatusData.getValue() : null);
            } else {
                showCommentLayout = false;
            }
            // Reads isFirstComment again for the hint path; when the LiveData is unavailable it
            // falls back to the value read earlier, and ORing bits that are already set leaves
            // dirtyFlags unchanged.
            long commentHintDirty = dirtyFlags & 0x800000L;
            if (commentHintDirty != 0) {
                if (viewModel != null) {
                    isFirstCommentData = viewModel.isFirstComment;
                }
                updateLiveDataRegistration(9, isFirstCommentData);
                isFirstComment = ViewDataBinding.safeUnbox(isFirstCommentData != null
                        ? isFirstCommentData.getValue() : isFirstCommentValue);
                if (commentHintDirty != 0) {
                    if (isFirstComment) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1a20L) != 0) {
                    dirtyFlags |= isFirstComment ? 0x10000000L : 0x8000000L;
                }
            }
        } else {
            showCommentLayout = false;
        }
        // Applies the isSupportComment gate: with support false the layout stays hidden whatever
        // isPicStatus holds.
        long commentLayoutDirty = dirtyFlags & 0x1919L;
        if (commentLayoutDirty != 0) {
            if (!isSupportComment) {
                showCommentLayout = false;
            }
            if (commentLayoutDirty != 0) {
                // 0x100000 lets the next section read isAdType and pageType; 0x80000 skips them.
                if (showCommentLayout) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            showCommentLayout = false;
        }
        // Color only matters when 0x1c84 is dirty; commentForbidden selects the tertiary color,
        // otherwise the hint color.
        int hintTextColor = (dirtyFlags & 0x1c84L) != 0 ? commentForbidden ? tertiaryTextColor : textHintColor : 0;
        int commentHint;
        if ((dirtyFlags & 0x10000L) != 0) {
            commentHint = com.huawei.feedskit.comments.R.string.comments_first_comment;
        } else {
            commentHint = 0;
        }
        int plainCommentHint;
        if ((dirtyFlags & 0x8000L) != 0) {
            plainCommentHint = com.huawei.feedskit.comments.R.string.comments_comment;
        } else {
            plainCommentHint = 0;
        }
        boolean isAdType;
        String commentDescription;
        // 0x100000 needs isAdType for visibility and 0x8000000 needs the count for the
        // description, so either one enters this block.
        if ((dirtyFlags & 0x8100000L) != 0) {
            long adTypeDirty = dirtyFlags & 0x100000L;
            if (adTypeDirty != 0) {
                LiveData<Boolean> isAdTypeData;
                if (viewModel != null) {
                    isAdTypeData = viewModel.isAdType;
                } else {
                    isAdTypeData = null;
                }
                updateLiveDataRegistration(3, isAdTypeData);
                // isAdType is registered and read only when the earlier gates allow the layout, so
                // it is not observed while the layout is already hidden.
                isAdType = ViewDataBinding.safeUnbox(isAdTypeData != null ? isAdTypeData.getValue() : null);
                if (adTypeDirty != 0) {
                    // 0x200000 (not an ad) lets pageType be read; for an ad the layout is hidden
                    // without it.
                    dirtyFlags |= isAdType ? 0x400000L : 0x200000L;
                }
            } else {
                isAdType = false;
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (viewModel != null) {
                    commentTotalNumsData = viewModel.commentTotalNums;
                }
                updateLiveDataRegistration(5, commentTotalNumsData);
                if (commentTotalNumsData != null) {
                    commentTotalNumsValue = commentTotalNumsData.getValue();
                }
                commentsNavBarActionCommentImage.getResources()
                        .getQuantityString(R.plurals.comments_comments_count, ViewDataBinding.safeUnbox(commentTotalNumsValue),
                                ViewDataBinding.safeUnbox(commentTotalNumsValue));
                // Builds a plural description from the count; for 3 comments it uses the plural
                // form for 3 and formats 3 into it.
                commentDescription = commentsNavBarActionCommentImage.getResources()
                        .getQuantityString(R.plurals.comments_comments_count, ViewDataBinding.safeUnbox(commentTotalNumsValue),
                                ViewDataBinding.safeUnbox(commentTotalNumsValue));
            } else {
                commentDescription = null;
            }
        } else {
            commentDescription = null;
            isAdType = false;
        }
        // Resolves the fallback hint: the first-comment string when isFirstComment is true, the
        // plain comment string otherwise, and 0 when the not-supported hint applies.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (!isFirstComment) {
                commentHint = plainCommentHint;
            }
        } else {
            commentHint = 0;
        }
        long descriptionDirty = dirtyFlags & 0x1a20L;
        if (descriptionDirty != 0) {
            // The no-comments text replaces the count-based description whenever isFirstComment is
            // true.
            if (isFirstComment) {
                commentDescription = commentsNavBarActionCommentImage.getResources()
                        .getString(R.string.comments_no_comments);
            }
        } else {
            commentDescription = null;
        }
        boolean hintDirty = (dirtyFlags & 0x1a40L) != 0;
        // Forbidden style shows the not-supported hint; otherwise the first-comment or plain hint
        // chosen above.
        int hintRes = hintDirty ? showForbiddenStyle ? notSupportHint : commentHint : 0;
        boolean pwaVideoPage;
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData<String> pageTypeData;
            if (viewModel != null) {
                pageTypeData = viewModel.pageType;
            } else {
                pageTypeData = null;
            }
            updateLiveDataRegistration(0, pageTypeData);
            // pageType is observed only for non-ad pages whose layout is otherwise allowed; a null
            // LiveData passes null to isPwaVideoPage.
            pwaVideoPage = NewsFeedInfo.isPwaVideoPage(pageTypeData != null ? pageTypeData.getValue() : null);
        } else {
            pwaVideoPage = false;
        }
        // Final rule: supported, not in picture status, not an ad and not a PWA video page; for
        // example supported, not picture, not ad and a non-PWA page type gives a visible layout.
        boolean commentLayoutVisible = (dirtyFlags & 0x100000L) != 0 ? !(isAdType || pwaVideoPage) : false;
        long commentLayoutVisibleDirty = dirtyFlags & 0x1919L;
        // Forces false when no visibility input changed or an earlier gate closed, so the later
        // setGoneUnless only ever shows the layout when every condition passed.
        if (commentLayoutVisibleDirty == 0 || !showCommentLayout) {
            commentLayoutVisible = false;
        }
        // Each night-mode call hands one view its background and image resources plus the current
        // night-mode value.
        if ((dirtyFlags & 0x1404L) != 0) {
            NightModeBindingAdapters.setViewNightMode(commentsNavBarActionBack, 0, 0, 0, 0, toolbarBgDrawable,
                    actionBackDrawable, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commentsNavBarActionCommentImage, 0, 0, 0, 0,
                    toolbarBgDrawable, toolbarCommentDrawable, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commentsNavBarActionFavor, 0, 0, 0, 0,
                    toolbarBgDrawable, actionFavorDrawable, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commentsNavBarActionMore, 0, 0, 0, 0, toolbarBgDrawable,
                    actionMoreDrawable, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commentsNavBarActionSaySomethingText, 0, 0, 0, 0,
                    textFieldBgDrawable, 0, 0, 0, isNightModeValue, null);
            BadgeView.setNightMode(commentBadge, badgeTextColor, badgeColor, isNightMode);
            NightModeBindingAdapters.setViewNightMode(newsFeedDetailNavBarLayoutComment, 0, 0, 0, 0,
                    bottomSheetBgColor, 0, 0, 0, isNightModeValue, null);
        }
        // Click listeners, the long-click setting and the drag listener are set only on a full
        // rebind, since they never depend on the variables.
        if ((0x1000L & dirtyFlags) != 0) {
            CommonBindingAdapters.setOnClickListener(commentsNavBarActionBack, this.backClickListener, 2);
            CommonBindingAdapters.setOnClickListener(commentsNavBarActionCommentImage, commentClickListener, 2);
            CommonBindingAdapters.setOnClickListener(commentsNavBarActionMore, this.moreClickListener, 2);
            CommentsBindingAdapters.setLongClickable(commentsNavBarActionSaySomethingText, false);
            FeedsKitDetailViewModel.setDragListener(commentsNavBarActionSaySomethingText, true);
            CommonBindingAdapters.setOnClickListener(commentsNavBarActionSaySomethingText, saySomethingClickListener, 2);
        }
        // View.setAlpha requires API 11, so older builds keep the default opacity.
        if ((dirtyFlags & 0x1840L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            commentsNavBarActionCommentImage.setAlpha(forbiddenAlpha);
            titleText.setAlpha(forbiddenAlpha);
        }
        // Uses the 0x1a20 result computed earlier, so the description is updated whenever the
        // count or isFirstComment changed.
        if (descriptionDirty != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(commentsNavBarActionCommentImage, false, null,
                    commentDescription, false);
        }
        // Uses the scaled size from the font block; it may be 0 when no scale factor is available.
        if ((0x1402L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextSize(titleText, hintTextSize);
        }
        // A hint id of 0 is applied when no branch selected a string.
        if (hintDirty) {
            titleText.setHint(hintRes);
        }
        if ((dirtyFlags & 0x1c84L) != 0) {
            // Only the hint-color slot is passed, so this call affects the title's hint color and
            // leaves its background alone.
            NightModeBindingAdapters.setViewNightMode(titleText, 0, hintTextColor, 0, 0, 0, 0, 0, 0,
                    isNightModeValue, null);
        }
        if ((0x1820L & dirtyFlags) != 0) {
            // Margin and count are updated together because both derive from the same
            // commentTotalNums read.
            CommonBindingAdapters.setLayoutMarginStart(commentBadge, badgeMarginStart);
            BadgeView.setBadgeCount(commentBadge, Integer.valueOf(badgeCount));
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // Hides the badge with GONE rather than leaving empty space when isFirstComment is
            // true.
            CommonBindingAdapters.setGoneUnless(commentBadge, showBadge);
        }
        if (commentLayoutVisibleDirty != 0) {
            // The container is shown only when commentLayoutVisible survived every gate above;
            // otherwise it is set to GONE.
            CommonBindingAdapters.setGoneUnless(newsFeedDetailNavBarLayoutComment, commentLayoutVisible);
        }
    }
}
