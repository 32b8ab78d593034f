/*
 * Builds and maintains the channel list for a default start page chooser. At construction, the
 * pages from DefaultPageManager become one header image entry followed by channel entries tagged
 * with their list position, and the result is posted to channelList. The icon LiveData holds the
 * cached preview image path of the selected channel, using the dark or light preview according to
 * night mode. Clicking a channel saves it to preferences, rebuilds channelList so that only
 * matching entries are flagged as the fs channel, and refreshes icon; update re-derives icon from
 * the first flagged entry. Two conditional binders render header and channel entries by their type
 * value.
 */
package com.huawei.browser.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.browser.R;
import com.huawei.browser.defaultpage.DefaultPageImgHelper;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.feedskit.data.model.DefaultPageInfo;
import com.huawei.feedskit.data.model.FirstStartPage;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Default page viewmodel
 */
public class DefaultPageViewModelImpl extends DefaultPageViewModel {
    /**
     * Serves as the header entry's type value (1), the default result of topImageSize, and a
     * factor in the imageLandTop divisor; channel entries use type 2.
     */
    private static final int TOP_IMAGE_SIZE = 1;

    public DefaultPageViewModelImpl(@NonNull BaseActivity application, UiChangeViewModel uiChangeViewModel) {
        super(application, uiChangeViewModel);
        // Runs in the constructor, so channelList is filled as soon as the view model exists.
        updateChannel();
    }

    /**
     * Input of three pages yields [header, FIRST_ITEM, MIDDLE_ITEM, LAST_ITEM]; one page yields
     * [header, SINGLE_ITEM]; an empty or null list yields an empty list with no header.
     */
    private List<DefaultPageInfo> initDefaultPage(List<FirstStartPage> firstStartPageList) {
        List<DefaultPageInfo> result = new ArrayList<>();
        if (ArrayUtils.isEmpty(firstStartPageList)) {
            return result;
        }
        // The header entry carries an empty FirstStartPage, because only its type is used to pick
        // the image layout.
        result.add(new DefaultPageInfo(TOP_IMAGE_SIZE, new FirstStartPage()));
        int size = ArrayUtils.size(firstStartPageList);
        // A single page gets its own tag so it is drawn as one card with all corners rounded
        // rather than as a top card.
        if (size == 1) {
            FirstStartPage startPage = ArrayUtils.get(firstStartPageList, 0, new FirstStartPage());
            startPage.setItemType("SINGLE_ITEM");
            result.add(new DefaultPageInfo(2, startPage));
            return result;
        }
        for (int i = 0; i < size; i++) {
            FirstStartPage firstStartPage = ArrayUtils.get(firstStartPageList, i, new FirstStartPage());
            if (i == 0) {
                firstStartPage.setItemType("FIRST_ITEM");
            } else if (i == size - 1) {
                firstStartPage.setItemType("LAST_ITEM");
            } else {
                firstStartPage.setItemType("MIDDLE_ITEM");
            }
            result.add(new DefaultPageInfo(2, firstStartPage));
        }
        return result;
    }

    /**
     * Caches the preview image of every page, but only flagged pages push the cached path into
     * icon; the others are cached with no callback. The input list is returned so it can be
     * chained.
     */
    private List<FirstStartPage> initImg(List<FirstStartPage> firstStartPageList) {
        firstStartPageList.forEach(firstStartPage -> {
            String imgUrl;
            if (NightModeUtils.isNightModeActive()) {
                imgUrl = firstStartPage.getPreviewImageDark();
            } else {
                imgUrl = firstStartPage.getPreviewImageLight();
            }
            if (Boolean.TRUE.equals(firstStartPage.isFsChannel())){
                DefaultPageImgHelper.cacheImage(imgUrl, icon::postValue);
            } else {
                DefaultPageImgHelper.cacheImage(imgUrl, null);
            }
        });
        return firstStartPageList;
    }

    private void updateChannel() {
        // The chain posts only when the manager returns a list; with null, channelList keeps its
        // current value. postValue lets this run off the main thread.
        Optional.ofNullable(DefaultPageManager.getInstance().getStartPageList())
            .filter(Objects::nonNull)
            .map(startPageList -> initImg(startPageList))
            .map(fsStartPageList -> initDefaultPage(fsStartPageList))
            .ifPresent(defaultPageInfoList -> channelList.postValue(defaultPageInfoList));
    }

    /**
     * Re-caches only when the stored path for the chosen URL differs from what icon already holds.
     * This skips a reload when the mode and selection are unchanged.
     */
    private void updateImg(FirstStartPage firstStartPage) {
        String imgUrl;
        if (NightModeUtils.isNightModeActive()) {
            imgUrl = firstStartPage.getPreviewImageDark();
        } else {
            imgUrl = firstStartPage.getPreviewImageLight();
        }
        String imgPath = icon.getValue();
        String path = DefaultPageImgHelper.getImagePath(imgUrl);
        if (!TextUtils.equals(path, imgPath)) {
            DefaultPageImgHelper.cacheImage(imgUrl, icon::postValue);
        }
    }

    @Override
    public DiffContentsHandler<DefaultPageInfo> diffContentsHandler() {
        // Compares type, position tag, fs-channel flag, name and description. A change in any of
        // them makes the row rebind.
        return (source, target) -> {
            if (source.getType() != (target.getType())) {
                return false;
            }
            if (!TextUtils.equals(source.getPage().getItemType(), target.getPage().getItemType())) {
                return false;
            }
            if (source.getPage().isFsChannel() != (target.getPage().isFsChannel())) {
                return false;
            }
            if (!TextUtils.equals(source.getPage().getName(), target.getPage().getName())) {
                return false;
            }
            if (!TextUtils.equals(source.getPage().getDesc(), target.getPage().getDesc())) {
                return false;
            }
            return true;
        };
    }

