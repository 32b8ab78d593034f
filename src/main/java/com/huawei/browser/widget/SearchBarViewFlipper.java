/*
 * Shows a rotating list of hot words inside the search bar and reports which word is on screen. A
 * data-binding adapter passes the list to setData, which builds one bound item view per word and
 * starts the carousel. Every flip, whether from the timer, an external event or a visibility
 * change, goes through showNext, startFlipping and checkFlippingState, so the carousel only moves
 * while it is visible, holds more than one word and accessibility is off. After each change the
 * current word is posted to the home page view model, and when an enter animation ends it is
 * reported as an exposure and saved to preferences. On the next load, that saved word is used to
 * pick the starting position.
 */
package com.huawei.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.ad.splashad.impl.RunOnDismissObserver;
import com.huawei.browser.cache.HotWordCache;
import com.huawei.browser.databinding.SearchBarViewFlipperItemBinding;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BubbleWordPreferenceManager;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.InsideHotWordExposeManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.widget.CustomViewFlipper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Relies on the parent flipper's in-animation being set, because onFinishInflate calls
 * getInAnimation() and attaches a listener to it.
 */
public class SearchBarViewFlipper extends CustomViewFlipper {
    private static final String TAG = "SearchBarViewFlipper";
    /**
     * Results of checkFlippingState, checked in this order: hidden, single word, accessibility,
     * then flippable.
     */
    private static final int STATE_FLIPPABLE = 0;
    private static final int STATE_HIDDEN = 1;
    private static final int STATE_SINGLE_WORD = 2;
    private static final int STATE_ACCESSIBILITY = 3;
    /**
     * A carouselStrategy of 1 turns off the timer in startFlipping and makes setData report the
     * current word right away.
     */
    private static final int STRATEGY_MANUAL = 1;
    /**
     * Returned by findCurrentPosition when the displayed child should not be changed.
     */
    private static final int NO_POSITION = -1;
    /**
     * Shared by every item binding created in createItemView, so a later setValue reaches items
     * that already exist.
     */
    public final MutableLiveData<Boolean> inNightMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inIncognitoMode = new MutableLiveData<>();
    /**
     * Item views in list order, kept beside the flipper's children so clearViews can remove
     * exactly these views and setData can compare sizes.
     */
    private final List<View> hotWordViews = new ArrayList<>();
    /**
     * Built once so removeCallbacks can cancel the same instance that postDelayed queued.
     */
    private final Runnable flipRunnable;
    /**
     * Runs startFlipping again once the splash ad is dismissed, after startFlipping armed it with
     * on().
     */
    private final RunOnDismissObserver adFlipGuard;
    private boolean isShow;
    /**
     * Updated only by the top-part listener, and read by reportCurrentHotWord and
     * updateFlippingByVisibility.
     */
    private boolean isTopPartVisible = true;
    private int carouselStrategy;
    /**
     * Word restored from preferences and matched against the first list in findCurrentPosition.
     */
    private Hotword savedHotWord;
    /**
     * Becomes true on the first findCurrentPosition call, so the saved position is applied only
     * once. It also picks the delay in updateFlippingByVisibility.
     */
    private boolean hotWordPosInit;
    /**
     * Holds the list id of the first word of the last list that was built, which setData uses to
     * spot an unchanged list.
     */
    private String lastFirstWord;
    /**
     * Null while not registered; register and unregister use it to avoid duplicate registration.
     */
    private Dispatcher.Handler hotWordEventHandler;
    /**
     * One observable shared by all item bindings, so changing it in setData recolors every item
     * without rebuilding the views.
     */
    private ObservableInt textColor = new ObservableInt(R.color.emui_text_hint);

    @Nullable
    private NtpNestedScrollParent.OnTopPartVisibilityChangedListener topPartVisibilityListener;

    @Nullable
    public HomePageViewModel homePageViewModel;

    @Nullable
    public UiChangeViewModel uiChangeViewModel;

    public boolean isInEmptyHomePage;

    public SearchBarViewFlipper(Context context) {
        this(context, null);
    }

