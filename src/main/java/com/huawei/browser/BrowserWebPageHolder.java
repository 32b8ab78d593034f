/*
 * Wires the main activity's web page layout to its view models. initWebPageBinding fetches the
 * page layout binding from the tab pager. The bind and init methods that follow do nothing while
 * that binding is null, so it must run first. A long press on the URL bar starts a search and
 * reports an event, and a URL bar size change defers a pad search layout update to the next
 * pre-draw pass. setUrlBarListener gives the main view model a listener that reads the current and
 * selected text of the URL bar and the find-in-page input, while adjustAdFilterTipsMargin lines
 * the ad filter tips up with the URL bar background on screen, mirrored for right-to-left layouts.
 */
package com.huawei.browser;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.databinding.BrowserMainBinding;
import com.huawei.browser.databinding.WebPageLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.ui.BaseUrlBarListener;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.browser.widget.MouseButtonListener;

import java.util.Optional;

/**
 * Initializes the web page related views and listeners of BrowserMainActivity.
 */
public class BrowserWebPageHolder {
    private static final String TAG = "BrowserWebPageHolder";

    /**
     * Owning activity; it supplies the view model holder, the URL bar and find-in-page views, and
     * the context used to convert dp to pixels.
     */
    @NonNull
    protected BrowserMainActivity activity;

    /**
     * Taken from activity.holder once, in the constructor, but the view model fields inside it are
     * read at each call, so a view model set later is still seen.
     */
    @NonNull
    private BrowserViewModelHolder browserViewModelHolder;

    /**
     * Null until initWebPageBinding runs, and still null after it if the tab pager has no web page
     * layout binding.
     */
    @Nullable
    protected WebPageLayoutBinding webPageBinding;

    /**
     * Web page-related operations
     *
     * @param browserMainActivity BrowserMainActivity
     */
    public BrowserWebPageHolder(@NonNull BrowserMainActivity browserMainActivity) {
        activity = browserMainActivity;
        browserViewModelHolder = browserMainActivity.holder;
    }

    /**
     * Returning true consumes the long click, so the view handles it no further; the event is
     * reported even when the web page view model is missing.
     */
    private boolean onUrlBarLongClick(View view) {
        WebPageViewModel webPageViewModel = browserViewModelHolder.webPageViewModel;
        if (webPageViewModel != null) {
            webPageViewModel.onSearch();
        }
        EventReporter.getInstance().reportEvent(315, null);
        return true;
    }

    private void setUrlBarLongClickListener(WebPageLayoutBinding binding) {
        binding.urlBar.setOnLongClickListener(view -> this.onUrlBarLongClick(view));
    }

