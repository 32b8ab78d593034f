/*
 * Makes a choice on each of several settings screens or view models, then builds a fresh screen or
 * view model to check that the choice is read back. Where it can, it also checks the place where
 * the browser applies the choice: the tab clean-up check, the home page type, the browser style,
 * the cookie status, the defaults of a site page, the identifier provider and the custom engine
 * screen. All tests share the preferences and singletons of one application. The main looper is
 * idled after taps so that work posted to the main thread has run before anything is read.
 */
package com.huawei.browser.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserCookiesActivity;
import com.huawei.browser.BrowserStyleMenuDelegate;
import com.huawei.browser.BrowserUaActivity;
import com.huawei.browser.MainScreen;
import com.huawei.browser.R;
import com.huawei.browser.databinding.CustomSearchengineActivityBinding;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.provider.HbidProvider;
import com.huawei.browser.tab.RestoreTabManager;
import com.huawei.browser.tab.TabState;
import com.huawei.browser.ui.CustomSearchEngineActivity;
import com.huawei.browser.utils.CookieSettingUtil;
import com.huawei.browser.utils.HomePageTypeUtil;
import com.huawei.browser.viewmodel.BrowserStyleSettingViewModel;
import com.huawei.browser.viewmodel.BrowsingSettingViewModel;
import com.huawei.browser.viewmodel.CloseTabsAutoViewModel;
import com.huawei.browser.viewmodel.CookiesSettingModel;
import com.huawei.browser.viewmodel.LaboratoryViewModel;
import com.huawei.browser.viewmodel.RadioListSettingViewModel;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.browser.viewmodel.SingleSiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.huawei.browser.AppProcessTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A choice made on a settings screen is stored where the screen reads it on reopening and where the
 * browser applies it.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class SettingScreensJoinTest {
    /**
     * The application instance of the current test, taken fresh in setUp, and the context every
     * view model and View here is built with.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The rows of the screen's list as its adapter binds them: title, and " *" when checked. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(View root, int titleId, int checkId) {
        // Runs the work the screen posted to the main thread, so the adapter holds its data before
        // its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findList(root);
        assertNotNull("list", list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder that is created and bound here against the list, so the
            // texts come from the adapter's own binding even though no layout pass has placed rows
            // on the screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            // The casts expect every row type to have a TextView at titleId and a CompoundButton
            // at checkId; a row lacking either throws. For example, a checked row titled Default
            // yields "Default *".
            rows.add(((TextView) row.findViewById(titleId)).getText()
                    + (((CompoundButton) row.findViewById(checkId)).isChecked() ? " *" : ""));
        }
        return rows;
    }

    /**
     * Depth-first search of the view tree that takes children in index order and returns the first
     * RecyclerView it meets, or null when the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void userAgentRowsShowTheirTitlesAndTheStoredChoice() {
        View root = Robolectric.buildActivity(BrowserUaActivity.class).setup().get()
                .getWindow().getDecorView();
        List<String> shown = rows(root, R.id.tv_title, R.id.iv_status);
        // The user agent screen must list exactly four rows. The bound rows are the failure
        // message, so a mismatch shows what was actually shown.
        assertEquals(shown.toString(), 4, shown.size());
        // The first row must be the checked one and must also have a title: a row that shows only
        // the marker trims to "*" and fails.
        assertTrue(shown.toString(), shown.get(0).endsWith(" *") && !shown.get(0).trim().equals("*"));

        // Taps the fourth row (index 3) and expects the reopened screen to mark that row as the
        // chosen one.
        assertTrue(pickUserAgentRow(root, 3).get(3).endsWith(" *"));
    }

    /** Taps the row of the user agent screen and returns the rows of the screen opened again. */
    private static List<String> pickUserAgentRow(View root, int position) {
        RecyclerView list = findList(root);
        // Binds a detached holder for the position, so the click listener that the adapter sets
        // during binding handles the tap as it would for a user.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reopening is a second, newly built activity, so it can show the choice only if the
        // tap stored it, not if the first screen merely kept it in its state.
        View reopened = Robolectric.buildActivity(BrowserUaActivity.class).setup().get()
                .getWindow().getDecorView();
        return rows(reopened, R.id.tv_title, R.id.iv_status);
    }

    @Test
    public void closeTabsModeShowsInTheListAndTheSummary() {
        CloseTabsAutoViewModel page = new CloseTabsAutoViewModel(app);
        // Index 0 of the mode list is the seven-day mode, which the summary and the ten-day tab
        // below both rely on.
        CloseTabsAutoViewModel.CloseTabsModeItem sevenDays = page.closeTabsAutoItems.getValue().get(0);
        page.typeItemHandler().onClick(sevenDays, new View(app));

        // A new view model reads the stored mode, so a checked first item means the click
        // persisted it.
        assertTrue(new CloseTabsAutoViewModel(app).closeTabsAutoItems.getValue().get(0).isChecked());
        BrowsingSettingViewModel browsing = new BrowsingSettingViewModel(app, new UiChangeViewModel(app));
        // update() makes the browsing view model read the current values before its
        // autoCloseTabsMode summary is compared.
        browsing.update();
        assertEquals(app.getString(R.string.settings_seven_days, 7), browsing.autoCloseTabsMode.getValue());
        // the tab clean-up drops a tab last shown ten days ago
        TabState tenDaysOld = new TabState();
        // Ten days ago is older than the seven-day mode just chosen, so the clean-up check must
        // treat this tab state as outdated.
        tenDaysOld.setLastShowTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10));
        assertTrue(RestoreTabManager.getInstance().isTabStateOutdated(tenDaysOld));
    }

    @Test
    public void laboratoryDefaultPageIsTheHomePageType() {
        LaboratoryViewModel page = new LaboratoryViewModel(app, new UiChangeViewModel(app));
        // Before any tap, the first default-page item is the checked one.
        assertTrue(page.settingDefaultPageData.getValue().get(0).isChecked());
        page.settingDefaultPageItemHandler().onClick(page.settingDefaultPageData.getValue().get(1), new View(app));

        // Choosing item 1 must set the home page type to HOME_PAGE_OTHER, which a new view model
        // then shows as checked.
        assertEquals(HomePageTypeUtil.HOME_PAGE_OTHER, HomePageTypeUtil.getHomePageType());
        assertTrue(new LaboratoryViewModel(app, new UiChangeViewModel(app)).settingDefaultPageData.getValue()
                .get(1).isChecked());
    }

    @Test
    public void browserStyleChosenIsShownAgain() {
        BrowserStyleSettingViewModel page = new BrowserStyleSettingViewModel(app, new UiChangeViewModel(app));
        // Boolean.TRUE.equals reads a null value as not Chrome. The test then switches to the
        // other style, so the stored value changes whatever earlier tests left behind.
        boolean chrome = Boolean.TRUE.equals(page.isChromeSelected.getValue());
        if (chrome) {
            page.selectClassic(true);
        } else {
            page.selectChrome(true);
        }

        // The stored style is Chrome exactly when it was not Chrome before the switch.
        assertEquals(!chrome, "browser_style_chrome".equals(BrowserStyleMenuDelegate.getBrowserStyle()));
        assertEquals(!chrome, new BrowserStyleSettingViewModel(app, new UiChangeViewModel(app))
                .isChromeSelected.getValue());
    }

    @Test
    public void cookiesOptionIsTheCookieSettingApplied() {
        CookiesSettingModel page = new CookiesSettingModel(app, BrowserCookiesActivity.COOKIES_OPTION,
                R.array.prefs_browser_ad_cookies_inner);
        // Item 1 of the cookie options is the first-party-only choice, which must store cookie
        // status 1 and turn third-party cookies off.
        RadioListSettingViewModel.RadioListItem firstPartyOnly = page.dataTypes.getValue().get(1);
        page.typeItemHandler().onClick(firstPartyOnly, new View(app));

        assertEquals(1, CookieSettingUtil.getCookieSettingStatus());
        assertFalse(BrowserPreferenceManager.getInstance().isThirdCookiesEnabled());
        assertTrue(new CookiesSettingModel(app, BrowserCookiesActivity.COOKIES_OPTION,
                R.array.prefs_browser_ad_cookies_inner).dataTypes.getValue().get(1).isChecked());
    }

    @Test
    public void whitelistedSystemAppGetsTheHbidOnceTheAgreementIsSigned() {
        // A fake installed package with FLAG_SYSTEM set, so the provider sees its caller as a
        // system app with this package name.
        PackageInfo caller = new PackageInfo();
        caller.packageName = "com.huawei.intelligent";
        caller.applicationInfo = new ApplicationInfo();
        caller.applicationInfo.packageName = caller.packageName;
        caller.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(caller);
        HbidProvider provider = Robolectric.buildContentProvider(HbidProvider.class).create().get();
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage(caller.packageName);
        // The agreement is marked signed before the query, which is the condition the test name
        // sets for getting the identifier.
        BrowserPreferenceManager.getInstance().setSignAgreement(true);

        Cursor cursor = provider.query(Uri.parse("content://com.huawei.browser.provider/query_hbid"),
                null, null, null, null);
        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        // The test expects column 0 to read "0" and column 1 to hold a non-empty value.
        assertEquals("0", cursor.getString(0));
        assertFalse(cursor.getString(1).isEmpty());
    }

    @Test
    public void openAppsSwitchedOffIsTheDefaultOfASitePage() {
        // The permission page for one permission, chosen by the key_permission extra "appQuery".
        SinglePermissionSettingViewModel openApps = new SinglePermissionSettingViewModel(app,
                new UiChangeViewModel(app), new SafeIntent(new Intent().putExtra("key_permission", "appQuery")));
        CheckBox off = new CheckBox(app);
        off.setChecked(false);
        // An unchecked CheckBox is passed as the switch that was flipped off.
        openApps.onToggleSwitch(off, "appQuery");

        // A site page opened without a URL extra shows the default, which must now be off.
        assertFalse(new SingleSiteSettingViewModel(app, new UiChangeViewModel(app),
                new SafeIntent(new Intent())).appQuery.getValue());
    }

    /**
     * The qualifiers fix the screen at 360 by 760 dp for this test only.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void customEngineOpenedForEditShowsItsAddressAsStoredAndLeavesWithoutAsking() throws Exception {
        // the user adds an engine on the custom engine screen
        CustomSearchEngineActivity add = Robolectric.buildActivity(CustomSearchEngineActivity.class).setup().get();
        // The first step's label must contain no "%", meaning its placeholder was filled in.
        assertFalse("first step numbered", customEngineFields(add).firstStep.getText().toString().contains("%"));
        customEngineFields(add).titleText.setText("Local");
        customEngineFields(add).urlText.setText("http://127.0.0.1:8080/search?q=%s");
        // Idling lets the work posted after typing run before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // the bar's save, which TalkBack reads as a button
        View save = add.findViewById(R.id.custom_engine_save);
        // The save view must report Button as its accessibility class name.
        assertEquals(Button.class.getName(), save.createAccessibilityNodeInfo().getClassName());
        MainScreen.tap(save);
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing is true once the screen closes itself after a successful save.
        assertTrue("saved", add.isFinishing());

        // A second launch, with no extras, must show the address that was stored as it was typed,
        // with its %s intact.
        CustomSearchEngineActivity edit = Robolectric.buildActivity(CustomSearchEngineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:8080/search?q=%s", customEngineFields(edit).urlText.getText().toString());
        // the screen takes one tap in 500 ms; up, with nothing typed, leaves without asking whether to save
        Thread.sleep(600);
        // Sends the up action through the activity's options-item handling, as a tap on the
        // toolbar's up arrow would.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("left without asking", edit.isFinishing());
    }

    private static CustomSearchengineActivityBinding customEngineFields(CustomSearchEngineActivity screen) {
        // The binding comes from the first child of the content view, the root that the layout was
        // inflated into; getBinding returns null if that view has no binding.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }
}
