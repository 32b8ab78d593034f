/*
 * Connects the shortcut search page layout to its views and data. Every static bind and inflate
 * call resolves against R.layout.shortcut_search_page_layout through ViewDataBinding and casts the
 * result to this type. The constructor keeps each view and each nested child binding in a final
 * field. Callers pass state in through the six abstract setters and read it back through getters
 * that only return the protected @Bindable fields. The three nested fields hold the result,
 * history and suggestion bindings defined in the sibling classes of this package.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.TintedImageButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ShortcutSearchPageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TintedImageButton deleteButton;

    @NonNull
    public final HwTextView searchAction;

    @NonNull
    public final ImageView searchBack;

    /**
     * Child binding for the nested results layout. Its own view models go in through its own
     * setters, setShortcutSearchViewModel and setUiChangeViewModel, not through the setters of
     * this class.
     */
    @NonNull
    public final ShortcutSearchResultLayoutBinding shortcutPage;

    /**
     * Child binding for the nested history list. Its extra state, such as visibility, night mode
     * and notch padding, is set through that class.
     */
    @NonNull
    public final ShortcutSearchResultsHistoryLayoutBinding shortcutSearchResultsHistory;

    @NonNull
    public final ShortcutSearchSuggestionLayoutBinding shortcutSuggestionPage;

    @NonNull
    public final FrameLayout urlActionContainer;

    @NonNull
    public final SearchPageUrlBar urlBar;

    /**
     * Boxed rather than primitive, so it can be null as well as true or false, and it reads null
     * until something assigns it.
     */
    @Bindable
    protected Boolean mIsChinaLanguage;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected String mUrl;

    @Bindable
    protected ShortcutSearchViewModel mViewModel;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding, then
     * stores the views handed in by the caller in parameter order. The final fields are set only
     * here, so a binding never switches to other views.
     */
    protected ShortcutSearchPageLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TintedImageButton deleteButton, HwTextView searchAction,
            ImageView searchBack, ShortcutSearchResultLayoutBinding shortcutPage,
            ShortcutSearchResultsHistoryLayoutBinding shortcutSearchResultsHistory,
            ShortcutSearchSuggestionLayoutBinding shortcutSuggestionPage,
            FrameLayout urlActionContainer, SearchPageUrlBar urlBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.searchAction = searchAction;
        this.searchBack = searchBack;
        this.shortcutPage = shortcutPage;
        this.shortcutSearchResultsHistory = shortcutSearchResultsHistory;
        this.shortcutSuggestionPage = shortcutSuggestionPage;
        this.urlActionContainer = urlActionContainer;
        this.urlBar = urlBar;
    }

    /**
     * Binds an existing view with DataBindingUtil's default component. The cast in the overload
     * below assumes the view was inflated from shortcut_search_page_layout.
     */
    public static ShortcutSearchPageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutSearchPageLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShortcutSearchPageLayoutBinding) bind(component, view,
                R.layout.shortcut_search_page_layout);
    }

    /**
     * With attachToRoot false, a non-null root still supplies layout parameters, but
     * LayoutInflater does not add the new view to it.
     */
    @NonNull
    public static ShortcutSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShortcutSearchPageLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_page_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ShortcutSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the returned root is in no container
        // until the caller adds it.
        return (ShortcutSearchPageLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_page_layout, null, false, component);
    }

    /**
     * Abstract, so the concrete binding class decides how a new value reaches the views. The
     * matching getter only returns the stored field.
     */
    public abstract void setIsChinaLanguage(@Nullable Boolean isChinaLanguage);

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setUrl(@Nullable String url);

    public abstract void setViewModel(@Nullable ShortcutSearchViewModel viewModel);

    /**
     * Returns null until a value has been assigned, as do the other reference-typed getters here.
     */
    @Nullable
    public Boolean getIsChinaLanguage() {
        return mIsChinaLanguage;
    }

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    @Nullable
    public ShortcutSearchViewModel getViewModel() {
        return mViewModel;
    }
}