    public SearchBarViewFlipper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Assigned in the constructor because the final fields need a bound this.
        flipRunnable = this::ensureFlipping;
        adFlipGuard = new RunOnDismissObserver(TAG, this::startFlipping);
        // Restores the word last saved by saveHotWordToPrefs from its JSON form in preferences.
        if (savedHotWord == null) {
            savedHotWord = GsonUtils.instance().fromJson(SearchWidgetPreference.getInstance().getHomeHotWord(), Hotword.class);
        }
    }

    private static void setBubbleState(Hotword hotword, SearchBarViewFlipperItemBinding binds) {
        binds.setInBubble(hotword.isStyleTypeTwo());
    }

    private static void copyBubbleFlag(Hotword orgHot, Hotword targetHotWord) {
        targetHotWord.setStyle(orgHot.getStyle());
    }

    private static SearchBarViewFlipperItemBinding castToItemBinding(Object obj) {
        return ClassCastUtils.cast(obj, SearchBarViewFlipperItemBinding.class);
    }

    /**
     * Posts from any thread. A null word, or one without content, posts null so observers can
     * clear their state.
     */
    private static void postCurrentHotWord(Hotword hotWord, HomePageViewModel homePageViewModel) {
        homePageViewModel.currentCarouselHotWord.postValue(Optional.ofNullable(hotWord)
            .map(Hotword::getHotwordContent)
            .orElse(null));
    }

    /**
     * Does nothing if the timer is already running. Otherwise it advances one word, which passes
     * the state check in showNext, and then restarts the timer.
     */
    private void ensureFlipping() {
        if (!isFlipping()) {
            showNext();
            startFlipping();
        }
    }

    /**
     * Called from onAttachedToWindow. The null check stops a second attach from registering a
     * second handler.
     */
    private void registerHotWordHandler() {
        if (hotWordEventHandler != null) {
            Logger.infoLog(TAG, "registerHotWordCarouselHandler has register");
            return;
        }
        hotWordEventHandler = (what, data) -> onHotWordEvent(what, data);
        BrowserDispatcher.getInstance().register(442, hotWordEventHandler);
    }

    /**
     * Debounces the event: each event cancels any pending flip and schedules a new one 500 ms
     * later, so a burst causes one flip.
     */
    private void onHotWordEvent(int id, Object data) {
        if (id != 442) {
            return;
        }

        // With zero or one child there is nothing to flip to.
        if (getChildCount() < 2) {
            return;
        }

        removeCallbacks(flipRunnable);

        postDelayed(flipRunnable, 500L);
    }

    /**
     * Item views carry their Hotword as the view tag, which createItemView sets. Any other tag
     * yields null.
     */
    @Nullable
    private Hotword getHotWordFromView(View view) {
        if (view == null) {
            Logger.infoLog(TAG, "hotWordView is null");
            return null;
        }

        Object tag = view.getTag();
        if (!(tag instanceof Hotword)) {
            Logger.infoLog(TAG, "tag no instanceof hotWord");
            return null;
        }

        return (Hotword) tag;
    }

    /**
     * Paired with registerHotWordHandler in onDetachedFromWindow. Clearing the field lets a later
     * attach register again.
     */
    private void unregisterHotWordHandler() {
        if (hotWordEventHandler == null) {
            return;
        }
        BrowserDispatcher.getInstance().unregister(442, hotWordEventHandler);
        hotWordEventHandler = null;
    }

    /**
     * Lazily builds a single listener and caches it, so the scroll parent always gets the same
     * instance.
     */
    @UiThread
    public NtpNestedScrollParent.OnTopPartVisibilityChangedListener getOnTopPartVisibilityChangedListener() {
        if (topPartVisibilityListener != null) {
            return topPartVisibilityListener;
        }
        // Each callback acts only on a real change of isTopPartVisible and then re-evaluates
        // flipping with the view's current shown state.
        topPartVisibilityListener = new NtpNestedScrollParent.OnTopPartVisibilityChangedListener() {
            @Override
            public void onHide() {
                Logger.infoLog(TAG, "onHide");
                if (isTopPartVisible) {
                    isTopPartVisible = false;
                    updateFlippingByVisibility(isShown() && getVisibility() == VISIBLE, isTopPartVisible);
                }
            }

            @Override
            public void onShow() {
                Logger.infoLog(TAG, "onShow");
                if (!isTopPartVisible) {
                    isTopPartVisible = true;
                    updateFlippingByVisibility(isShown() && getVisibility() == VISIBLE, isTopPartVisible);
                }
            }
        };
        return topPartVisibilityListener;
    }

    /**
     * Visibility and strategy are stored before anything else, so that stopFlipping or the later
     * state checks see the new values.
     */
    @BindingAdapter({"hotWordList", "isShown", "textColor", "carouselStrategy"})
    public static void setData(SearchBarViewFlipper viewFlipper, @Nullable List<Hotword> hotWordList,
        boolean isShown, int textColor, int carouselStrategy) {
        viewFlipper.setIsShow(isShown);
        viewFlipper.setCarouselStrategy(carouselStrategy);
        // When hidden, the existing views are kept and only the timer stops.
        if (!isShown) {
            Logger.infoLog(TAG, "not shown");
            viewFlipper.stopFlipping();
            return;
        }
        viewFlipper.setData(hotWordList, textColor);
    }

    @BindingAdapter("viewFlipperUiChangeViewModel")
    public static void setUiChangeViewModel(SearchBarViewFlipper viewFlipper, UiChangeViewModel viewModel) {
        viewFlipper.uiChangeViewModel = viewModel;
    }

    @BindingAdapter("viewFlipperHomePageViewModel")
    public static void setHomePageViewModel(SearchBarViewFlipper viewFlipper, HomePageViewModel viewModel) {
        viewFlipper.homePageViewModel = viewModel;
    }

    @BindingAdapter("viewFlipperNightMode")
    public static void setInNightMode(SearchBarViewFlipper viewFlipper, boolean inNightMode) {
        viewFlipper.setInNightMode(inNightMode);
    }

    @BindingAdapter("viewFlipperIncognitoMode")
    public static void setIncognitoMode(SearchBarViewFlipper viewFlipper, boolean inIncognitoMode) {
        viewFlipper.setIncognitoMode(inIncognitoMode);
    }

    @BindingAdapter("viewFlipperIsInEmptyHomePage")
    public static void setIsInEmptyHomePage(SearchBarViewFlipper viewFlipper, boolean isInEmptyHomePage) {
        viewFlipper.isInEmptyHomePage = isInEmptyHomePage;
    }

    private void setInNightMode(boolean inNightMode) {
        this.inNightMode.setValue(inNightMode);
    }

    private void setIncognitoMode(boolean inIncognitoMode) {
        this.inIncognitoMode.setValue(inIncognitoMode);
    }

    /**
     * Rebuilds the carousel only when the list looks new. If the first word's list id and the size
     * both match the previous call, only bubble styles are refreshed and the timer and position
     * are left alone.
     */
    public void setData(@Nullable List<Hotword> hotWordList, int color) {
        // An empty or null list removes every item and posts a null current word through
        // clearViews.
        if (hotWordList == null || ListUtil.isEmpty(hotWordList)) {
            Logger.infoLog(TAG, "hotWordList is null");
            stopFlipping();
            clearViews();
            return;
        }

        Logger.infoLog(TAG, "setData hotWordList: " + hotWordList.size());
        // Setting the shared observable recolors existing items as well as new ones.
        if (textColor.get() != color) {
            textColor.set(color);
        }

        // The first word's list id stands for the whole list in the sameness check.
        String hotWordListId = hotWordList.get(0).getHotwordListId();
        if (StringUtils.equals(hotWordListId, lastFirstWord) && hotWordList.size() == hotWordViews.size()) {
            Logger.infoLog(TAG, "data is same");
            updateExistingViews(hotWordList);
            return;
        }

        // Stored before the rebuild, so the next call with the same list takes the update path.
        lastFirstWord = hotWordListId;

        // Computed before clearViews, because findCurrentPosition marks the first call as done.
        int resumePos = findCurrentPosition(hotWordList);

        // Stops the timer before the views are removed, so no flip runs against a half-built child
        // list.
        stopFlipping();
        clearViews();

        // Null entries are skipped, so hotWordViews can end up smaller than the list. The size
        // check at the top then fails on the next call and forces another rebuild.
        for (Hotword hotWord : hotWordList) {
            if (hotWord == null) {
                continue;
            }

            View view = createItemView(hotWord);
            hotWordViews.add(view);
            addView(view);
        }

        // Example: if the saved word is at index 2, resumePos is 3 and the fourth word is shown.
        // If the match is the last word, the index equals the child count, and ViewAnimator wraps
        // it to 0.
        if (resumePos != NO_POSITION) {
            setDisplayedChild(resumePos);
        }
        startFlipping();

        // 手动切换没有定时轮播，这里直接上报曝光
        if (isManualStrategy()) {
            reportCurrentHotWord();
        }
    }

    /**
     * Walks the new list by index against the existing views. Where the old and new word share a
     * list id but differ in style, it updates the item's bubble binding and copies the style onto
     * the tagged Hotword, so later comparisons see the new style.
     */
    private void updateExistingViews(@NonNull List<Hotword> hotWordList) {
        for (int index = 0; index < ArrayUtils.size(hotWordList); ++index) {
            Optional<View> hotWordViewOpt = Optional.ofNullable(ArrayUtils.get(hotWordViews, index, null));

            Hotword cHot = ArrayUtils.get(hotWordList, index, null);
            if (cHot == null) {
                continue;
            }

            // 本次热词和上一次的热词没有变化，则不用处理
            if (!isChangedHotWord(hotWordViewOpt.map(this::getHotWordFromView).orElse(null), cHot)) {
                continue;
            }

            // DataBindingUtil.bind returns the binding already attached to the inflated root, so
            // this updates the live item and does not create a new one.
            hotWordViewOpt.map(DataBindingUtil::bind).map(SearchBarViewFlipper::castToItemBinding)
                .ifPresent(bind -> SearchBarViewFlipper.setBubbleState(cHot, bind));

            hotWordViewOpt.map(this::getHotWordFromView)
                .ifPresent(dHot -> SearchBarViewFlipper.copyBubbleFlag(cHot, dHot));
        }
    }

    /**
     * True only when both words exist, share the same list id and have different style values.
     */
    private boolean isChangedHotWord(@Nullable Hotword dHot, @Nullable Hotword cHot) {
        return dHot != null && cHot != null && StringUtils.equal(dHot.getHotwordListId(), cHot.getHotwordListId())
            && dHot.getStyle() != cHot.getStyle();
    }

    /**
     * Returns NO_POSITION on every call after the first, even if the first list had no saved
     * match. Words are compared by content, not by list id.
     */
    private int findCurrentPosition(@NonNull List<Hotword> hotWordList) {
        if (hotWordPosInit) {
            return NO_POSITION;
        }

        hotWordPosInit = true;

        if (savedHotWord == null) {
            return NO_POSITION;
        }

        // Searches in list order, so the first word whose content matches wins when there are
        // duplicates.
        for (int index = 0; index < ArrayUtils.size(hotWordList); ++index) {
            Hotword hotWord = ArrayUtils.get(hotWordList, index, null);
            if (hotWord != null && StringUtils.equals(hotWord.getHotwordContent(), savedHotWord.getHotwordContent())) {
                return index + 1;
            }
        }

        return NO_POSITION;
    }

    private void saveHotWordToPrefs(@Nullable Hotword savedHot) {
        Logger.infoLog(TAG, "saveSp hotWord");
        SearchWidgetPreference.getInstance().saveHomeHotWord(GsonUtils.instance().toJson(savedHot));
    }

    /**
     * Inflates without attaching to the parent, because setData calls addView itself. The root's
     * tag holds the Hotword for later lookups.
     */
    private View createItemView(@NonNull Hotword hotWord) {
        Context context = getContext();
        SearchBarViewFlipperItemBinding binds = DataBindingUtil.inflate(LayoutInflater.from((context)),
            R.layout.search_bar_view_flipper_item, this, false);
        // Without a LifecycleOwner the LiveData fields such as inNightMode do not update the item
        // after it is first bound.
        if (context instanceof LifecycleOwner) {
            binds.setLifecycleOwner((LifecycleOwner) context);
        } else {
            Logger.warnLog(TAG, "context not instanceof lifecycleOwner");
        }
        binds.setTextColor(textColor);
        binds.setHotWord(hotWord.getHotwordContent());
        binds.setInNightMode(inNightMode);
        binds.setInIncognitoMode(inIncognitoMode);
        binds.setViewModel(homePageViewModel);
        binds.setUiChangeViewModel(uiChangeViewModel);
        binds.setIsInEmptyHomePage(isInEmptyHomePage);
        binds.setInBubble(hotWord.isStyleTypeTwo());
        // The click captures this item's binding and word, so the bubble flag that is read and
        // cleared belongs to the tapped item.
        binds.setClickBtn(view -> onHotWordClick(binds, hotWord, view));
        binds.getRoot().setTag(hotWord);
        return binds.getRoot();
    }

    /**
     * Checks are ordered so a hidden view reports STATE_HIDDEN even when it has one word or
     * accessibility is on. isShow comes from the binding adapter's isShown value.
     */
    private int checkFlippingState() {
        if (!isShown() || getVisibility() != VISIBLE || !isShow) {
            Logger.infoLog(TAG, "not show and stop flipping");
            return STATE_HIDDEN;
        }

        // One word or none cannot rotate; startFlipping treats this case as a static exposure.
        if (ListUtil.getSize(hotWordViews) <= 1) {
            Logger.infoLog(TAG, "hotWords size is smaller or equal than 1");
            return STATE_SINGLE_WORD;
        }

        // While accessibility is on, the word stays still. onAccessibilityChanged restarts
        // flipping when it turns off.
        if (AccessibilityUtil.isAccessibilityEnabled(getContext())) {
            Logger.infoLog(TAG, "accessibility enabled and stop flipping");
            return STATE_ACCESSIBILITY;
        }

        return STATE_FLIPPABLE;
    }

    /**
     * Clears each view's animation before removing it, so a running flip animation does not keep a
     * removed view drawn. Then it posts the now-empty current word.
     */
    private void clearViews() {
        for (View view : hotWordViews) {
            view.clearAnimation();
            removeView(view);
        }

        hotWordViews.clear();
        updateCurrentHotWord();
    }

    /**
     * Only a change to disabled starts flipping. A change to enabled is left to the next state
     * check in showNext, which stops the timer.
     */
    private void onAccessibilityChanged(Boolean isEnabled) {
        if (!isEnabled) {
            startFlipping();
        }
    }

    /**
     * Observes with the hosting activity as owner, so the observer is dropped when that activity
     * is destroyed. Without a view model or a LifecycleOwner activity, nothing is observed.
     */
    private void observeAccessibility() {
        if (homePageViewModel == null) {
            Logger.warnLog(TAG, "homePageViewModel is null");
            return;
        }

        Activity activity = ActivityUtils.getActivity(getContext());
        if (!(activity instanceof LifecycleOwner)) {
            Logger.warnLog(TAG, "activity not instance of LifecycleOwner");
            return;
        }

        AccessibilityViewModel viewModel = homePageViewModel.getAccessibilityViewModel();
        if (viewModel != null) {
            viewModel.isAccessibilityEnabledSingle.observe((LifecycleOwner) activity, this::onAccessibilityChanged);
        }
    }

    /**
     * Removes every observer that this activity has on the LiveData, not only this view's own
     * observer.
     */
    private void unobserveAccessibility() {
        if (homePageViewModel == null) {
            Logger.warnLog(TAG, "homePageViewModel is null");
            return;
        }

        Activity activity = ActivityUtils.getActivity(getContext());
        if (!(activity instanceof LifecycleOwner)) {
            Logger.warnLog(TAG, "activity not instance of LifecycleOwner");
            return;
        }

        AccessibilityViewModel viewModel = homePageViewModel.getAccessibilityViewModel();
        if (viewModel != null) {
            viewModel.isAccessibilityEnabledSingle.removeObservers((LifecycleOwner) activity);
        }
    }

    public void setCarouselStrategy(int carouselStrategy) {
        this.carouselStrategy = carouselStrategy;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Advances through super.showNext, which skips the state checks, so this works even while
     * flipping is blocked. It hides the old view and then clears the animation on the new one, so
     * it appears at once.
     */
    public void skipCurrentView() {
        if (getChildCount() < 2) {
            return;
        }
        // The first getCurrentView is the view being skipped. The second call, after showNext,
        // returns its successor.
        Optional.ofNullable(getCurrentView()).ifPresent(this::hideAndShowNext);
        Optional.ofNullable(getCurrentView()).ifPresent(View::clearAnimation);
    }

    private void hideAndShowNext(View hot) {
        hot.setVisibility(GONE);
        super.showNext();
        updateCurrentHotWord();
    }

    /**
     * Registration happens on attach and removal on detach, so a view that is reattached works
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        observeAccessibility();
        registerHotWordHandler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unobserveAccessibility();
        unregisterHotWordHandler();
    }

    /**
     * Exposure is reported when each enter animation ends, so a word counts only after it has
     * finished sliding in.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 入场动画结束后上报当前热词
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                reportCurrentHotWord();
            }

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Only words of type 0 that are shown while the top part is visible go further. Words that
     * pass are saved to preferences even when no event is sent.
     */
    private void reportCurrentHotWord() {
        Hotword hotWord = getCurrentHotWord();

        // 热词类型0为内部热词
        if (hotWord == null || hotWord.getHotwordType() != 0) {
            Logger.infoLog(TAG, "no inside hotWord");
            return;
        }

        if (getVisibility() != VISIBLE || !isShown() || !isTopPartVisible) {
            // 这里不考虑控件的透明渐变过程, 而只是控件的显示隐藏状态
            Logger.infoLog(TAG, "inVisibility");
            return;
        }

        // The same timestamp goes to the check and to recordExpose, so both use one moment.
        long currentMillSeconds = System.currentTimeMillis();
        if (InsideHotWordExposeManager.getInstance().isExposedRecently(hotWord, currentMillSeconds)) {
            // 上报热词曝光
            EventReporter.getInstance()
                .reportEvent(605, new MetricsDataModel.HotWordData(hotWord.getHotwordListId(),
                    String.valueOf(hotWord.getLocationIndex()), hotWord.getHotwordContent(),
                    String.valueOf(hotWord.getStyle())));

            // 记录内部热词的曝光
            InsideHotWordExposeManager.getInstance().recordExpose(hotWord, currentMillSeconds);
        }

        // 把热词保存到sharedPreferences中, 供下次进入NTP时使用
        saveHotWordToPrefs(hotWord);
    }

    /**
     * Flipping is re-evaluated on each visibility change of this view or an ancestor, combined
     * with the stored top-part state.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.infoLog(TAG, "onVisibilityChanged visibility: " + visibility + " " + "isShown: " + isShown());

        updateFlippingByVisibility(visibility == VISIBLE && isShown(), isTopPartVisible);
    }

    /**
     * Any pending flip is cancelled first, so repeated calls keep at most one scheduled flip.
     */
    @UiThread
    private void updateFlippingByVisibility(boolean isViewVisibility, boolean isTopPartVisibility) {
        Logger.infoLog(TAG, "isViewVisibility : " + isViewVisibility + ", isTopPartVisibility : " + isTopPartVisibility);

        removeCallbacks(flipRunnable);

        if (isViewVisibility && isTopPartVisibility) {
            // Before setData has run for the first time, automatic mode waits a full flip
            // interval, and manual mode schedules nothing. After that, the flip runs 500 ms later.
            if (!hotWordPosInit && !isManualStrategy()) {
                postDelayed(flipRunnable, getFlipInterval());
            } else if (!hotWordPosInit) {
                Logger.infoLog(TAG, "hotWordPosInit is false");
            } else {
                postDelayed(flipRunnable, 500L);
            }

        } else {
            stopFlipping();
        }
    }

    /**
     * Each advance, from the timer or elsewhere, is checked first. Any state other than flippable
     * stops the timer instead of moving on.
     */
    @Override
    public void showNext() {

        int flipState = checkFlippingState();
        if (flipState != STATE_FLIPPABLE) {
            Logger.infoLog(TAG, "showNext and can not flipping");
            stopFlipping();
            return;
        }

        super.showNext();
        updateCurrentHotWord();
    }

    /**
     * Returns null for words that are not type 0, so callers and the posted value cover only that
     * type.
     */
    @Nullable
    public Hotword getCurrentHotWord() {
        Hotword hotWord = getHotWordFromView(getCurrentView());
        if (hotWord == null || hotWord.getHotwordType() != 0) {
            return null;
        }

        return hotWord;
    }

    /**
     * Reads the word before the view model check, then posts it, which may be null, so observers
     * follow every change, including clearing.
     */
    private void updateCurrentHotWord() {
        Hotword hotWord = getCurrentHotWord();
        if (homePageViewModel == null) {
            return;
        }

        Optional.of(homePageViewModel).ifPresent(model -> postCurrentHotWord(hotWord, model));
    }

    private boolean isManualStrategy() {
        return carouselStrategy == STRATEGY_MANUAL;
    }

    /**
     * Start a timer to cycle through child views.
     */
    @Override
    public void startFlipping() {
        // Every start request passes through the same state check used by showNext.
        int flippingState = checkFlippingState();
        if (flippingState != STATE_FLIPPABLE) {
            // A single word never animates in, so the animation listener never reports it; it is
            // reported here instead.
            if (flippingState == STATE_SINGLE_WORD) {
                reportCurrentHotWord();
            }

            return;
        }

        // If no ad state provider is found, the code treats the ad as not showing.
        Boolean isNormalAdShowing = SplashAdStateProvider.find()
            .map(SplashAdStateProvider::isNormalAdShowing)
            .orElse(Boolean.FALSE);
        if (isNormalAdShowing) {
            Logger.infoLog(TAG, "Normal ad showing.");
            // Defers the start: adFlipGuard calls startFlipping again once the ad is dismissed,
            // and all state checks run again.
            adFlipGuard.on();
        } else {
            Logger.infoLog(TAG, "startFlipping");
            // In manual mode the timer is never started, but the current word is still posted.
            if (!isManualStrategy()) {
                super.startFlipping();
            }
            updateCurrentHotWord();
        }
    }

    /**
     * Stop the flipper from cycling through child views.
     */
    @Override
    public void stopFlipping() {
        super.stopFlipping();
    }

    /**
     * A word shown as a bubble is handled once: its style is reset in the cache, it is recorded
     * with the current time, a bubble search runs, and its flag is cleared and the widget
     * refreshed. Later taps then go through the plain search path.
     */
    private void onHotWordClick(SearchBarViewFlipperItemBinding binds, Hotword hotWord, View view) {
        if (homePageViewModel == null) {
            Logger.warnLog(TAG, "homePageViewModel == null");
            return;
        }

        // SafeUnbox guards against a null Boolean from the binding. A bubble with empty content
        // falls through to the plain search.
        if (SafeUnbox.unbox(binds.getInBubble()) && !TextUtils.isEmpty(hotWord.getHotwordContent())) {
            HotWordCache.getInstance().resetStyleAsync(hotWord.getHotwordContent());
            BubbleWordPreferenceManager.getInstance()
                .addBubbleWord(hotWord.getHotwordContent(), System.currentTimeMillis());
            homePageViewModel.onBubbleWordSearch(hotWord);
            binds.setInBubble(false);
            SearchWidgetProvider.updateHotWordStyleAndRefresh(hotWord.getHotwordContent());
        } else {
            homePageViewModel.onSearch();
        }
    }
}
