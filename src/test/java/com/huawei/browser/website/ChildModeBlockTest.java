package com.huawei.browser.website;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel;
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.malicious.BlockType;
import com.huawei.browser.parentcontrol.imp.ParentControlClientForHM4;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.ParentControlSettingViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hisurf.webview.WebResourceRequest;

import app.card.model.FakeCardModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

/**
 * Child mode (parental control) as the page's requests meet it in
 * WebsiteBlockManager.shouldInterceptRequest: a restricted page gets an empty blocked response,
 * an allowed one loads (null).
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class ChildModeBlockTest {
    private WebsiteBlockManager blockManager;

    @Before
    public void setUp() {
        blockManager = new WebsiteBlockManager(new WebsiteBlockManager.BlockListener() {
            @Override
            public void onMdmBlock(@NonNull Tab tab, @Nullable String url) {
            }

            @Override
            public void onChildModeBlock(@NonNull Tab tab, String url, @NonNull BlockType type) {
            }
        });
    }

    /** The parental control app turns child mode on with a list of the given type (1 deny, 2 allow). */
    private static void parentSets(int restrictType, String site) {
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        Settings.Secure.putInt(resolver, "childmode_status", 1);
        Settings.Secure.putInt(resolver, "parentcontrol_browser_restrict_type", restrictType);
        ChildModeManager.getInstance().onRestrictUrlChangeChange(
                Collections.singletonList(site), "1700000000", restrictType);
    }

    private static WebResourceRequest pageRequest(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void deniedSiteIsBlockedOtherSitesLoad() {
        parentSets(1, "games.example.com");

        assertNotNull(blockManager.shouldInterceptRequest(pageRequest("https://games.example.com/level1")));
        assertNull(blockManager.shouldInterceptRequest(pageRequest("https://school.example.org/homework")));
    }

    @Test
    public void allowListModeBlocksEverySiteNotOnTheList() {
        parentSets(2, "school.example.org");

        assertNull(blockManager.shouldInterceptRequest(pageRequest("https://school.example.org/homework")));
        assertNotNull(blockManager.shouldInterceptRequest(pageRequest("https://games.example.com/")));
    }

    @Test
    public void youthModeSwitchIsWhatTheParentControlClientChecksAndReadsBackOn() {
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        Settings.Secure.putInt(resolver, "is_youth_can_open", 1);
        ParentControlClientForHM4 client = new ParentControlClientForHM4(AppContextHolder.getAppContext(),
                ChildModeManager.getInstance());
        ParentControlSettingViewModelImpl page = new ParentControlSettingViewModelImpl(
                RuntimeEnvironment.getApplication(), new UiChangeViewModel(RuntimeEnvironment.getApplication()));
        CheckBox youthMode = new CheckBox(AppContextHolder.getAppContext());

        youthMode.setChecked(true);
        page.onToggleSwitch(youthMode, "parent_control_setting");
        assertTrue(client.isParentControl());
        page.updateSwitchStatus();
        assertTrue(page.parentControlEnable.getValue());

        youthMode.setChecked(false);
        page.onToggleSwitch(youthMode, "parent_control_setting");
        assertFalse(client.isParentControl());
        page.updateSwitchStatus();
        assertFalse(page.parentControlEnable.getValue());
    }

    /** Whether the page's blocking comes to be as expected once the lists have loaded. */
    private boolean blockedSoon(String url, boolean blocked) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if ((blockManager.shouldInterceptRequest(pageRequest(url)) != null) == blocked) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Picks a content restrictions mode on its page (0 unrestricted, 1 listed sites prohibited). */
    private static void pickContentRestrictionsMode(ContentRestrictionsEntryViewModel page, int mode) {
        FakeCardModel item = new FakeCardModel();
        item.setType(mode);
        page.updateItems(new View(RuntimeEnvironment.getApplication()), item);
    }

    @Test
    public void contentRestrictionsBlockAProhibitedSiteUntilTurnedOff() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ContentRestrictionsWebSitesManageViewModel sites = new ContentRestrictionsWebSitesManageViewModel(app, 1);
        // the site list's add dialog adds off the main thread
        Thread add = new Thread(() -> sites.addContentAccessControlWebSites(
                new ContentAccessControlWebSite("games.example.com", 1, 1700000000L), 1));
        add.start();
        add.join();
        // as the main screen does when it starts
        ChildModeManager.getInstance().initChildMode();
        ContentRestrictionsEntryViewModel page = new ContentRestrictionsEntryViewModel(app, new UiChangeViewModel(app));

        pickContentRestrictionsMode(page, 1);
        assertTrue(blockedSoon("https://games.example.com/level1", true));
        assertNull(blockManager.shouldInterceptRequest(pageRequest("https://school.example.org/homework")));

        pickContentRestrictionsMode(page, 0);
        assertTrue(blockedSoon("https://games.example.com/level1", false));
    }
}
