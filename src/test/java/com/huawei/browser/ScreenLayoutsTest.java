/*
 * Checks settings, download, read-aloud, site permission, report and upgrade screens as a user
 * meets them. Each check looks at the size, position and visibility of laid-out views and at what
 * a tap, drag or back key starts or stores. Screens are built with Robolectric's full setup, and
 * open and openRow then advance the main looper's clock so posted layout and delayed work finish
 * before any check. When a tap starts another screen, the test reads the started intent and builds
 * that activity itself. The walkers find, countShown, settingRows, checkedRows and blankLabel
 * search the laid-out view tree.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding;
import com.huawei.browser.directboot.BrowserUpgradeIntroActivity;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.ui.DownloadEmptyView;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SinglePermissionSettingActivity;
import com.huawei.browser.setting.SingleSiteSettingActivity;
import com.huawei.browser.setting.SiteSettingActivity;
import com.huawei.browser.ui.ReportUrlActivity;
import com.huawei.browser.viewmodel.SettingViewModel;
import com.huawei.browser.viewmodel.SettingViewModelImpl;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.vassistant.readerbase.ReaderPanelView;
import com.huawei.vassistant.readersdk.ReaderSdk;
import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.ui.ReaderFloatBallParentView;
import com.huawei.vassistant.readersdk.ui.activity.ReaderPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

/**
 * Screens as their layouts let a user use them: a settings list shows its rows, a signed-out user's settings
 * end with their last row, a settings region that is hidden hides its rows, settings screens show words on their
 * labels and buttons, the font screen's bar takes a drag whose size OK stores, the downloads list with no downloads
 * shows its image and word, read aloud shows its float ball and opens its panel, whose controls lie side by side and
 * whose list button opens the article list, a site permission the system denies shows its picture above its words,
 * the password and site setting screens show their switch once, a site with JavaScript blocked is listed under the
 * JavaScript switch and opens its settings, clear browsing data and the report form show their words, and the
 * upgrade intro can be left.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class ScreenLayoutsTest {
    /**
     * Runs create, start, resume and show through setup, then moves the paused main looper's clock
     * 500 ms so tasks posted with a delay, such as list binding, run before the caller looks at
     * the views.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void userAgentListShowsItsRows() {
        // find returns the first RecyclerView in a depth-first walk of the window's views.
        RecyclerView list = find(open(BrowserUaActivity.class).getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("no list on the screen", list);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // A child count equal to the adapter's item count means every user agent row is laid out
        // at once on the screen, not only a scrolled part of the list.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue("row " + i, list.getChildAt(i).isShown() && list.getChildAt(i).getHeight() > 0);
        }
    }

    /**
     * Taps each shown arrow row of Settings and records what the tap did under the row's title.
     * The record is then compared with a fixed table of expected screens.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void everySettingsRowTakesATapAndOpensItsScreen() {
        SettingActivity page = open(SettingActivity.class);
        // ViewModelProvider gives back the instance already stored for this page and class, so the
        // flags read here are the ones the rows set.
        SettingViewModel model = new ViewModelProvider(page).get(SettingViewModelImpl.class);
        Map<String, String> opened = new LinkedHashMap<>();
        // settingRows returns the shown arrow rows in depth-first order, which is top to bottom
        // for a vertical list.
        for (View row : settingRows(page.findViewById(android.R.id.content), new ArrayList<>())) {
            // Scrolls the row fully into view first, so the tap lands on it and not on a clipped
            // edge.
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // The latest dialog and both flags are read before the tap. Only a change after the
            // tap counts as that row's effect.
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean help = Boolean.TRUE.equals(model.gotoHelpService.getValue());
            boolean feedback = Boolean.TRUE.equals(model.gotoFeedback.getValue());
            MainScreen.tap(row);
            Intent next = shadowOf(page).getNextStartedActivity();
            String label = DataBindingUtil.<SettingItemSingleLineRightArrowLayoutBinding>getBinding(row).title1
                    .getText().toString();
            // The outcome is chosen in this order: a started activity gives its short class name,
            // then a new latest dialog gives "a dialog", then the help flag turning true, then the
            // feedback flag turning true, and otherwise "nothing". For example, a row that only
            // sets the feedback flag records "feedback".
            opened.put(label, next != null ? next.getComponent().getShortClassName()
                    : ShadowDialog.getLatestDialog() != dialog ? "a dialog"
                    : !help && Boolean.TRUE.equals(model.gotoHelpService.getValue()) ? "help service"
                    : !feedback && Boolean.TRUE.equals(model.gotoFeedback.getValue()) ? "feedback" : "nothing");
        }
        Map<String, String> expected = new LinkedHashMap<>();
        // labels and screens are parallel arrays, so entry i of one pairs with entry i of the
        // other. Adding a row means adding to both at the same index.
        int[] labels = {R.string.prefs_search_engine, R.string.secure_download_password_safe,
            R.string.settings_appearance_settings, R.string.settings_webview_font_size, R.string.webpage_settings,
            R.string.safe_browsing, R.string.setting_download, R.string.prefs_site_setting, R.string.privacy_policy,
            R.string.settings_clear_browsing_data, R.string.prefs_restore_default_setting,
            R.string.prefs_help_and_service, R.string.prefs_q_and_s, R.string.prefs_about};
        String[] screens = {".ui.SearchEngineActivity", ".PasswordManagerActivity", ".BrowserStyleSettingActivity",
            ".FontSettingActivity", ".BrowsingSettingActivity", ".SafeBrowseActivity",
            ".download.DownloadSettingsActivity", ".setting.SiteSettingActivity", ".AdvancedSettingsActivity",
            ".ClearHistoryDataActivity", "a dialog", "help service", "feedback", ".AboutActivity"};
        for (int i = 0; i < labels.length; i++) {
            expected.put(page.getString(labels[i]), screens[i]);
        }
        // Map equality ignores order, so this compares each label's outcome and the set of labels.
        // An extra or missing row fails the test.
        assertEquals(expected, opened);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void signedOutSettingsEndWithAboutAndNoLogoutButton() {
        SettingActivity page = open(SettingActivity.class);
        View content = page.findViewById(android.R.id.content);
        // a finger swipes the list up to its end
        for (int swipe = 0; swipe < 3; swipe++) {
            // Each swipe puts the finger down at y 700, moves it in 20-pixel steps from 680 up to
            // 100 (30 moves, each 10 ms later), and lifts it at 100. Three swipes carry the list
            // to its end.
            long now = SystemClock.uptimeMillis();
            content.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, 700, 0));
            for (int y = 680; y >= 100; y -= 20) {
                content.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now += 10, MotionEvent.ACTION_MOVE, 180, y, 0));
            }
            content.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 180, 100, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // The About text view's parent is taken as the row, so the row's bounds are compared, not
        // just its text.
        View about = (View) MainScreen.withText(content, page.getString(R.string.prefs_about)).getParent();
        Rect shown = new Rect();
        Rect screen = new Rect();
        assertTrue(about.getGlobalVisibleRect(shown) && content.getGlobalVisibleRect(screen));
        // The About row's visible bottom equals the content's visible bottom only once the list is
        // scrolled to its end and nothing is laid out below that row.
        assertEquals("the last row ends the screen", screen.bottom, shown.bottom);
        // The logout button is present in the layout but must not be shown for a signed-out user.
        assertFalse("logout while signed out",
                MainScreen.withText(content, page.getString(R.string.setting_page_logout_account_button)).isShown());
    }

    /** The shown rows of the settings list (its arrow rows), top to bottom. */
    private static List<View> settingRows(View view, List<View> rows) {
        // A row is any shown view whose data binding is the single-line right-arrow item. Rows are
        // added before their children, so the order is depth-first preorder.
        if (view.isShown() && DataBindingUtil.getBinding(view) instanceof SettingItemSingleLineRightArrowLayoutBinding) {
            rows.add(view);
        }
        // The isShown check in the loop condition stops the walk from going into hidden groups. A
        // region that is gone adds no rows.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            settingRows(((ViewGroup) view).getChildAt(i), rows);
        }
        return rows;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void tappedRowsPickTheUserAgentAndTurnOnAClearDataBox() {
        RecyclerView agents = find(open(BrowserUaActivity.class).getWindow().getDecorView(), RecyclerView.class);
        // Index 0 is never used. Rows 1 and 2 must store a user agent that contains the matching
        // text.
        String[] stored = {null, "(iPhone;", "(iPad;"};
        for (int picked = 1; picked <= 2; picked++) {
            MainScreen.tap(agents.getChildAt(picked));
            int row = picked;
            // Equality with a one-element list means the tapped row is the only checked row, so
            // picking row 2 must clear row 1.
            assertTrue("only row " + row + " checked",
                    MainScreen.waitFor(() -> List.of(row).equals(checkedRows(agents, R.id.iv_status))));
            assertTrue(BrowserPreferenceManager.getInstance().getUserAgent().contains(stored[picked]));
        }

        RecyclerView items = find(open(ClearHistoryDataActivity.class).getWindow().getDecorView(), RecyclerView.class);
        List<Integer> checked = checkedRows(items, R.id.cb_status);
        int off = 0;
        // Finds the first unchecked row. For example, with rows 0 and 1 checked, off becomes 2.
        while (checked.contains(off)) {
            off++;
        }
        int row = off;
        MainScreen.tap(items.getChildAt(row));
        assertTrue("row " + row + " checked", MainScreen.waitFor(() -> checkedRows(items, R.id.cb_status).contains(row)));
        // A new instance of the screen must show the row still checked, so the tap must have
        // stored the choice, not only changed the view.
        RecyclerView reopened = find(open(ClearHistoryDataActivity.class).getWindow().getDecorView(), RecyclerView.class);
        assertTrue("not stored", checkedRows(reopened, R.id.cb_status).contains(row));
    }

    /**
     * Returns child indexes among the laid-out children, which match adapter positions only while
     * the list is unscrolled. Each row must hold a CompoundButton under checkId.
     */
    private static List<Integer> checkedRows(RecyclerView list, int checkId) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((CompoundButton) list.getChildAt(i).findViewById(checkId)).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }

    @Test
    public void hiddenAdvancedSettingsRegionHidesItsRows() {
        // a phone outside Europe: the personalized ads regions are hidden
        Activity page = open(AdvancedSettingsActivity.class);
        // withText must find both rows in the layout, and neither may be shown while its region is
        // hidden.
        View adsRow = MainScreen.withText(page.getWindow().getDecorView(),
                page.getString(R.string.restrict_personalized_ads));
        assertNotNull(adsRow);
        assertFalse(adsRow.isShown());
        View tcfRow = MainScreen.withText(page.getWindow().getDecorView(),
                page.getString(R.string.settings_security_and_privacy_ads_personalization));
        assertNotNull(tcfRow);
        assertFalse(tcfRow.isShown());
    }

    @Test(timeout = 60000)
    public void personalizedContentShowsItsTagList() {
        // a frame only as the clock moves, as on a device, so a list measured again every frame cannot hang the test
        ShadowChoreographer.setPaused(true);
        RecyclerView tags = find(open(SettingPersonalizedContentActivity.class).getWindow().getDecorView(),
                RecyclerView.class);
        // With the choreographer paused, each 20 ms step of the clock lets at most a frame's work
        // run. Five steps give the list several frames to settle.
        for (int frame = 0; frame < 5; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(tags.isShown() && tags.getChildCount() >= 2 && tags.getHeight() > 0);
        // A list that requests layout again on every frame would still have a layout pending after
        // the last step.
        assertFalse("tag list height set again each frame", tags.isLayoutRequested());
    }

    @Test
    public void settingsScreensShowWordsOnTheirLabels() {
        // blankLabel gives the first shown, text-less label on each screen, and its class name
        // names the failing screen.
        for (Class<? extends Activity> type : java.util.List.of(SettingActivity.class, AdFilterSettingActivity.class,
                FontSettingActivity.class, BrowserStyleSettingActivity.class, LaboratoryActivity.class)) {
            View blank = blankLabel(open(type).getWindow().getDecorView());
            assertNull(type.getSimpleName() + " shows a label without words", blank);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void fontScreensDragChangesTheSizeAndOkStoresIt() {
        FontSettingActivity font = open(FontSettingActivity.class);
        assertTrue("preview", MainScreen.rectOf(font.findViewById(R.id.font_setting_preview_webview)).height() > 0);
        // The bar's bounds on screen set the drag's path along its horizontal middle.
        Rect at = MainScreen.rectOf(font.findViewById(R.id.seek_bar));
        // a finger drags the bar's thumb from a quarter (normal) to three quarters (larger) of its length
        View root = font.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The finger goes down at a quarter of the bar's width and moves right in 10-pixel steps,
        // each 10 ms later, to three quarters. On a 200-pixel bar that is down at left+50, moves
        // from left+50 to left+150, and up at left+150.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.left + at.width() / 4, at.centerY(), 0));
        for (int x = at.left + at.width() / 4; x <= at.left + at.width() * 3 / 4; x += 10) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now += 10, MotionEvent.ACTION_MOVE, x, at.centerY(), 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, at.left + at.width() * 3 / 4, at.centerY(), 0));
        // leaving asks to restart with the new size; OK stores it, and the screen shows it again
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // idle runs the back handling so the restart dialog exists before its positive button is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // OK must store a scale factor of exactly 1.3. The 1f argument only applies when nothing
        // is stored.
        assertEquals(1.3f, BrowserPreferenceManager.getInstance().getUniqueFontScaleFactor(1f), 0);
        // A freshly opened font screen must place the bar at progress 3, read back from the stored
        // size.
        assertEquals(3, open(FontSettingActivity.class).<SeekBar>findViewById(R.id.seek_bar).getProgress());
    }

    @Test
    public void downloadsListWithNoDownloadsShowsItsImageAndWord() {
        Activity records = open(DownloadRecordsActivity.class);
        // The empty view may appear only after the records load, so the test waits for it to be
        // shown and measured.
        assertTrue("empty list shown", MainScreen.waitFor(() -> {
            DownloadEmptyView empty = find(records.getWindow().getDecorView(), DownloadEmptyView.class);
            return empty != null && empty.isShown() && empty.getHeight() > 0;
        }));
        DownloadEmptyView empty = find(records.getWindow().getDecorView(), DownloadEmptyView.class);
        // The empty view's first ImageView must have a drawable and a non-zero size.
        ImageView image = find(empty, ImageView.class);
        assertTrue("image", image.getDrawable() != null && image.getWidth() > 0 && image.getHeight() > 0);
        View word = MainScreen.withText(empty, records.getString(R.string.download_empty));
        assertTrue("word", word != null && word.isShown() && word.getWidth() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void downloadIsRenamedFromItsConfirmDialogByTheRenameButton() {
        BaseActivity page = open(BaseActivity.class);
        DownloadStartInfo info = new DownloadStartInfo.Builder("http://127.0.0.1:9/files/report.pdf", "Mozilla/5.0",
                null, "application/pdf", 17).build();
        // Calls the download controller directly, with the plain BaseActivity as host, to show the
        // confirm dialog for a PDF link.
        DownloadController.getInstance().showConfirmDownloadDialog(page, info, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        MainScreen.tap(confirm.findViewById(R.id.rename_imageview_layout));
        // The rename dialog counts as open once the latest dialog is no longer the confirm dialog.
        assertTrue("rename dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != confirm));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.filename_edittext)).setText("summary");
        MainScreen.tap(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        // After OK, the shown dialog's file name must begin with the typed name. Anything after
        // it, such as a file extension, is allowed.
        assertTrue("confirm dialog with the new name", MainScreen.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView name = shown.findViewById(R.id.filename_textview);
            return shown.isShowing() && name != null && name.getText().toString().startsWith("summary");
        }));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void readAloudShowsItsFloatBallAndOpensItsPanel() {
        Activity page = open(Activity.class);
        ReaderParam param = new ReaderParam();
        param.setAuthAk("ak");
        param.setAuthSk("sk");
        param.setDeviceId("device");
        // The float ball parameter places the ball on the right side of the screen.
        param.setBallParam(new FloatBallParam(0.5f, FloatBallParam.LOCATION_RIGHT, 0f, 0f));
        AtomicBoolean ready = new AtomicBoolean();
        // ReaderSdk.init reports through its callback. The AtomicBoolean lets the polling test
        // thread see the flag set there.
        ReaderSdk.init(page, param, result -> ready.set(true));
        assertTrue("reader ready", MainScreen.waitFor(ready::get));

        ReaderSdk.showFloatBall(page, false);
        assertTrue("float ball", MainScreen.waitFor(
                () -> page.findViewById(R.id.reader_float_ball) instanceof ReaderFloatBallParentView));
        ReaderSdk.showPanel(page);
        // showPanel only records a started intent. The test builds the panel activity from that
        // intent so it receives the same extras.
        Activity panel = Robolectric.buildActivity(ReaderPanelActivity.class, MainScreen.nextStarted(page)).setup().get();
        ViewGroup parent = panel.findViewById(R.id.fl_parent);
        assertTrue(parent.getChildAt(0) instanceof ReaderPanelView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // its play controls lie side by side on the screen, and its list button opens the article list
        int[] last = new int[2];
        int[] play = new int[2];
        int[] next = new int[2];
        panel.findViewById(R.id.last_article).getLocationInWindow(last);
        panel.findViewById(R.id.play).getLocationInWindow(play);
        panel.findViewById(R.id.next_article).getLocationInWindow(next);
        // The controls must run left to right as previous, play, next, and next must lie fully
        // inside the parent, both across and down.
        assertTrue(last[0] < play[0] && play[0] < next[0] && next[1] > 0 && next[1] < parent.getHeight()
                && next[0] + panel.findViewById(R.id.next_article).getWidth() <= parent.getWidth());
        MainScreen.tap(panel.findViewById(R.id.ll_list));
        // Tapping the list button must show a measured article list inside the same panel, not on
        // a new screen.
        View list = panel.findViewById(R.id.article_list);
        assertTrue("article list", list != null && list.isShown() && list.getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aSitePermissionTheSystemDeniesShowsItsPictureAboveItsWordsMidScreen() {
        Activity sites = open(SiteSettingActivity.class);
        View row = MainScreen.withText(sites.findViewById(android.R.id.content),
                sites.getString(R.string.prefs_site_setting_camera));
        // The camera label's text view may not take taps itself, so the test climbs to its nearest
        // clickable ancestor.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        MainScreen.tap(row);
        Activity camera = Robolectric.buildActivity(SinglePermissionSettingActivity.class,
                MainScreen.nextStarted(sites)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View words = MainScreen.withText(camera.findViewById(android.R.id.content),
                camera.getString(R.string.settings_camera_desc));
        assertTrue("no words for the denied camera", words != null && words.isShown());
        // The picture is taken as the first child of the group that holds the words.
        View picture = ((ViewGroup) words.getParent()).getChildAt(0);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        int[] wordsAt = new int[2];
        words.getLocationInWindow(wordsAt);
        int width = camera.getWindow().getDecorView().getWidth();
        // The picture must be narrower than half the screen, with its centre within one pixel of
        // the screen's centre because of integer halving, and the words must start at or below the
        // picture's bottom.
        assertTrue(picture instanceof ImageView && picture.getHeight() > 0 && picture.getWidth() < width / 2
                && Math.abs(at[0] + picture.getWidth() / 2 - width / 2) <= 1
                && wordsAt[1] >= at[1] + picture.getHeight());
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void siteScreensShowTheirSwitchOnceAndClearDataAndReportShowTheirWords() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        Activity passwords = openRow(settings, R.string.secure_download_password_safe);
        View shown = passwords.getWindow().getDecorView();
        // Exactly one shown Switch and one shown no-passwords text, so a duplicated header or an
        // empty-state text shown twice fails.
        assertEquals("switches on the passwords screen", 1, countShown(shown, Switch.class::isInstance));
        String none = passwords.getString(R.string.prefs_no_saved_password_or_never_save_pwd_sites);
        assertEquals("no-passwords text", 1, countShown(shown,
                view -> view instanceof TextView && none.contentEquals(((TextView) view).getText())));
        Activity sites = openRow(settings, R.string.prefs_site_setting);
        // The JavaScript and install screens, each opened from its row, must each show exactly one
        // Switch.
        for (int row : new int[] {R.string.prefs_site_setting_java_script, R.string.prefs_site_setting_install}) {
            assertEquals(sites.getString(row), 1,
                    countShown(openRow(sites, row).getWindow().getDecorView(), Switch.class::isInstance));
        }
        BaseActivity clear = (BaseActivity) openRow(settings, R.string.settings_clear_browsing_data);
        // The clear browsing data screen's action bar title must equal the row label that opened
        // it.
        assertEquals(clear.getString(R.string.settings_clear_browsing_data),
                String.valueOf(clear.getSupportActionBar().getTitle()));

        // as the page info's report entry opens it
        Activity report = Robolectric.buildActivity(ReportUrlActivity.class, new Intent(settings, ReportUrlActivity.class)
                .putExtra("key_url", "https://example.com/")).setup().get();
        // The first shown HwButton on the report form must read as the submit button.
        TextView submit = (TextView) MainScreen.shown(report.getWindow().getDecorView(), View.NO_ID, HwButton.class);
        assertEquals(report.getString(R.string.feedskit_info_flow_report_submit), submit.getText().toString());
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void aSiteWithJavaScriptBlockedIsListedUnderTheSwitchAndOpensItsSettings() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        // the site's settings, as the page info panel opens them: JavaScript switched off for the site
        Activity site = Robolectric.buildActivity(SingleSiteSettingActivity.class,
                new Intent(settings, SingleSiteSettingActivity.class).putExtra("key_url", "https://example.com/page"))
                .setup().get();
        View label = MainScreen.withText(site.findViewById(android.R.id.content),
                site.getString(R.string.prefs_site_setting_java_script));
        Switch blocked = find((View) label.getParent().getParent(), Switch.class);
        // The switch is checked on open, and the tap turns JavaScript off for this site. The wait
        // gives the site's settings time to load.
        assertTrue(MainScreen.waitFor(blocked::isChecked));
        MainScreen.tap(blocked);

        Activity javaScript = openRow(openRow(settings, R.string.prefs_site_setting),
                R.string.prefs_site_setting_java_script);
        View shown = javaScript.getWindow().getDecorView();
        // After the tap, the JavaScript list must name the site by its origin, without the path.
        assertTrue(MainScreen.waitFor(() -> MainScreen.withText(shown, "https://example.com") != null));
        View row = MainScreen.withText(shown, "https://example.com");
        assertEquals(1, countShown(shown, Switch.class::isInstance));
        String none = javaScript.getString(R.string.prefs_no_sites_denied);
        assertEquals(0, countShown(shown,
                view -> view instanceof TextView && none.contentEquals(((TextView) view).getText())));
        // The site row must sit below the switch, at or under its bottom, and the empty-list text
        // must not be shown.
        assertTrue(row.isShown() && MainScreen.rectOf(row).top >= MainScreen.rectOf(find(shown, Switch.class)).bottom);
        MainScreen.tap(row);
        Intent next = MainScreen.nextStarted(javaScript);
        // Tapping the site must start the single-site screen for that origin, passed in key_url.
        assertEquals(SingleSiteSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com", next.getStringExtra("key_url"));
    }

    /** Taps the row with the label, as a finger does, and opens the screen it starts. */
    private static Activity openRow(Activity page, int label) throws Exception {
        // Climbs from the label to its first clickable ancestor, scrolls it into view and taps it.
        // It then builds the started activity's class by name with the same intent, so extras such
        // as key_url reach it, and advances the clock 500 ms. It throws if the class cannot be
        // loaded.
        View row = MainScreen.withText(page.findViewById(android.R.id.content), page.getString(label));
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        MainScreen.scrollToAndTap(row);
        Intent next = MainScreen.nextStarted(page);
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    private static int countShown(View view, Predicate<View> match) {
        // A view adds one when it is shown and matches. Its children are visited even under a
        // hidden parent, but those can never count because isShown is false for them too.
        int count = view.isShown() && match.test(view) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += countShown(((ViewGroup) view).getChildAt(i), match);
        }
        return count;
    }

    @Test
    public void upgradeIntroIsLeftWithNext() {
        Activity intro = open(BrowserUpgradeIntroActivity.class);
        View next = intro.findViewById(R.id.intro_next);
        assertTrue(next.isShown());
        // performClick runs the button's click handling directly, with no touch event. The intro
        // must then be finishing.
        next.performClick();
        assertTrue(intro.isFinishing());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when no view of the type is found.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown label or button (not a switch, check box or input) without text, if any. */
    static View blankLabel(View view) {
        // A hidden view's whole subtree is skipped, since nothing inside it is shown either.
        if (!view.isShown()) {
            return null;
        }
        // CompoundButton covers switches and check boxes, and EditText covers inputs. Text that is
        // only whitespace counts as blank.
        if (view instanceof TextView && !(view instanceof CompoundButton) && !(view instanceof EditText)
                && ((TextView) view).getText().toString().trim().isEmpty()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = blankLabel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
