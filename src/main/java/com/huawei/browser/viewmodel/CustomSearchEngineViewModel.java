/*
 * Backs a screen where the user edits one custom search engine, made of a name and a search URL.
 * Construction loads the saved custom engine from SearchEngineManager, fills the LiveData fields
 * and then applies the initial focus state. The view's focus and text callbacks switch clear
 * icons, error flags and red separators on and off. Typing a title can open a suggestion popup,
 * and picking a suggestion fills both fields. Saving, from the menu or from the unsaved-changes
 * dialog, validates the fields, persists the engine, may make it the chosen engine, finishes the
 * activity through UiChangeViewModel and refreshes the widget.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.configserver.model.BaseServiceConfig;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.customsearchengine.CustomSearchEngineSuggest;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.util.List;

public class CustomSearchEngineViewModel extends AndroidViewModel {
    private static final String TAG = "CustomSearchEngineViewModel";

    /**
     * Id given to every engine this screen saves; saveCustomSearchEngine compares the current
     * engine's id with it to tell whether the custom engine is the one in use.
     */
    private static final String CUSTOM_ENGINE_ID = "customEngineId";

    public MutableLiveData<String> title = new MutableLiveData<>();

    public MutableLiveData<Boolean> isTitleImgVisible = new MutableLiveData<>();

    public MutableLiveData<String> url = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlImgVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> isTitleBlank = new MutableLiveData<>();

    public MutableLiveData<Boolean> isTitleSeparatorRed = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlBlank = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlMalformed = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlSeparatorRed = new MutableLiveData<>();

    public MutableLiveData<Boolean> isTitleFocused = new MutableLiveData<>();

    public MutableLiveData<Boolean> isUrlFocused = new MutableLiveData<>();

    public MutableLiveData<List<CustomSearchEngineSuggest>> customSearchEngineSuggests =
        new MutableLiveData<>();

    public final SingleLiveEvent<Boolean> popupMenuShow = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> titleSelection = new SingleLiveEvent<>();

    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Baseline captured in init; checkHasOperated compares the fields against it.
     */
    private String mOriginalTitle;

    @Nullable
    private String mOriginalUrl;

    /**
     * Saved engine as it was when the screen opened, with its selected flag set in init;
     * saveCustomSearchEngine uses it to decide whether the new engine becomes the user's chosen
     * engine.
     */
    @Nullable
    private SearchEngine originCustomEngine;

    /**
     * One-shot suppression flag read by showPopupMenu: a false value makes the next call show
     * nothing and set it back to true.
     */
    private boolean needShowMenu;

    /**
     * init must run before initView, because onTitleFocusChange reads the title that init fills
     * in.
     */
    public CustomSearchEngineViewModel(@NonNull Application application, UiChangeViewModel changeViewModel) {
        super(application);
        mUiChangeViewModel = changeViewModel;
        init();
        initView();
    }

    /**
     * TextUtils.equals treats two nulls as equal. Example: original title "" and current title "a"
     * gives true, so pressing home opens the save dialog instead of finishing.
     */
    public boolean checkHasOperated() {
        return !(TextUtils.equals(mOriginalTitle, title.getValue()) &&
            TextUtils.equals(mOriginalUrl, url.getValue()));
    }

    public ClickHandler<CustomSearchEngineSuggest> engineClickHandler() {
        return (item, view) -> {
            Logger.infoLog(TAG, "engineClickHandler");
            if (item == null) {
                Logger.errorLog(TAG, "engineClickHandler: item is null!");
                return;
            }
            hidePopupMenu();
            // Cleared before the title changes, so the next showPopupMenu call only re-arms the
            // flag instead of reopening the popup that was just hidden.
            needShowMenu = false;
            title.setValue(item.getName());
            titleSelection.setValue(true);
            url.setValue(item.getSearchEngine().getAddr());
        };
    }

    /**
     * Always reports changed contents, so every row is rebound on each list update.
     */
    public DiffContentsHandler<CustomSearchEngineSuggest> engineDiffContentsHandler() {
        return (oldItem, newItem) -> false;
    }

    /**
     * Always reports the same item, so rows are matched up rather than treated as inserted or
     * removed.
     */
    public DiffItemsHandler<CustomSearchEngineSuggest> engineDiffItemsHandler() {
        return (oldItem, newItem) -> true;

    }

    public ItemBinder<CustomSearchEngineSuggest> engineItemViewBinder() {
        // Each row gets the item plus this view model as an extra binding variable.
        return new ItemBinderBase<CustomSearchEngineSuggest>(
            285,
            R.layout.custom_search_engine_picker_item).bindExtra(58, this);
    }

    public void hidePopupMenu() {
        popupMenuShow.setValue(false);
    }

    /**
     * Matches by id against the last list element; a null item or an empty or unset list gives
     * false.
     */
    public boolean isLastItem(CustomSearchEngineSuggest item) {
        if (item == null) {
            return false;
        }

        List<CustomSearchEngineSuggest>  customSearchEngineSuggestList = customSearchEngineSuggests.getValue();
        if (ListUtil.isEmpty(customSearchEngineSuggestList)) {
            return false;
        }

        return TextUtils.equals(item.getId(), customSearchEngineSuggestList.get(customSearchEngineSuggestList.size() - 1).getId());
    }

    public void onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Logger.errorLog(TAG, "item is null.");
            return;
        }
        int id = item.getItemId();
        // Home finishes directly only when nothing was edited; otherwise the user chooses between
        // saving and discarding.
        if (id == android.R.id.home) {
            if (checkHasOperated()) {
                showSaveDialog();
            } else {
                mUiChangeViewModel.finishActivity();
            }
        } else if (id == R.id.custom_engine_save) {
            saveCustomSearchEngine();
        }
    }

    public void onTitleClearClick() {
        title.setValue("");
    }

    /**
     * On focus the title's clear icon shows only for non-empty text, the URL field's icon and red
     * line are hidden, and the title line turns red only if a blank-title error is still pending.
     * Losing focus also closes the suggestion popup.
     */
    public void onTitleFocusChange(boolean hasFocus) {
        isTitleFocused.setValue(hasFocus);
        if (hasFocus) {
            isTitleImgVisible.setValue(!TextUtils.isEmpty(title.getValue()));
            isUrlImgVisible.setValue(false);
            isUrlSeparatorRed.setValue(false);

            if (SafeUnbox.unbox(isTitleBlank.getValue())) {
                isTitleSeparatorRed.setValue(true);
            }
        } else {
            isTitleImgVisible.setValue(false);
            hidePopupMenu();
        }
    }

    public void onTitleTextChanged(CharSequence s, int start, int before, int count) {
        // Changes that arrive while the title field is unfocused are ignored, so they neither
        // clear errors nor open the popup.
        if (!SafeUnbox.unbox(isTitleFocused.getValue())) {
            return;
        }

        String titleStr = String.valueOf(s);
        isTitleImgVisible.setValue(!titleStr.isEmpty());

        // Any edit clears every error flag and both red separators until the next validation.
        isTitleBlank.setValue(false);
        isUrlBlank.setValue(false);
        isUrlMalformed.setValue(false);
        isTitleSeparatorRed.setValue(false);
        isUrlSeparatorRed.setValue(false);

        if (StringUtils.isNotEmpty(titleStr)) {
            // When the new text equals the current title value, the flag becomes false and
            // showPopupMenu only re-arms it, so no popup appears for that change.
            needShowMenu = !titleStr.equals(title.getValue());
            showPopupMenu();
        } else {
            hidePopupMenu();
        }
    }

    public void onUrlClearClick() {
        url.setValue("");
    }

    /**
     * Mirrors onTitleFocusChange, but the URL line turns red for either a pending blank error or a
     * pending malformed error.
     */
    public void onUrlFocusChange(boolean hasFocus) {
        isUrlFocused.setValue(hasFocus);
        if (hasFocus) {
            isUrlImgVisible.setValue(!TextUtils.isEmpty(url.getValue()));
            isTitleImgVisible.setValue(false);
            isTitleSeparatorRed.setValue(false);
            if (SafeUnbox.unbox(isUrlMalformed.getValue()) || SafeUnbox.unbox(isUrlBlank.getValue())) {
                isUrlSeparatorRed.setValue(true);
            }
        } else {
            isUrlImgVisible.setValue(false);
        }
    }

    public void onUrlTextChanged(CharSequence s, int start, int before, int count) {
        // Same focus guard as the title field; errors are cleared, but no popup is involved for
        // the URL.
        if (!SafeUnbox.unbox(isUrlFocused.getValue())) {
            return;
        }

        isTitleBlank.setValue(false);
        isUrlBlank.setValue(false);
        isUrlMalformed.setValue(false);
        isTitleSeparatorRed.setValue(false);
        isUrlSeparatorRed.setValue(false);

        String urlStr = String.valueOf(s);
        isUrlImgVisible.setValue(!urlStr.isEmpty());
    }

    public void setCustomSearchEngineSuggests(
        List<CustomSearchEngineSuggest> customSearchEngineSuggestList) {
        customSearchEngineSuggests.setValue(customSearchEngineSuggestList);
    }

    /**
     * Example: with needShowMenu false, one call shows nothing and sets it to true, so the
     * following call shows the popup.
     */
    public void showPopupMenu() {
        if (needShowMenu) {
            popupMenuShow.setValue(true);
        } else {
            needShowMenu = true;
        }
    }

    /**
     * Save runs saveCustomSearchEngine, which leaves the screen open and shows the error flags if
     * validation fails. Discard finishes the activity without writing anything.
     */
    public void showSaveDialog() {
        BrowserDialog browserDialog = new BrowserDialog();
        browserDialog
            .setMessage(
                ResUtils.getString(getApplication(), R.string.is_confirm_save_current_operation))
            .setPositive(
                ResUtils.getString(getApplication(), R.string.save))
            .setNegative(
                ResUtils.getString(getApplication(), R.string.prefs_password_summary_not_save));

        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                saveCustomSearchEngine();
                return super.call();
            }
        });

        browserDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                mUiChangeViewModel.finishActivity();
                return super.call();
            }
        });

        mUiChangeViewModel.showDialog(browserDialog);
    }

    /**
     * Checks in order: title, then blank URL, then malformed URL. The first failure sets its flag,
     * turns that field's separator red only if the field has focus, and returns false.
     */
    private boolean checkValidity() {
        isTitleSeparatorRed.setValue(false);
        isUrlSeparatorRed.setValue(false);

        String titleText = title.getValue();
        // The title is not trimmed, so a title of only spaces passes this check.
        if (TextUtils.isEmpty(titleText)) {
            isTitleBlank.setValue(true);
            if (SafeUnbox.unbox(isTitleFocused.getValue())) {
                isTitleSeparatorRed.setValue(true);
            }
            return false;
        }

        // The URL is trimmed, and a null URL stays null, so both count as blank.
        String urlText = url.getValue() == null ? null : url.getValue().trim();
        if (TextUtils.isEmpty(urlText)) {
            isUrlBlank.setValue(true);
            if (SafeUnbox.unbox(isUrlFocused.getValue())) {
                isUrlSeparatorRed.setValue(true);
            }
            return false;
        }
        if (isUrlMalformed(urlText)) {
            isUrlMalformed.setValue(true);
            if (SafeUnbox.unbox(isUrlFocused.getValue())) {
                isUrlSeparatorRed.setValue(true);
            }
            return false;
        }

        // Reached only when all checks pass, so any stale error flags are cleared.
        isTitleBlank.setValue(false);
        isUrlBlank.setValue(false);
        isUrlMalformed.setValue(false);

        return true;
    }

    private void init() {
        // With no current engine the id is "", so the saved custom engine is marked selected only
        // if its id matches a real current engine id.
        BaseServiceConfig searchEngineConfig = SearchEngineManager.getCurrentSearchEngine();
        String currentSearchEngineId = searchEngineConfig == null ? "" : searchEngineConfig.getId();
        originCustomEngine = SearchEngineManager.getCustomEngineFromSp();
        // Without a saved engine both baselines are "", so checkHasOperated reports false until
        // the user types.
        if (originCustomEngine == null) {
            mOriginalTitle = "";
            mOriginalUrl = "";
        } else {
            originCustomEngine.setSelected(
                TextUtils.equals(originCustomEngine.getId(), currentSearchEngineId));
            mOriginalTitle = originCustomEngine.getName();
            mOriginalUrl = originCustomEngine.getOriginAddr();
        }

        // Fields show the display form of the baselines, and the title text is requested to be
        // selected.
        title.setValue(UrlUtils.toDisplayString(mOriginalTitle));
        titleSelection.setValue(true);
        url.setValue(UrlUtils.toDisplayString(mOriginalUrl));
        isTitleBlank.setValue(false);
        isUrlBlank.setValue(false);
        isUrlMalformed.setValue(false);
        isTitleSeparatorRed.setValue(false);
        isUrlSeparatorRed.setValue(false);
        // Armed so that the first real title edit can open the popup.
        needShowMenu = true;
    }

    /**
     * The screen starts with the title focused and the URL unfocused, which sets the icons and
     * separators to match the loaded text.
     */
    private void initView() {
        onTitleFocusChange(true);
        onUrlFocusChange(false);
    }

    private boolean isUrlMalformed(@NonNull String trimmedUrl) {
        // 是否包含非法字符串
        if (!UrlUtils.isWebPageUrl(trimmedUrl)) {
            return true;
        }

        // 非网络地址和有scheme视为非法
        if (!URLUtil.isNetworkUrl(trimmedUrl)
            && StringUtils.isNotEmpty(UriUtils.getScheme(Uri.parse(trimmedUrl)))) {
            return true;
        }

        // 检查是否包含%s
        return !trimmedUrl.contains("%s");
    }

    private void saveCustomSearchEngine() {
        BaseServiceConfig currentSearchEngine = SearchEngineManager.getCurrentSearchEngine();
        // Both fields empty means the custom engine is deleted. Only this check uses untrimmed
        // values, so an empty title with a spaces-only URL goes on to validation and fails on the
        // title.
        if (TextUtils.isEmpty(title.getValue()) && TextUtils.isEmpty(url.getValue())) {
            // If the deleted engine was the active one, the user's engine choice is cleared as
            // well.
            if (currentSearchEngine != null && TextUtils
                .equals(currentSearchEngine.getId(), CUSTOM_ENGINE_ID)) {
                Logger.infoLog(TAG, "saveCustomSearchEngine : restore defaultEngine");
                // 恢复成默认值
                SearchEngineManager.clearUserChooseEngine();
            }
            SearchEngineManager.saveCustomEngine(null);
            mUiChangeViewModel.finishActivity();
            return;
        }

        if (checkValidity()) {
            Logger.infoLog(TAG, "saveCustomSearchEngine : title and url is valid");
            // The URL is stored trimmed and the title as typed; the id is always CUSTOM_ENGINE_ID,
            // so saving replaces the previous custom engine.
            SearchEngine customSearchEngine = new SearchEngine(
                CUSTOM_ENGINE_ID, title.getValue(), url.getValue().trim(), false);
            customSearchEngine.setIsCustomEngine(true);
            // An edited engine becomes the chosen engine only if the original was selected and
            // differs by SearchEngine.equals. An engine created for the first time is always made
            // the chosen engine.
            if (originCustomEngine != null) {
                boolean isCustomSelected = originCustomEngine.isSelected();
                Logger.infoLog(TAG,
                    "setUserChooseEngine : originCustomEngine selected = "+ isCustomSelected);
                if (isCustomSelected && !originCustomEngine.equals(customSearchEngine)) {
                    SearchEngineManager.setUserChooseEngine(customSearchEngine);
                }
            } else {
                SearchEngineManager.setUserChooseEngine(customSearchEngine);
            }
            // The engine is saved, the screen is finished and then the widget is refreshed; when
            // checkValidity fails, none of these steps run.
            SearchEngineManager.saveCustomEngine(customSearchEngine);
            mUiChangeViewModel.finishActivity();
            Logger.infoLog(TAG, "saveCustomSearchEngine refreshWidget");
            SearchWidgetProvider.refreshWidgetInBackground();
        }
    }
}
