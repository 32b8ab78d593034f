/*
 * Hosts the full-screen add-bookmark form, a data-bound layout whose view model (built with the
 * application and the inherited UI change view model) holds the title, URL and folder text.
 * onCreate inflates the layout, sets up the action bar and initializes the view model from the
 * launching intent, then observes it: the edit fields are refilled when setSelection fires, and
 * the row is re-sized when the folder text changes. adjustLayoutWidths splits the screen width
 * between the folder selector and the add-bookmark text by measuring their rendered labels. Back
 * and the OK menu item are both forwarded to the view model.
 */
package com.huawei.browser.bookmarks;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.BookmarkAddBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ViewUtils;

public class BookmarkAddActivity extends BaseBrowserActivity {
    public static final String EXTRA_BOOKMARK_TITLE = "BookmarkAddActivity.BookmarkTitle";
    public static final String EXTRA_BOOKMARK_URL = "BookmarkAddActivity.BookmarkURL";
    public static final String EXTRA_ICON_URL = "BookmarkAddActivity.BookmarkIconURL";
    public static final String EXTRA_BOOTED_INTERNALLY = "BootedInternally";
    public static final String EXTRA_PARENT_ID = "BookmarkAddActivity.BookmarkParentID";
    public static final String EXTRA_CHECKBOX_FLAG = "BookmarkAddActivity.CheckboxFlag";
    public static final String EXTRA_INTENT_INVALID = "BookmarkAddActivity.IntentInvalid";
    public static final String EXTRA_ADD_TO_SCREEN = "BookmarkAddActivity.AddToScreen";
    public static final String EXTRA_BIG_FAVICON = "BigFavicon";

    public static final String EXTRA_WEBAPP_ICON_URL = "WebappIconUrl";

    public static final String EXTRA_IS_WEBAPP = "IsWebapp";

    /**
     * top_navigation param
     */
    public static final String EXTRA_TOP_NAVIGATION_SHOWN = "topNavigationShown";

    /**
     * shortcutShown param
     */
    public static final String EXTRA_SHORTCUT_SHOWN = "shortcutShown";

    public static final String TITLE_KEY = "title";

    public static final String URL_KEY = "url";

    public static final String ICON_URL_KEY = "iconUrl";

    /**
     * Item id of the single OK action added in onCreateOptionsMenu.
     */
    public static final int MENU_OK_ITEM_ID = 1;

    private static final String LOG_TAG = "BookmarkAddActivity";

    /**
     * Data binding for the bookmark_add layout; it is null until onCreate inflates it, and every
     * layout method reads it.
     */
    BookmarkAddBinding binding;

    private BookmarkAddViewModel viewModel;

    public BookmarkAddActivity() {
        super(true);
    }

