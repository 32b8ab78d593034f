/*
 * Backs the user-agent setting screen: it builds a list of UA choices, marks the one matching the
 * stored user agent, and switches the stored UA when an unselected entry is clicked.
 * getUserAgentInfoList pairs display names with string resource ids and sets selected by comparing
 * names with getBrowserUAItem. The click handler passes the chosen id to changeStatus, which saves
 * the new UA through BrowserPreferenceManager, reports an event and sends a dispatcher message,
 * and then republishes the list through userAgentTypes. The binder and the two diff handlers
 * supply the row layout and the comparisons for the data-binding list.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.utils.DesktopUaUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.widget.databinding.handler.DiffItemsHandler;

import java.util.ArrayList;
import java.util.List;

public class BrowserUaViewModel extends AndroidViewModel {
    private static final String TAG = "BrowserUaViewModel";

    private static final String UA_TYPE_IPHONE = "1";

    private static final String UA_TYPE_IPAD = "2";

    /**
     * ua对应的类型 安卓
     */
    public static final String UA_TYPE_ANDROID = "0";

    /**
     * ua对应的类型 电脑
     */
    public static final String UA_TYPE_COMPUTER = "3";

    /**
     * Display names are resolved once, when the class is initialised, from the application
     * context, so they keep the language in effect at that moment; on HarmonyOS the Android entry
     * shows the HarmonyOS label.
     */
    private static final String BROWSER_UA_NAME_ANDROID =
        RomUtils.isHarmonyOs() ? ResUtils.getString(AppContextHolder.getAppContext(), R.string.browser_ua_harmonyos_setting)
            : ResUtils.getString(AppContextHolder.getAppContext(), R.string.browser_ua_android_setting);

    private static final String BROWSER_UA_NAME_IPHONE =
        com.huawei.hicloud.framework.utils.ResUtils.getString(AppContextHolder.getAppContext(), R.string.browser_ua_iphone_setting);

    private static final String BROWSER_UA_NAME_IPAD =
        com.huawei.hicloud.framework.utils.ResUtils.getString(AppContextHolder.getAppContext(), R.string.browser_ua_ipad_setting);

    private static final String BROWSER_UA_NAME_COMPUTER =
        com.huawei.hicloud.framework.utils.ResUtils.getString(AppContextHolder.getAppContext(), R.string.browser_ua_computer_setting);

    /**
     * Replaced with a fresh list after each change rather than mutated, so observers receive a new
     * value.
     */
    public MutableLiveData<List<UserAgentInfo>> userAgentTypes = new MutableLiveData<>();

    public BrowserUaViewModel(@NonNull Application application) {
        super(application);
        // Filling the list in the constructor means an observer gets it as soon as it subscribes.
        userAgentTypes.setValue(getUserAgentInfoList());
    }

    /**
     * 切换状态
     *
     * @param type The type
     */
    private void changeStatus(int type) {
        Application application = getApplication();
        // The type is a string resource id taken from UserAgentInfo; any id without a case,
        // including both the Android and the HarmonyOS label, falls to the default branch and
        // stores the Android UA.
        switch (type) {
            case R.string.browser_ua_computer_setting:
                Logger.info(TAG, "Configuration change : browser UA change to Computer UA");
                EventReporter.getInstance().reportEvent(150,
                    new MetricsDataModel.TypeData(UA_TYPE_COMPUTER));
                BrowserPreferenceManager.getInstance().setUserAgent(DesktopUaUtils.getComputerUa(application), 2);
                break;
            case R.string.browser_ua_ipad_setting:
                Logger.info(TAG, "Configuration change : browser UA change to Ipad UA");
                EventReporter.getInstance().reportEvent(150,
                    new MetricsDataModel.TypeData(UA_TYPE_IPAD));
                BrowserPreferenceManager.getInstance().setUserAgent(DesktopUaUtils.getIpadUa(application), 4);
                break;
            case R.string.browser_ua_iphone_setting:
                Logger.info(TAG, "Configuration change : browser UA change to Iphone UA");
                EventReporter.getInstance().reportEvent(150,
                    new MetricsDataModel.TypeData(UA_TYPE_IPHONE));
                BrowserPreferenceManager.getInstance().setUserAgent(DesktopUaUtils.getIphoneUa(application), 3);
                break;
            default:
                Logger.info(TAG, "Configuration change : browser UA change to Android UA");
                EventReporter.getInstance().reportEvent(150,
                    new MetricsDataModel.TypeData(UA_TYPE_ANDROID));
                BrowserPreferenceManager.getInstance().setUserAgent(DesktopUaUtils.getAndroidUa(application), 1);
                break;
        }

        // Notify switch the ua
        BrowserDispatcher.getInstance().send(9, null);
    }

    /**
     * Row model for one UA choice: its display name, the string resource id used as its type, and
     * whether it matches the stored UA.
     */
    public static class UserAgentInfo {
        private String name;

        private int type;

        private boolean selected;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 获取当前的ua名称
     *
     * @return
     */
    public static String getBrowserUAItem() {
        String userAgent = BrowserPreferenceManager.getInstance().getUserAgent();
        // An empty stored user agent means none has been chosen yet and is shown as the Android
        // entry.
        if (userAgent.isEmpty()) {
            return BROWSER_UA_NAME_ANDROID;
        }
        return getUANameByUA(userAgent);
    }

    /**
     * Maps the type code DesktopUaUtils derives from the UA string to a display name; codes
     * outside the switch fall back to the Android name.
     */
    private static String getUANameByUA(String userAgent) {
        int uaType = DesktopUaUtils.getUaType(userAgent);
        switch (uaType) {
            case 1:
                return BROWSER_UA_NAME_ANDROID;
            case 3:
                return BROWSER_UA_NAME_IPHONE;
            case 4:
                return BROWSER_UA_NAME_IPAD;
            case 2:
                return BROWSER_UA_NAME_COMPUTER;
            default:
                return BROWSER_UA_NAME_ANDROID;
        }
    }

    private List<UserAgentInfo> getUserAgentInfoList() {
        // titles and integers are parallel arrays: index i gives both the shown name and the
        // resource id later passed to changeStatus, so their order must stay in step.
        String[] titles = new String[] {BROWSER_UA_NAME_ANDROID, BROWSER_UA_NAME_IPHONE, BROWSER_UA_NAME_IPAD,
            BROWSER_UA_NAME_COMPUTER
        };
        final Integer[] integers = new Integer[] {
            RomUtils.isHarmonyOs() ? R.string.browser_ua_harmonyos_setting : R.string.browser_ua_android_setting,
            R.string.browser_ua_iphone_setting, R.string.browser_ua_ipad_setting, R.string.browser_ua_computer_setting
        };

        List<UserAgentInfo> infoList = new ArrayList<>();
        String currentType = getBrowserUAItem();
        Logger.info(TAG, "getUserAgentInfoList: currentType = " + currentType);
        for (int i = 0; i < integers.length; i++) {
            UserAgentInfo info = new UserAgentInfo();
            info.setName(titles[i]);
            info.setType(integers[i]);
            // Selection is decided by comparing display names, so the entry whose label equals the
            // current UA name is checked.
            info.setSelected(TextUtils.equals(info.getName(), currentType));
            infoList.add(info);
        }

        return infoList;
    }

    /**
     * item的视图绑定
     *
     * @return
     */
    public ItemBinder<UserAgentInfo> uaTypeItemViewBinder() {
        // Binds each row's UserAgentInfo to the userAgentType binding variable of the row layout.
        return new ItemBinderBase<>(BR.userAgentType, R.layout.setting_ua_item_layout);
    }

    /**
     * item点击事件
     *
     * @return
     */
    public ClickHandler<UserAgentInfo> uaTypeItemHandler() {
        return (bean, view) -> {
            // Clicking the entry that is already selected changes nothing.
            if (bean.isSelected()) {
                return;
            }
            ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.iv_status);
            changeStatus(bean.getType());
            // Rebuilding from the stored preference, rather than flipping flags in place, keeps
            // the list in line with what changeStatus saved.
            userAgentTypes.setValue(getUserAgentInfoList());
        };
    }

    /**
     * item内容之间的比较
     *
     * @return
     */
    public DiffContentsHandler<UserAgentInfo> uaTypeDiffContentsHandler() {
        return (oldItem, newItem) -> {
            // Rows count as unchanged when their selected flags match; name and type are not
            // compared because they are fixed for each position.
            return oldItem.isSelected() == newItem.isSelected();
        };
    }

    /**
     * item之间的比较
     *
     * @return
     */
    public DiffItemsHandler<UserAgentInfo> uaTypeDiffItemsHandler() {
        return (oldItem, newItem) -> {
            // Every pair is treated as the same item, so rows are matched by position and only the
            // contents check decides which rows rebind.
            return true;
        };
    }
}