    @Override
    public DiffItemsHandler<DefaultPageInfo> diffItemsHandler() {
        // Treats any two entries as the same item, so row changes are decided by
        // diffContentsHandler alone.
        return (source, target) -> true;
    }

    @Override
    public int getLargeAngleSelectBg(@Nullable String itemType) {
        if (itemType == null) {
            Logger.errorLog("DefaultPageViewModel", "getItemBg itemType is null");
            return R.drawable.single_list_card_bg;
        }
        switch (itemType) {
            case "SINGLE_ITEM":
                return R.drawable.single_list_card_bg;
            case "FIRST_ITEM":
                return R.drawable.top_list_card_bg;
            case "LAST_ITEM":
                return R.drawable.bottom_list_card_bg;
            case "MIDDLE_ITEM":
                return R.drawable.middle_list_card_bg;
            default:
                return R.drawable.single_list_card_bg;
        }
    }

    @Override
    public int imageLandTop(boolean isCapabilityChange) {
        // With a short side of 1080 and a popup width of 720, this gives (1080 - 720) / 2 = 180,
        // minus the action bar height.
        return (ViewLayoutUtils.getScreenShortSide()
            - SafeUnbox.unbox(ViewLayoutUtils.getPopupWidth(isCapabilityChange))) / (TOP_IMAGE_SIZE * 2)
            - UIUtils.getActionBarHeight(getApplication());
    }

    @Override
    public ClickHandler<DefaultPageInfo> itemClickHandler() {
        return (item, v) -> {
            // Header entries have type 1 and are not selectable.
            if (item == null || item.getType() == TOP_IMAGE_SIZE) {
                Logger.warnLog("DefaultPageViewModel", "firstStartChannel is null or is img");
                return;
            }
            // The page is stored as JSON under both the default page and fs channel preferences.
            String firstStartChannel = GsonUtils.toJson(item.getPage());
            BrowserPreferenceManager.getInstance().saveDefaultPage(firstStartChannel);
            BrowserPreferenceManager.getInstance().saveFsChannelInfo(firstStartChannel);
            List<DefaultPageInfo> tempList = new ArrayList<>();
            Optional.ofNullable(channelList)
                .map(LiveData::getValue)
                .orElse(new ArrayList<>())
                .forEach(defaultPageInfo -> {
                    // Each page is cloned so the list still held by channelList keeps its old
                    // flags, letting diffContentsHandler see the fs-channel change between the old
                    // and new lists.
                    FirstStartPage firstStartPage = defaultPageInfo.getPage().clone();
                    firstStartPage.setFsChannel(firstStartPage.equals(item.getPage()));
                    tempList.add(new DefaultPageInfo(defaultPageInfo.getType(), firstStartPage));
                });
            updateImg(item.getPage());
            // setValue is used because the click arrives on the main thread and the new list must
            // be applied at once.
            channelList.setValue(tempList);
            ViewLayoutUtils.updateRecyclerAccessibility(v, R.id.setting_radio_button);
        };
    }

    @Override
    public ItemBinder<DefaultPageInfo> itemViewBinder() {
        // The image binder handles type 1 entries and the channel binder handles type 2; both
        // receive the same two extra bindings.
        return new CompositeItemBinder<>(
            new ImageItemBinder(R.layout.default_page_image_item)
                .bindExtra(313, mUiChangeViewModel)
                .bindExtra(325, this),
            new ChannelItemBinder(215, R.layout.default_page_item)
                .bindExtra(313, mUiChangeViewModel).bindExtra(325, this));
    }

    @Override
    public int topImageSize(boolean isLargeScreen) {
        // Returns 1 on normal screens; on a large screen it returns the popup width instead.
        int result = TOP_IMAGE_SIZE;
        if (isLargeScreen) {
            result = SafeUnbox.unbox(ViewLayoutUtils.getPopupWidth(false));
        }
        // Re-sets icon to its own value so its observers run again with the current path.
        icon.setValue(icon.getValue());
        return result;
    }

    public static class ChannelItemBinder extends ConditionalDataBinder<DefaultPageInfo> {
        ChannelItemBinder(int browserSettingBr, int item) {
            super(browserSettingBr, item);
        }

        @Override
        public boolean canHandle(DefaultPageInfo data) {
            // Accepts channel entries, which initDefaultPage creates with type 2.
            return data != null && data.getType() == 2;
        }
    }

    public static class ImageItemBinder extends ConditionalDataBinder<DefaultPageInfo> {
        ImageItemBinder(int item) {
            super(item);
        }

        @Override
        public boolean canHandle(DefaultPageInfo data) {
            // Accepts only the header entry, whose type equals TOP_IMAGE_SIZE.
            return data != null && data.getType() == TOP_IMAGE_SIZE;
        }
    }

    @Override
    public void update() {
        // Finds the first entry flagged as the fs channel and refreshes icon from it, so the dark
        // or light preview follows the current night mode. Nothing happens if channelList has no
        // value or no flagged entry.
        Optional.ofNullable(channelList)
            .map(LiveData::getValue)
            .flatMap(defaultPageInfoList -> defaultPageInfoList.stream()
                .filter(item -> Boolean.TRUE.equals(item.getPage().isFsChannel()))
                .findFirst())
            .map(DefaultPageInfo::getPage)
            .ifPresent(firstStartPage -> updateImg(firstStartPage));
    }
}