    /**
     * Splits the row width between the folder selector and the add-bookmark text. The folder
     * selector starts at one third of the screen, and the right budget is the screen width minus
     * horizontal padding. The add button needs its fixed icon-plus-margin width plus its measured
     * label, and the folder button needs its fixed width plus the measured folder name. The
     * branches below decide which side keeps its full measured width and which is capped.
     */
    private void adjustLayoutWidths() {
        Integer screen_width_px =
                ViewLayoutUtils.getAppWindowSize(this).get("screen_width_px");
        // Returns without resizing when the window size map has no width entry, which leaves the
        // earlier widths in place.
        if (screen_width_px == null) {
            Logger.errorLog(LOG_TAG, "width is null");
            return;
        }
        // Integer division, so a 1080 px screen gives 360 and a 1081 px screen also gives 360.
        int leftLayoutWidth = screen_width_px / 3; // one third
        Integer rightLayoutWidth =
                screen_width_px
                        - getResources().getDimensionPixelOffset(R.dimen.cs_32_dp); // padding width
        // get add button width
        int addButtonWidth =
                getResources().getDimensionPixelOffset(R.dimen.cs_40_dp)
                        + getResources().getDimensionPixelOffset(R.dimen.margin_l);
        int addButtonCorrectWidth;
        int addTextMaxWidth;

        TextPaint paint = binding.bookmarkAddBookmarkText.getPaint();
        if (paint == null) {
            Logger.errorLog(LOG_TAG, "textView's paint is null!");
            return;
        }

        CharSequence addText = binding.bookmarkAddBookmarkText.getText();
        // use paint to get real width
        if (TextUtils.isEmpty(addText) || TextUtils.isEmpty(addText.toString())) {
            addButtonCorrectWidth = addButtonWidth + 0;
        } else {
            // The paint's text size is copied from the view before measuring, so measureText uses
            // the size the view renders at.
            paint.setTextSize(binding.bookmarkAddBookmarkText.getTextSize());
            float textWidth = paint.measureText(addText.toString());
            addButtonCorrectWidth = addButtonWidth + (int) textWidth;
        }

        // get folder button width
        int folderButtonWidth = getResources().getDimensionPixelOffset(R.dimen.cs_28_dp);

        // use paint to get real width
        TextPaint folderPaint = binding.folderText.getPaint();
        if (folderPaint == null) {
            Logger.errorLog(LOG_TAG, "mFolderTextView's paint is null!");
            return;
        }

        String folderText = viewModel.folderText.getValue();
        if (!TextUtils.isEmpty(folderText)) {
            folderPaint.setTextSize(binding.folderText.getTextSize());
            float textWidth = folderPaint.measureText(folderText);

            folderButtonWidth = folderButtonWidth + (int) textWidth;
        }
        // The add button with its full label does not fit beside a one-third folder selector, so
        // the folder keeps one third plus cs_16_dp and the add label is capped to what remains
        // after the button's fixed part.
        if (addButtonCorrectWidth > rightLayoutWidth - leftLayoutWidth) {
            setViewWidth(
                    binding.bookmarkSelectorDefaultLayout,
                    leftLayoutWidth
                            + getResources()
                                    .getDimensionPixelOffset(
                                            R.dimen.cs_16_dp));
            // add text takes the width left beside the one-third folder selector
            addTextMaxWidth = rightLayoutWidth - leftLayoutWidth - addButtonWidth;
            setViewWidth(binding.bookmarkAddBookmarkText, addTextMaxWidth);
        } else {
            // The add button fits; a folder label narrower than a third still gets the full third,
            // and the add text gets the rest.
            if (folderButtonWidth < leftLayoutWidth) {
                setViewWidth(
                        binding.bookmarkSelectorDefaultLayout,
                        leftLayoutWidth
                                + getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.cs_16_dp));
                addTextMaxWidth = (rightLayoutWidth - leftLayoutWidth) - addButtonWidth;
                setViewWidth(binding.bookmarkAddBookmarkText, addTextMaxWidth);
            } else if (folderButtonWidth > (rightLayoutWidth - addButtonCorrectWidth)) {
                setViewWidth(
                        binding.bookmarkSelectorDefaultLayout,
                        (rightLayoutWidth - addButtonCorrectWidth)
                                + getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.cs_16_dp));
                addTextMaxWidth = addButtonCorrectWidth - addButtonWidth;
                setViewWidth(binding.bookmarkAddBookmarkText, addTextMaxWidth);
            } else {
                setViewWidth(
                        binding.bookmarkSelectorDefaultLayout,
                        folderButtonWidth
                                + getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.cs_16_dp));
                addTextMaxWidth =
                        (rightLayoutWidth - folderButtonWidth) - addButtonWidth;
                setViewWidth(binding.bookmarkAddBookmarkText, addTextMaxWidth);
            }
        }
    }

    /**
     * Changes only the width; a view without layout params first gets new WRAP_CONTENT (-2) params
     * for both dimensions, and setting the params again makes the view request a new layout.
     */
    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp;
        if ((lp = view.getLayoutParams()) == null) {
            lp = new ViewGroup.LayoutParams(-2, -2);
        }
        lp.width = width;
        view.setLayoutParams(lp);
    }

    private void hideSoftInput() {
        UiUtils.hideKeyboardForView(binding.titleText);
    }

    private void setupActionBar(@NonNull ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_cancel);
        actionBar.setHomeActionContentDescription(R.string.cancel);
        actionBar.setTitle(R.string.bookmark_page_add_title);
    }

    /**
     * Observer for setSelection: when true, it copies the view model's non-empty title and URL
     * into the edit fields and puts the cursor after the last character; false or empty values
     * leave the fields as they are.
     */
    private void fillTitleAndUrl(Boolean setSelection) {
        if (setSelection) {
            String title = viewModel.title.getValue();
            if (StringUtils.isNotEmpty(title)) {
                binding.titleText.setText(title);
                int end = title.length();
                ViewUtils.setEditTextSelection(binding.titleText, end);
            }
            String url = viewModel.url.getValue();
            if (StringUtils.isNotEmpty(url)) {
                binding.urlText.setText(url);
                int end2 = url.length();
                ViewUtils.setEditTextSelection(binding.urlText, end2);
            }
        }
    }

    /**
     * The new text is not used here because adjustLayoutWidths rereads folderText from the view
     * model, so every folder change re-measures the row.
     */
    private void onFolderTextChanged(String text) {
        adjustLayoutWidths();
    }

    @Override
    public void onBackPressed() {
        // When the user has changed something, Back hides the keyboard and asks about saving
        // instead of closing; the default Back behaviour runs only when nothing was changed.
        if (viewModel.checkHasOperated()) {
            hideSoftInput();
            viewModel.showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        adjustLayoutWidths();
        viewModel.calculationBookmarkAddTextViewMaxWidth(newConfig.screenWidthDp, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parameterized provider passes the application and the inherited uiChangeViewModel to
        // the view model's constructor.
        viewModel =
                ViewModelParameterizedProvider
                        .of(this)
                        .types(Application.class, UiChangeViewModel.class)
                        .with(getApplication(), this.uiChangeViewModel)
                        .get(BookmarkAddViewModel.class);

        // Disk reads are allowed only for inflation, and try-with-resources closes the strict mode
        // context right after setContentView and setLifecycleOwner.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            this.binding = DataBindingUtil.setContentView(this, R.layout.bookmark_add);
            this.binding.setLifecycleOwner(this);
        }
        this.binding.setViewModel(viewModel);
        this.binding.setUiChangeViewModel(uiChangeViewModel);

        ActionBar actionBarWrapper = getActionBarWrapper();
        // Without an action bar wrapper the method returns here, so the view model is never
        // initialized and no observers are registered.
        if (actionBarWrapper == null) {
            return;
        }

        setupActionBar(actionBarWrapper);
        // The view model is initialized from the launching intent, with no web app info, before
        // its view setup runs and before any observer is attached.
        viewModel.init(getIntent(), null);

        viewModel.initView();
        binding.titleText.requestFocus();
        viewModel.setSelection.observe(this, this::fillTitleAndUrl);
        // Runs the configuration handling once with the current configuration, so widths are set
        // before any real configuration change.
        onConfigurationChanged(this.getResources().getConfiguration());
        initNotchManagerWithActionbar(binding.getRoot(), false);
        // Observed last, after the initial sizing, so each later change to the folder name re-runs
        // the width split.
        viewModel.folderText.observe(this, this::onFolderTextChanged);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single OK item with MENU_OK_ITEM_ID and no title, always shown as an action; its
        // content description comes from R.string.done.
        MenuItem ok = menu.add(0, MENU_OK_ITEM_ID, 0, null);
        ok.setIcon(R.drawable.ic_appbar_ok);
        ok.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        ResourcesUtil.setMenuItemContentDescription(menu, this, Menu.NONE, R.string.done);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Logger.errorLog(LOG_TAG, "item is null.");
            return false;
        }

        // Clicks that come too fast are swallowed and reported as unhandled; otherwise the
        // keyboard is hidden and the item goes to the view model.
        if (BookmarkUtils.isNotRapidClick()) {
            hideSoftInput();
            viewModel.onOptionsItemSelected(item);
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
        // Recomputes the add-text maximum width from the current screen width every time the
        // activity resumes.
        viewModel.calculationBookmarkAddTextViewMaxWidth(
                this.getResources().getConfiguration().screenWidthDp, this);
    }
}
