/*
 * Backs a laboratory screen where the user picks the default start page from two options, home and
 * shortcuts. The constructor builds the list binder and the option list once, and each option's
 * checked flag reflects HomePageTypeUtil's current page type. Clicking an unchecked option saves a
 * preference string and shows a toast through changeStatus, then rebuilds the list so the flags
 * are re-read and reports an event. It also exposes a back-click signal, a switch check delegated
 * to PersonalCenterFastAppManager and a length derived from the screen's sides.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageTypeUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LaboratoryViewModel extends AndroidViewModel {
    private static final String TAG = "LaboratoryViewModel";

    public MutableLiveData<RecyclerItemViewBinder<DefaultPageItem>>
                    laboratoryFastAppResultItemViewBinder = new MutableLiveData<>();
    public MutableLiveData<List<DefaultPageItem>> settingDefaultPageData = new MutableLiveData<>();
    public MutableLiveData<Boolean> backBtnClick = new MutableLiveData<>();
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    public LaboratoryViewModel(@NonNull Application application,
        @NonNull UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        laboratoryFastAppResultItemViewBinder.setValue(createFastappItemViewBinder());
        settingDefaultPageData.setValue(getSettingDefaultPageInfoList());
    }

    /**
     * DefaultPageItem是ItemView的抽象
     */
    public static class DefaultPageItem {
        /**
         * Every field except checked is final and copied from the builder.
         */
        private final int type;
        private final int iconId;
        private final int iconIdDark;
        private final String text;
        private boolean checked;

        public int getIconId() {
            return iconId;
        }

        public int getIconIdDark() {
            return iconIdDark;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        private DefaultPageItem(DefaultPageItemBuilder builder) {
            this.type = builder.type;
            this.iconId = builder.iconId;
            this.iconIdDark = builder.iconIdDark;
            this.text = builder.text;
            this.checked = builder.checked;
        }

        /**
         * DefaultPageItem构造类
         */
        public static class DefaultPageItemBuilder {
            private int iconId;
            private int iconIdDark;
            private boolean checked;
            private final int type;
            private final String text;

            public DefaultPageItemBuilder(int type, String text) {
                this.type = type;
                this.text = text;
            }

            public DefaultPageItem build() {
                return new DefaultPageItem(this);
            }

            public DefaultPageItemBuilder withChecked(boolean checked) {
                this.checked = checked;
                return this;
            }

            public DefaultPageItemBuilder withIconId(int iconId) {
                this.iconId = iconId;
                return this;
            }

            public DefaultPageItemBuilder withIconIdDark(int iconIdDark) {
                this.iconIdDark = iconIdDark;
                return this;
            }
        }
    }

    /**
     * 设置默认页数据变换
     *
     * @param type 默认启动页面的type：0是智能首页页面，1是快捷方式页面
     */
    private void changeStatus(int type) {
        // Types 0 and 1 each save a preference string and show the same success toast; any other
        // type saves nothing and shows nothing.
        switch (type) {
            case 0:
                BrowserPreferenceManager.getInstance().saveDefaultPage("newsfeedPage");
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.laboratory_choose_success);
                break;
            case 1:
                BrowserPreferenceManager.getInstance().saveDefaultPage("shortcutPage");
                ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), R.string.laboratory_choose_success);
                break;
            default:
                // Do nothing
                break;
        }
    }

    /**
     * Every pair of items counts as the same item, so the list compares contents only, and
     * contents differ only when checked differs; after a rebuild, only rows whose flag flipped are
     * rebound. Clicks go to settingDefaultPageItemHandler.
     */
    private RecyclerItemViewBinder<DefaultPageItem> createFastappItemViewBinder() {
        return new RecyclerItemViewBinder<DefaultPageItem>()
                        .itemBinder(ItemBinderProvider.<DefaultPageItem>of(244, R.layout.setting_default_page_item_layout)
                                        .bind(168, this)
                                        .bind(313, uiChangeViewModel)
                                        .get())
                        .diffItemsHandler((oldItem, newItem) -> true)
                        .diffContentsHandler((oldItem, newItem) -> oldItem.isChecked() == newItem.isChecked())
                        .disableAnimations(15)
                        .clickHandler(settingDefaultPageItemHandler());
    }

    /**
     * 新建设置默认启动页list
     *
     * @return 设置默认启动页的list
     */
    private List<DefaultPageItem> getSettingDefaultPageInfoList() {
        Logger.debugLog(TAG, "Get initial options");
        List<DefaultPageItem> items = new ArrayList<>();
        Context context = AppContextHolder.getAppContext();
        // Each option is checked when this value equals its own type, so at most one of the two
        // options is checked.
        int defaultPage = HomePageTypeUtil.getHomePageType();

        items.add(new DefaultPageItem.DefaultPageItemBuilder(
                        0,
                        context.getString(R.string.home))
                        .withIconId(R.drawable.ic_bottomtab_home_normal)
                        .withIconIdDark(R.drawable.ic_bottomtab_home_inverse)
                        .withChecked(defaultPage == 0)
                        .build());

        items.add(new DefaultPageItem.DefaultPageItemBuilder(
                        1,
                        context.getString(R.string.shortcuts))
                        .withIconId(R.drawable.ic_bottomtab_shortcuts_normal)
                        .withIconIdDark(R.drawable.ic_bottomtab_shortcuts_inverse)
                        .withChecked(defaultPage == 1)
                        .build());
        return items;
    }

    /**
     * 返回键点击
     */
    public void backClick() {
        // setValue dispatches even when the value is unchanged, so observers see every back click.
        backBtnClick.setValue(Boolean.TRUE);
    }

    /**
     * 获取屏幕尺寸
     *
     * @return float 屏幕尺寸
     */
    public float getLaboratoryScreenSizePx() {
        Logger.infoLog(TAG, "calculate the screen size");
        // Takes the smaller of the short side and half the long side, then four fifths of it; for
        // example, sides of 1080 and 2340 give min(1080, 1170) = 1080 and 1080 * 4 / 5 = 864.
        float screenShortSide = ViewLayoutUtils.getScreenShortSide();
        float screenLongSide = ViewLayoutUtils.getScreenLongSide();
        return Math.min(screenShortSide, screenLongSide
                        / 2.0F)
                        * 4 / 5f ;
    }

    /**
     * 实验室开关是否打开
     *
     * @return true表示打开，false表示未打开
     */
    public boolean isLaboratorySwitchOpen() {
        boolean isOpen = PersonalCenterFastAppManager.getInstance().isDefaultStartPageEnabled();
        Logger.infoLog(TAG, "isLaboratorySwitchOpen: " + isOpen);
        return isOpen;
    }

    /**
     * 设置默认启动页
     *
     * @return clickHandler
     */
    public ClickHandler<DefaultPageItem> settingDefaultPageItemHandler() {
        // Tapping the already checked option does nothing, so no save, toast or report repeats.
        // Otherwise the tapped view's accessibility is updated, changeStatus runs, the list is
        // rebuilt from HomePageTypeUtil, and finally the event is reported with the item type as a
        // string.
        return (item, view) -> {
            if (item.isChecked()) {
                return;
            }
            Logger.debugLog(TAG, "type" + item.getType());
            ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.laboratory_status);
            changeStatus(item.getType());

            settingDefaultPageData.setValue(getSettingDefaultPageInfoList());

            // 上报点击请求
            EventReporter.getInstance().reportEvent(570,
                            new StartPageEvents.DefaultStartPageEvent(1, String.valueOf(item.getType())));
        };
    }
}
