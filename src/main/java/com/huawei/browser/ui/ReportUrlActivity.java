/*
 * Hosts a form for reporting the URL passed in the launching intent and binds a ReportUrlViewModel
 * built from that URL to the layout. onCreate wires the view model's report-type and other-type
 * text LiveData to handlers that hide the keyboard, update the character counter and scroll the
 * form. It also feeds the keyboard height into the view model as a bottom margin. When no URL is
 * supplied, the activity finishes before the view model exists, so later uses of viewModel are
 * null-checked. The report text field gets a touch handler that lets it scroll its own text inside
 * the surrounding scroll view.
 */
package com.huawei.browser.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.ActivityReportUrlBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.ReportUrlViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

/**
 * Activity for reporting a URL.
 */
public class ReportUrlActivity extends BaseBrowserActivity {
    private static final String TAG = "ReportUrlActivity";

    @Nullable
    private ReportUrlViewModel viewModel;

    private ActivityReportUrlBinding binding;

    public ReportUrlActivity() {
        super(true);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before every finish path, including the early finish in onCreate
        // and back navigation.
        hideKeyboard();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation runs under a StrictMode allowance for disk reads.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_report_url);
            binding.setLifecycleOwner(this);
        }
        final SafeIntent intent = new SafeIntent(getIntent());
        String url = intent.getStringExtra("key_url");
        // Without a URL there is nothing to report, and returning here leaves viewModel null.
        if (TextUtils.isEmpty(url)) {
            Logger.i(TAG, "onCreate: reportUrl is empty! ");
            finish();
            return;
        }
        // The view model is built from the application, the shared UiChangeViewModel and the URL,
        // in the order given by the types list.
        viewModel = ViewModelParameterizedProvider
                .of(this)
                .<Application, UiChangeViewModel, String>types(Application.class, UiChangeViewModel.class, String.class)
                .with(getApplication(), uiChangeViewModel, url)
                .get(ReportUrlViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        // Observers are registered after binding is set, so the handlers can rely on binding being
        // non-null.
        viewModel.mSelectReportType.observe(this, this::onSelectReportType);
        viewModel.mEnteredOtherType.observe(this, this::onOtherTypeTextChanged);
        initEditText(binding.reportUrlEdittext);

        ActionBar actionBar = getActionBarWrapper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_appbar_back);
        }
        initNotchManagerWithActionbar(binding.getRoot(), false);
        // When the keyboard shows or hides, its height becomes the view model's bottom margin and
        // the shared keyboard-shown flag is updated.
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public void onKeyboardVisibility(boolean isShowing, int keyboardHeight) {
                Logger.i(TAG, "onKeyboardVisibility: " + isShowing + " , " + keyboardHeight);
                if (viewModel != null) {
                    viewModel.mBottomMargin.setValue((float) keyboardHeight);
                }
                uiChangeViewModel.isKeyBoardShown.setValue(isShowing);
            }

            @Override
            public boolean canResizeContent() {
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button acts as back, and the event is consumed.
        if (item != null && android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    /**
     * Returns whether the field's text is taller than its visible area. The range is the text
     * layout height minus the view height less its compound top and bottom padding. E.g. layout
     * 500, view 300 and paddings of 20 and 20 give 500 - 260 = 240, and with scrollY 0 the check 0
     * < 239 returns true. A missing layout or a non-positive range returns false.
     */
    private boolean canScroll(@Nullable EditText editText) {
        if (editText == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        final Layout layout = editText.getLayout();
        if (layout == null) {
            return false;
        }
        int scrollRange = layout.getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange <= 0) {
            return false;
        }

        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Does nothing before the binding exists or when the keyboard is not showing.
     */
    private void hideKeyboard() {
        if (binding == null) {
            return;
        }
        View root = binding.getRoot();
        if (root != null && UiUtils.isKeyboardShowing(this, root)) {
            UiUtils.hideKeyboardForView(root);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEditText(HwEditText editText) {
        if (editText == null) {
            return;
        }
        // Wrapping with unlimited lines makes long text grow vertically, which is the height
        // canScroll measures.
        editText.setHorizontallyScrolling(false);
        editText.setMaxLines(Integer.MAX_VALUE);
        editText.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));

        editText.setOnTouchListener((view, event) -> onEditTextTouch(editText, view, event));
    }

    /**
     * While the text can scroll, asks ancestors to stop intercepting, so a drag scrolls the field
     * rather than the outer scroll view, and releases that request on ACTION_UP. It returns false
     * in every case, so the field still processes the touch itself.
     */
    private boolean onEditTextTouch(HwEditText editText, View view, MotionEvent event) {
        if (!canScroll(editText)) {
            return false;
        }
        if (view == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            Logger.w(TAG, "ViewParent is null.");
            return false;
        }
        parent.requestDisallowInterceptTouchEvent(true);
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * Returning false leaves the editor action to the default handling.
     */
    private static boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Picking a report type dismisses the keyboard.
     */
    private void onSelectReportType(Integer selectType) {
        hideKeyboard();
    }

    /**
     * Applies the 200-character limit to the other-type text: the counter shows from 180
     * characters, input is allowed below 200, and submit state is refreshed. E.g. 185 characters
     * show the counter and still allow input, while exactly 200 blocks input and scrolls the form
     * to the field's container. Null or empty text counts as 0.
     */
    private void onOtherTypeTextChanged(String text) {
        int textLength = TextUtils.isEmpty(text) ? 0 : text.length();
        if (viewModel != null) {
            viewModel.mTextCounter.setValue(
                    ResUtils.getString(this, R.string.feedback_word_num_prompt, textLength, 200));
            viewModel.mShowCounter.setValue(textLength >= 180);
            viewModel.mCanEntered.setValue(textLength < 200);
            viewModel.updateCanSubmit();
            if (textLength == 200) {
                scrollToBottom(binding.reportUrlScrollView, binding.reportUrlEdittextContainer);
            }
        }
    }

    /**
     * Scrolls only downward, bringing the container's bottom to the scroll view's bottom: bottom
     * 1200 and height 800 give a target of 400, so from scrollY 100 it scrolls to 400, while from
     * 500 nothing happens.
     */
    private void scrollToBottom(ScrollView scrollView, View containerView) {
        if (scrollView == null || containerView == null) {
            Logger.i(TAG, "toScrollBottom：scrollView or containerView is null");
            return;
        }

        int scrollY = containerView.getBottom() - scrollView.getHeight();
        Logger.i(TAG, "toScrollBottom, scrollY：" + scrollY + ", currentScrollY：" + scrollView.getScrollY());
        if (scrollY > scrollView.getScrollY()) {
            scrollView.smoothScrollTo(0, scrollY);
        } else {
            Logger.i(TAG, "toScrollBottom, pass");
        }
    }
}
