/*
 * Binds one novel search result card: a NovelSuggestion, a night-mode flag, a UiChangeViewModel
 * and an OmniboxViewModel are mapped onto its text, cover, subscribe and read views, and the
 * card's two clicks are routed to the OmniboxViewModel. Setters and observable callbacks only OR
 * bits into dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the instance lock, then refreshes only the view groups whose masks overlap them. Three
 * observables are watched as local fields 0 to 2: the notch padding LiveData, the night-mode
 * boolean and the suggestion's subscribe state. Bit 0x40 marks a full rebind and is the only pass
 * that attaches the click listeners, so the constructor's invalidateAll call is needed for clicks
 * to work.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.NovelSuggestion;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for the product-creative novel item in the omnibox direct search results.
 */
public class OmniboxResultsDirectSearchProductCreativeNovelItemBindingImpl
        extends OmniboxResultsDirectSearchProductCreativeNovelItemBinding
        implements OnClickListener.Listener {
    /**
     * Maps ids of views that have no binding expressions to fixed slots 20 to 22 of the bindings
     * array, after the slots used by tagged views.
     */
    @Nullable
    private static final SparseIntArray viewIdsMap;
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Created with source id 1, so its clicks reach case 1 of _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener subscribeClickListener;
    /**
     * Created with source id 2, so its clicks reach case 2 of _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener readClickListener;
    /**
     * Pending-change bits: 0x1 notch LiveData, 0x2 night mode, 0x4 subscribe state, 0x8
     * UiChangeViewModel, 0x10 suggestion, 0x20 OmniboxViewModel, 0x40 full rebind. It starts at
     * -1, every bit set, until the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1;
    /**
     * This view and the three below are held by this class itself; the constructor casts them from
     * slots 13, 19, 7 and 11 of the bindings array.
     */
    @NonNull
    private final LinearLayout subscribeLayout;
    @NonNull
    private final HwTextView readButton;
    @NonNull
    private final HwTextView secondaryTextView;
    @NonNull
    private final View itemDivider;

    static {
        viewIdsMap = new SparseIntArray();

        // Each slot number must stay below the 23 slots that the constructor passes to
        // mapBindings.
        viewIdsMap.put(R.id.image_and_title, 20);
        viewIdsMap.put(R.id.superscript_icon, 21);
        viewIdsMap.put(R.id.read, 22);
    }

    /**
     * Collects the layout's views into a 23-slot array, tagged views by their binding tags and the
     * views in viewIdsMap by id, then passes that array to the private constructor.
     */
    public OmniboxResultsDirectSearchProductCreativeNovelItemBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 23, includedLayouts, viewIdsMap));
    }

    /**
     * Casts each slot to the view type the base class stores. The 3 passed to super is the count
     * of observable local fields, matching ids 0 to 2 in onFieldChange.
     */
    private OmniboxResultsDirectSearchProductCreativeNovelItemBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                3,
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[9],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[10],
                (android.widget.ImageView) bindings[1],
                (android.view.View) bindings[18],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5],
                (android.widget.RelativeLayout) bindings[20],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[17],
                (com.huawei.browser.search.appsearch.widget.DirectSearchNovelItemView) bindings[0],
                (android.widget.LinearLayout) bindings[22],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[8],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4],
                (android.widget.ImageView) bindings[3],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[12],
                (android.widget.ImageView) bindings[15],
                (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[14],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[16],
                (android.widget.ImageView) bindings[21],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]);
        // Clears the tag on each located view and on the root below, once mapBindings has found
        // them.
        this.author.setTag(null);
        this.categoryName.setTag(null);
        this.coverIcon.setTag(null);
        this.divider.setTag(null);
        this.free.setTag(null);
        this.introduction.setTag(null);
        this.itemRoot.setTag(null);
        this.itemDivider = (android.view.View) bindings[11];
        this.itemDivider.setTag(null);
        this.subscribeLayout = (android.widget.LinearLayout) bindings[13];
        this.subscribeLayout.setTag(null);
        this.readButton = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[19];
        this.readButton.setTag(null);
        this.secondaryTextView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.secondaryTextView.setTag(null);
        this.readUsers.setTag(null);
        this.score.setTag(null);
        this.star.setTag(null);
        this.status.setTag(null);
        this.subCategoryName.setTag(null);
        this.subscribeImageView.setTag(null);
        this.subscribeLoadingView.setTag(null);
        this.subscribeTextView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        subscribeClickListener = new OnClickListener(this, 1);
        readClickListener = new OnClickListener(this, 2);
        // Schedules the first full binding, so every view gets its first state and the click
        // listeners are attached.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of ORing it. Every mask used in executeBindings contains 0x40, so any
     * bits this drops are covered: the next pass refreshes every view group and attaches the
     * listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any set bit means a pass is still due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter. Unknown ids return false and
     * change nothing. A value of the wrong type fails its cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.readNovelSuggestion == variableId) {
            setReadNovelSuggestion((com.huawei.browser.model.NovelSuggestion) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the id given to updateRegistration or updateLiveDataRegistration: 0 for
     * notch padding, 1 for night mode, 2 for subscribe state. A true result makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeReadNovelSuggestionSubscribeState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a change of the whole value, counts; other ids return false. Bit 0x1
     * appears only in the margin mask 0x49, so this change re-runs the margin work alone.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds the cover mask 0x52 and the color mask 0x42, so a night-mode toggle redraws
     * colors and reloads the cover with the matching placeholder.
     */
    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 appears only in the subscribe mask 0x54, so a subscribe-state change touches just
     * the subscribe layout, its icon, text and progress bar.
     */
    private boolean onChangeReadNovelSuggestionSubscribeState(androidx.databinding.ObservableInt ReadNovelSuggestionSubscribeState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the new observable under local id 1 before storing it, so later toggles reach
     * onChangeInNightMode. The rebind is then requested right away.
     */
    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    /**
     * Unlike setInNightMode, nothing is registered here. The notch LiveData is registered in
     * executeBindings when bit 0x8 is set, so its changes are followed only after a binding pass
     * has run.
     */
    @Override
    public void setUiChangeViewModel(
            @Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in the text, cover, subscribe and keyword masks, so a new suggestion refreshes
     * every group except margins and colors.
     */
    @Override
    public void setReadNovelSuggestion(
            @Nullable com.huawei.browser.model.NovelSuggestion ReadNovelSuggestion) {
        this.mReadNovelSuggestion = ReadNovelSuggestion;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.readNovelSuggestion);
        super.requestRebind();
    }

    /**
     * Bit 0x20 appears only in the keyword mask 0x70, so a new view model re-runs just
     * bindNovelItemView.
     */
    @Override
    public void setOmniboxViewModel(
            @Nullable com.huawei.browser.viewmodel.OmniboxViewModel OmniboxViewModel) {
        this.mOmniboxViewModel = OmniboxViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    /**
     * Runs the pending work in a fixed order: it computes derived values per dirty mask first,
     * then applies them to views. Derived bits from 0x80 up are ORed into the local copy only, to
     * remember which branch was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits under the lock. A setter running during this pass sets
            // fresh bits, which cause another pass later instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads each variable once, so the whole pass works on one consistent set of values.
        ObservableBoolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        NovelSuggestion readNovelSuggestion = mReadNovelSuggestion;
        OmniboxViewModel omniboxViewModel = mOmniboxViewModel;

        // night mode and cover placeholder
        long nightModeDirty = dirtyFlags & 0x52L;
        // Mask 0x52 covers night mode, suggestion and full rebind. A null observable counts as day
        // mode, and the branch is also recorded as 0x400 for night or 0x200 for day.
        boolean isNightMode;
        Drawable coverPlaceholder;
        if (nightModeDirty != 0L) {
            if (inNightMode != null) {
                isNightMode = inNightMode.get();
            } else {
                isNightMode = false;
            }
            boolean safeNightMode = ViewDataBinding.safeUnbox(Boolean.valueOf(isNightMode));
            if (nightModeDirty != 0L) {
                dirtyFlags |= safeNightMode ? 1024L : 512L;
            }
            // The placeholder is chosen here because it depends only on night mode. It is used
            // later by the cover load, which runs under the same mask.
            coverPlaceholder = AppCompatResources.getDrawable(coverIcon.getContext(),
                    safeNightMode ? R.drawable.user_bookshelf_pic_default_bg_night
                    : R.drawable.user_bookshelf_pic_default_bg);
        } else {
            isNightMode = false;
            coverPlaceholder = null;
        }

        // card margins including the notch insets
        float marginEnd;
        float marginStart;
        // Mask 0x49 covers notch LiveData, UiChangeViewModel and full rebind. Without a view model
        // or a LiveData value, both insets are 0 and only the dimension margins apply.
        if ((dirtyFlags & 0x49L) != 0L) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
            if (uiChangeViewModel != null) {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParams = null;
            }
            // Registers whatever LiveData is current under id 0 on each pass, so a replaced view
            // model moves observation to its own LiveData.
            updateLiveDataRegistration(0, notchPaddingParams);
            NotchManager.NotchPaddingParams paddingParams;
            if (notchPaddingParams != null) {
                paddingParams = notchPaddingParams.getValue();
            } else {
                paddingParams = null;
            }
            int insertLeft;
            int insertRight;
            if (paddingParams != null) {
                insertLeft = paddingParams.insertLeft;
                insertRight = paddingParams.insertRight;
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            // Left inset goes into the start margin and right inset into the end margin; for
            // example a 16px start dimension with insertLeft 40 gives 56px.
            marginStart = itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_start) + insertLeft;
            marginEnd = insertRight + itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_end);
        } else {
            marginStart = 0.0F;
            marginEnd = 0.0F;
        }

        String superscriptIconUrl;
        String coverUrl;
        boolean notSupportProductCreative;
        int subscribeState;
        boolean subscribeStatusIsZero;
        String readNovelSuggestionScore;
        String readNovelSuggestionCategoryName;
        String readNovelSuggestionButtonName;
        String readNovelSuggestionAuthor;
        String readNovelSuggestionReadUsers;
        String readNovelSuggestionFreeText;
        String readNovelSuggestionTitle;
        String readNovelSuggestionSubCategoryName;
        String readNovelSuggestionIntroduction;
        String readNovelSuggestionStatus;
        boolean hasCategoryName;
        boolean hasAuthor;
        boolean hasReadUsers;
        boolean hasFreeText;
        boolean hasSubCategoryName;
        boolean hasIntroduction;
        boolean hasStatus;
        boolean notSubscribing;
        String readNovelSuggestionSessionId;
        String readNovelSuggestionSearchRequestId;
        boolean hasScore;
        boolean subscribing;
        // Mask 0x76 is the union of the text, cover, subscribe and keyword masks. When none of
        // them are dirty, the else branch below fills every derived local with null, false or 0.
        if ((0x76L & dirtyFlags) != 0L) {
            long textDirty = dirtyFlags & 0x50L;
            // Mask 0x50 is suggestion or full rebind. A null suggestion leaves every string null.
            if (textDirty != 0L) {
                if (readNovelSuggestion != null) {
                    readNovelSuggestionScore = readNovelSuggestion.getScore();
                    readNovelSuggestionCategoryName = readNovelSuggestion.getThirdKindName();
                    readNovelSuggestionButtonName = readNovelSuggestion.getButtonName();
                    readNovelSuggestionAuthor = readNovelSuggestion.getName();
                    readNovelSuggestionReadUsers = readNovelSuggestion.getReadUsers();
                    readNovelSuggestionFreeText = readNovelSuggestion.getOperationTag();
                    readNovelSuggestionTitle = readNovelSuggestion.getTitle();
                    readNovelSuggestionSubCategoryName = readNovelSuggestion.getSubCategoryName();
                    readNovelSuggestionIntroduction = readNovelSuggestion.getIntroduction();
                    readNovelSuggestionStatus = readNovelSuggestion.getStatus();
                } else {
                    readNovelSuggestionScore = null;
                    readNovelSuggestionCategoryName = null;
                    readNovelSuggestionButtonName = null;
                    readNovelSuggestionAuthor = null;
                    readNovelSuggestionReadUsers = null;
                    readNovelSuggestionFreeText = null;
                    readNovelSuggestionTitle = null;
                    readNovelSuggestionSubCategoryName = null;
                    readNovelSuggestionIntroduction = null;
                    readNovelSuggestionStatus = null;
                }
                // Each has flag is the negation of StringUtils.isEmpty on its string. Later it
                // drives setGoneUnless for the matching view.
                hasScore = !StringUtils.isEmpty(readNovelSuggestionScore);
                hasCategoryName = !StringUtils.isEmpty(readNovelSuggestionCategoryName);
                hasAuthor = !StringUtils.isEmpty(readNovelSuggestionAuthor);
                hasReadUsers = !StringUtils.isEmpty(readNovelSuggestionReadUsers);
                hasFreeText = !StringUtils.isEmpty(readNovelSuggestionFreeText);
                hasSubCategoryName = !StringUtils.isEmpty(readNovelSuggestionSubCategoryName);
                hasIntroduction = !StringUtils.isEmpty(readNovelSuggestionIntroduction);
                hasStatus = !StringUtils.isEmpty(readNovelSuggestionStatus);
                if (textDirty != 0L) {
                    // Records the hasStatus branch as 0x100 for true or 0x80 for false in the
                    // local bits.
                    dirtyFlags |= hasStatus ? 256L : 128L;
                }
            } else {
                hasScore = false;
                hasCategoryName = false;
                hasAuthor = false;
                hasReadUsers = false;
                hasFreeText = false;
                hasSubCategoryName = false;
                hasIntroduction = false;
                hasStatus = false;
                readNovelSuggestionScore = null;
                readNovelSuggestionCategoryName = null;
                readNovelSuggestionButtonName = null;
                readNovelSuggestionAuthor = null;
                readNovelSuggestionReadUsers = null;
                readNovelSuggestionFreeText = null;
                readNovelSuggestionTitle = null;
                readNovelSuggestionSubCategoryName = null;
                readNovelSuggestionIntroduction = null;
                readNovelSuggestionStatus = null;
            }
            long coverDataDirty = dirtyFlags & 0x52L;
            // Cover data uses mask 0x52, which includes night mode, because the cover is reloaded
            // together with the night-dependent placeholder.
            if (coverDataDirty != 0L) {
                boolean supportProductCreative;
                if (readNovelSuggestion != null) {
                    superscriptIconUrl = readNovelSuggestion.getIcon();
                    coverUrl = readNovelSuggestion.getEncodedIcon();
                    supportProductCreative = readNovelSuggestion.isSupportProductCreative();
                } else {
                    supportProductCreative = false;
                    superscriptIconUrl = null;
                    coverUrl = null;
                }
                notSupportProductCreative = !supportProductCreative;
                if (coverDataDirty != 0L) {
                    // 0x1000 marks an item without product-creative support and 0x800 one with it.
                    // 0x800 is tested later to decide whether isFastAppIconShown is consulted.
                    if (notSupportProductCreative) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                notSupportProductCreative = false;
                superscriptIconUrl = null;
                coverUrl = null;
            }
            long subscribeDataDirty = dirtyFlags & 0x54L;
            // Mask 0x54 covers subscribe state, suggestion and full rebind.
            if (subscribeDataDirty != 0L) {
                ObservableInt subscribeStateField;
                int subscribeStatus;
                if (readNovelSuggestion != null) {
                    subscribeStateField = readNovelSuggestion.observableStatus;
                    subscribeStatus = readNovelSuggestion.getSubscribeStatus();
                } else {
                    subscribeStateField = null;
                    subscribeStatus = 0;
                }
                // Registers the current suggestion's observableStatus under id 2 on each pass, so
                // changes to a newly set suggestion reach
                // onChangeReadNovelSuggestionSubscribeState.
                updateRegistration(2, subscribeStateField);
                if (subscribeStateField != null) {
                    subscribeState = subscribeStateField.get();
                } else {
                    subscribeState = 0;
                }
                // Two different values are used: getSubscribeStatus gates the whole subscribe
                // layout, while the live observableStatus value picks what shows inside it. Status
                // 0 sets 0x4000; any other status sets 0x2000.
                subscribeStatusIsZero = subscribeStatus == 0;
                if (subscribeDataDirty != 0L) {
                    if (subscribeStatusIsZero) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Only state 1 counts as subscribing; every other value, including the 0 used with
                // no suggestion, counts as not subscribing.
                subscribing = subscribeState == 1;
                notSubscribing = subscribeState != 1;
            } else {
                subscribeState = 0;
                subscribing = false;
                subscribeStatusIsZero = false;
                notSubscribing = false;
            }
            // Session and request ids are read under the keyword mask 0x70. A null suggestion
            // leaves both null.
            if ((dirtyFlags & 0x70L) != 0L && readNovelSuggestion != null) {
                readNovelSuggestionSessionId = readNovelSuggestion.getSessionId();
                readNovelSuggestionSearchRequestId = readNovelSuggestion.getSearchRequestId();
            } else {
                readNovelSuggestionSessionId = null;
                readNovelSuggestionSearchRequestId = null;
            }
        } else {
            hasStatus = false;
            notSubscribing = false;
            readNovelSuggestionScore = null;
            subscribeState = 0;
            subscribing = false;
            superscriptIconUrl = null;
            coverUrl = null;
            notSupportProductCreative = false;
            subscribeStatusIsZero = false;
            readNovelSuggestionCategoryName = null;
            readNovelSuggestionButtonName = null;
            readNovelSuggestionAuthor = null;
            readNovelSuggestionReadUsers = null;
            readNovelSuggestionFreeText = null;
            readNovelSuggestionTitle = null;
            readNovelSuggestionSubCategoryName = null;
            readNovelSuggestionIntroduction = null;
            readNovelSuggestionStatus = null;
            hasScore = false;
            hasCategoryName = false;
            hasAuthor = false;
            hasReadUsers = false;
            hasFreeText = false;
            hasSubCategoryName = false;
            hasIntroduction = false;
            readNovelSuggestionSessionId = null;
            readNovelSuggestionSearchRequestId = null;
        }
        long keywordDirty = dirtyFlags & 0x70L;
        // The keyword is taken only when a keyword-related bit is dirty and a view model is set;
        // otherwise it is null.
        String currentKeyWord = keywordDirty != 0L && omniboxViewModel != null ? omniboxViewModel.currentKeyWord : null;
        long textDirty = dirtyFlags & 0x50L;
        // The secondary text shows only when status and read users are both non-empty. For
        // example, a status with no read users hides it.
        boolean showSecondaryText = textDirty != 0L ? (hasStatus ? hasReadUsers : false) : false;
        // Visible only with subscribe status 0 (bit 0x4000) and live state other than 2. For
        // example, status 0 with state 1 shows the layout with the progress bar, status 0 with
        // state 2 hides it, and status 3 hides it whatever the state.
        boolean showSubscribeLayout = (dirtyFlags & 0x4000L) != 0L && subscribeState != 2;
        // Consulted only for items that support product creative (bit 0x800). It is false
        // otherwise, and also when the suggestion is null.
        boolean creativeCoverFlag = ((dirtyFlags & 0x800L) != 0L && readNovelSuggestion != null)
                ? readNovelSuggestion.isFastAppIconShown() : false;
        long coverDirty = dirtyFlags & 0x52L;
        // Items without product-creative support always pass true. Supported items pass
        // isFastAppIconShown, so a supported item with that flag false passes false.
        boolean coverFlag = coverDirty != 0L ? (notSupportProductCreative ? true : creativeCoverFlag) : false;
        long subscribeDirty = dirtyFlags & 0x54L;
        // Also forces the layout hidden unless the subscribe mask was dirty with status 0,
        // matching how 0x4000 is set.
        if (subscribeDirty == 0L || !subscribeStatusIsZero) {
            showSubscribeLayout = false;
        }
        // Applies texts and visibilities together. The star icon follows the score's presence, and
        // the read button gets only its text, never a visibility change.
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.author, readNovelSuggestionAuthor);
            CommonBindingAdapters.setGoneUnless(this.author, hasAuthor);
            TextViewBindingAdapter.setText(this.categoryName, readNovelSuggestionCategoryName);
            CommonBindingAdapters.setGoneUnless(this.categoryName, hasCategoryName);
            TextViewBindingAdapter.setText(this.free, readNovelSuggestionFreeText);
            CommonBindingAdapters.setGoneUnless(this.free, hasFreeText);
            TextViewBindingAdapter.setText(this.introduction, readNovelSuggestionIntroduction);
            CommonBindingAdapters.setGoneUnless(this.introduction, hasIntroduction);
            TextViewBindingAdapter.setText(this.readButton, readNovelSuggestionButtonName);
            CommonBindingAdapters.setGoneUnless(this.secondaryTextView, showSecondaryText);
            TextViewBindingAdapter.setText(this.readUsers, readNovelSuggestionReadUsers);
            CommonBindingAdapters.setGoneUnless(this.readUsers, hasReadUsers);
            TextViewBindingAdapter.setText(this.score, readNovelSuggestionScore);
            CommonBindingAdapters.setGoneUnless(this.score, hasScore);
            CommonBindingAdapters.setGoneUnless(this.star, hasScore);
            TextViewBindingAdapter.setText(this.status, readNovelSuggestionStatus);
            CommonBindingAdapters.setGoneUnless(this.status, hasStatus);
            TextViewBindingAdapter.setText(this.subCategoryName, readNovelSuggestionSubCategoryName);
            CommonBindingAdapters.setGoneUnless(this.subCategoryName, hasSubCategoryName);
            TextViewBindingAdapter.setText(this.title, readNovelSuggestionTitle);
        }
        // Mask 0x42 is a night-mode toggle or a full rebind. isNightMode is valid here because
        // 0x42 is inside the 0x52 mask that computed it.
        if ((dirtyFlags & 0x42L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.author, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.categoryName, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, Boolean.valueOf(isNightMode), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null,
                    null, isNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.free, R.color.emui_functional_blue, 0, 0, 0,
                    R.drawable.omnibox_results_direct_search_novel_item_free_selector, 0, 0, 0, 0, 0,
                    Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.introduction, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, Boolean.valueOf(isNightMode), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, R.drawable.search_sug_card_bg, 0, null, null, null,
                    isNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.itemDivider, R.color.hwdivider_horizontal_color_emui, 0, null,
                    null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.subscribeLayout,
                    R.drawable.omnibox_results_direct_search_novel_item_subscribe_selector, 0, null, null, null, isNightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.readButton, R.color.emui_functional_blue, 0, 0, 0,
                    R.drawable.omnibox_results_direct_search_novel_item_read_selector, 0, 0, 0, 0, 0,
                    Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.secondaryTextView, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.readUsers, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, Boolean.valueOf(isNightMode), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.score, 0, 0, null, null, null, isNightMode, null, null, null,
                    null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.status, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.subCategoryName, R.color.text_secondary_color, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.subscribeImageView, 0, 0, 0, 0, 0, R.drawable.ic_public_bookshelf,
                    0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.subscribeTextView, R.color.emui_functional_blue, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, Boolean.valueOf(isNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    Boolean.valueOf(isNightMode), null);
        }
        // Loads the cover and the superscript icon together. The same placeholder goes into both
        // drawable arguments, with 4, 1 and coverFlag passed as shown.
        if (coverDirty != 0L) {
            BrowserBindingAdapters.loadCircleImage(this.coverIcon, coverUrl, this.superscriptIcon, superscriptIconUrl,
                    coverPlaceholder, coverPlaceholder, false, 4, 1, coverFlag);
        }

        if ((dirtyFlags & 0x49L) != 0) {
            // Values computed under the same 0x49 mask, so they are never the 0.0 defaults of a
            // skipped branch.
            CommonBindingAdapters.setLayoutMarginStart(this.itemRoot, marginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.itemRoot, marginEnd);
        }
        if (keywordDirty != 0L) {
            // Passes the suggestion with its request id, session id and the current keyword. The
            // keyword is null when no OmniboxViewModel is set.
            SearchAppItemBindingAdapters.bindNovelItemView(this.itemRoot, readNovelSuggestionSearchRequestId,
                    readNovelSuggestion, readNovelSuggestionSessionId, currentKeyWord);
        }
        if (subscribeDirty != 0L) {
            // While the live state is 1 the progress bar shows and the bookshelf icon and text
            // hide; for any other state it is the reverse.
            CommonBindingAdapters.setGoneUnless(this.subscribeLayout, showSubscribeLayout);
            CommonBindingAdapters.setGoneUnless(this.subscribeImageView, notSubscribing);
            CommonBindingAdapters.setGoneUnless(this.subscribeLoadingView, subscribing);
            CommonBindingAdapters.setGoneUnless(this.subscribeTextView, notSubscribing);
        }
        // Listeners are attached only on a full rebind. They read the suggestion and view model
        // fields when the click happens, so later setter calls need no new attachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.subscribeLayout.setOnClickListener(this.subscribeClickListener);
            // Attached through CommonBindingAdapters with the arguments 1 and 1000L, unlike the
            // plain setOnClickListener used for the subscribe layout.
            CommonBindingAdapters.setOnClickListener(this.readButton, this.readClickListener, 1, 1000L);
        }
    }

    /**
     * Dispatches clicks by the source id given to each OnClickListener: 1 for subscribe, 2 for
     * read.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // subscribe button
                com.huawei.browser.model.NovelSuggestion readNovelSuggestion = mReadNovelSuggestion;
                com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
                // With no view model the click is ignored. The suggestion is passed as is and may
                // be null.
                if (omniboxViewModel != null) {
                    omniboxViewModel.subscribeEbook(callbackArg_0, readNovelSuggestion);
                }
                break;
            }
            case 2: {
                // read button; the item view is the grandparent of the clicked view
                com.huawei.browser.model.NovelSuggestion readNovelSuggestion = mReadNovelSuggestion;
                com.huawei.browser.viewmodel.OmniboxViewModel omniboxViewModel = mOmniboxViewModel;
                // Needs a view model and a clicked view, and the clicked view must have a parent;
                // otherwise the click is ignored. The grandparent is cast to View, so a
                // grandparent that is not a View fails the cast.
                if (omniboxViewModel != null && callbackArg_0 != null) {
                    callbackArg_0.getParent();
                    if (callbackArg_0.getParent() != null) {
                        callbackArg_0.getParent().getParent();
                        omniboxViewModel.readNovel((android.view.View) callbackArg_0.getParent().getParent(),
                                callbackArg_0, readNovelSuggestion);
                    }
                }
                break;
            }
        }
    }
}