    /**
     * The new bounds are ignored. A one-shot pre-draw listener runs the pad search layout update
     * once the new layout is known but before it is drawn, then removes itself so it does not fire
     * on every frame; returning true lets that frame draw.
     */
    private void onUrlBarSizeChanged(WebPageLayoutBinding binding, int left, int top, int right, int bottom) {
        binding.urlBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                activity.updatePadSearchLayout();
                binding.urlBar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private void setUrlBarSizeListener(WebPageLayoutBinding binding) {
        binding.urlBar.setSizeChangeListener((left, top, right, bottom) -> {
            this.onUrlBarSizeChanged(binding, left, top, right, bottom);
        });
    }

    /**
     * The URL bar background view becomes the reference that the wisdom tips take their width
     * from; nothing happens without a web page view model.
     */
    private void updateWisdomTipsWidth(WebPageLayoutBinding binding) {
        WebPageViewModel webPageViewModel = browserViewModelHolder.webPageViewModel;
        if (webPageViewModel != null) {
            webPageViewModel.setWisdomTipsViewWidthReference(binding.urlBarBackground);
        }
    }

    /**
     * Static because it uses no instance state; each call installs a new listener for generic
     * (mouse) motion events on the translate content.
     */
    private static void setTranslateMotionListener(WebPageLayoutBinding binding) {
        MouseButtonListener mouseButtonListener = new MouseButtonListener();
        binding.translateContainer.content.setOnGenericMotionListener(mouseButtonListener);
    }

    /**
     * Bind text select listener for url bar and search bar.
     */
    protected void setUrlBarListener() {
        // The find-in-page input is read once and captured by the listener below; if it is null,
        // getSearchWebPageText always returns an empty string.
        TextView searchBarText = activity.getFindInPageInput();
        MainViewModel mainViewModel = browserViewModelHolder.mainViewModel;
        // Without a main view model no listener is installed at all, so it must exist before this
        // runs.
        if (mainViewModel == null) {
            Logger.info(TAG, "mMainViewModel is null");
            return;
        }
        mainViewModel.setUrlBarListener(new BaseUrlBarListener() {
            @NonNull
            @Override
            public String getUrlBarText() {
                // Reads the holder again on every call instead of the captured local, so it
                // follows whatever view model the holder has now, and returns an empty string when
                // it has none.
                if (browserViewModelHolder.mainViewModel == null) {
                    Logger.error(TAG, "getUrlBarText, browserViewModelHolder.mMainViewModel == null");
                    return "";
                }
                Logger.debug(TAG, "getUrlBarText: " + browserViewModelHolder.mainViewModel.getUrlBarText());
                return browserViewModelHolder.mainViewModel.getUrlBarText();
            }

            @NonNull
            @Override
            public String getSearchWebPageText() {
                if (searchBarText == null || searchBarText.getText() == null) {
                    return "";
                }
                return searchBarText.getText().toString();
            }

            @NonNull
            @Override
            public String getUrlBarSelectedText() {
                // The URL bar view is cast to TextView, so getUrlBarView must return a TextView or
                // this throws ClassCastException.
                return getSelectedContent((TextView) activity.getUrlBarView());
            }

            @NonNull
            @Override
            public String getSearchWebPageSelectedText() {
                return getSelectedContent(searchBarText);
            }
        });
    }

    /**
     * Does nothing before initWebPageBinding has set a binding; the same holds for
     * bindSizeListener and bindTranslateListener.
     */
    protected void bindLongClickListener() {
        Optional.ofNullable(webPageBinding).ifPresent(binding -> {
            setUrlBarLongClickListener(binding);
        });
    }

    protected void bindSizeListener() {
        Optional.ofNullable(webPageBinding).ifPresent(binding -> {
            setUrlBarSizeListener(binding);
        });
    }

    /**
     * Each call replaces the stored binding with the pager's current one, so listeners bound
     * earlier stay on the old views.
     */
    protected void initWebPageBinding(BrowserMainBinding binding) {
        webPageBinding = binding.tabItemViewPager.getWebPageLayoutBinding();
        Optional.ofNullable(webPageBinding).ifPresent(webPageBinding -> {
            updateWisdomTipsWidth(webPageBinding);
        });
    }

    /**
     * Hands the bottom, AG, translate and engine bar containers to the web page view model, which
     * observes them; skipped if the binding or the view model is missing.
     */
    protected void initBottomBarObserver() {
        if (webPageBinding != null) {
            WebPageViewModel webPageViewModel = browserViewModelHolder.webPageViewModel;
            if (webPageViewModel != null) {
                webPageViewModel.initWebPageBottomBarObserver(activity, webPageBinding.bottomBarContainer,
                        webPageBinding.agBarContainer, webPageBinding.translateLayout,
                        webPageBinding.engineBarContainer);
            }
        }
    }

    protected void adjustAdFilterTipsMargin() {
        if (webPageBinding == null) {
            return;
        }
        Rect rect = new Rect();

        // getGlobalVisibleRect returns false when the URL bar background is not visible on screen,
        // and the margin is then left unchanged.
        if (!webPageBinding.urlBarBackground.getGlobalVisibleRect(rect)) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = webPageBinding.adFilterTipsContainer.getLayoutParams();
        // Only RelativeLayout parameters are adjusted; with any other type the method does
        // nothing.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            int width = webPageBinding.webPageLocationBarContainer.getWidth();
            boolean isRtl = LocaleDirectionUtils.isRtlLayoutDirection();
            int searchBarMarginStart = 0;
            ViewGroup.LayoutParams params = webPageBinding.searchBar.getLayoutParams();
            // The search bar's start margin stays 0 unless its parameters carry margins.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                searchBarMarginStart = ((ViewGroup.MarginLayoutParams) params).getMarginStart();
            }
            int startMargin;
            if (isRtl) {
                // Example: container width 1080, rect.right 1032, padding 8 and 2 dp converting to
                // 6 px give 1080 - 1032 - 14 = 34; the search bar margin is added only when
                // rect.right reaches the container width.
                startMargin = width - rect.right - (webPageBinding.adFilterTipsContainer.getPaddingStart()
                        + ViewLayoutUtils.dp2px(activity.getApplicationContext(), 2.0f));
                if (rect.right >= width) {
                    startMargin += searchBarMarginStart;
                }
            } else {
                // Example: rect.left 48, padding 8, 2 dp as 6 px gives 34; with a search bar start
                // margin of 60, rect.left is below it, so the result becomes 94.
                startMargin = rect.left - webPageBinding.adFilterTipsContainer.getPaddingStart()
                        - ViewLayoutUtils.dp2px(activity.getApplicationContext(), 2.0f);
                if (rect.left < searchBarMarginStart) {
                    startMargin += searchBarMarginStart;
                }
            }
            Logger.info(TAG, " rect = " + rect + " startMargin = " + startMargin);

            ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(startMargin);
            // Setting the parameters again is what makes the view lay itself out with the new
            // margin.
            webPageBinding.adFilterTipsContainer.setLayoutParams(layoutParams);
        }
    }

    protected void bindTranslateListener() {
        Optional.ofNullable(webPageBinding).ifPresent(binding -> setTranslateMotionListener(binding));
    }
}
