/*
 * Builds the data binder for one common-tool item: a switch on the item type picks one of six
 * binder subclasses, each tied to its own item layout, and then the same three view models are
 * attached to whichever binder was chosen. Every subclass passes the same integer key to the base
 * constructor and differs only in its layout and in the type its canHandle accepts. A binder built
 * for one type therefore rejects data of any other type, and it rejects null.
 */
package com.huawei.browser.personalcenter.commontool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;

/**
 * Holds only a static factory and the nested binder classes, and keeps no state between calls.
 */
public final class CommonToolBinderFactory {
    /**
     * Pick up the DataBinder by the specified type.
     *
     * @param itemType           Common Tool type.
     * @param pcViewModel        ViewModel for Personal Center.
     * @param mainMenuViewModel  ViewModel for main menu.
     * @param uiChangeViewModel  UI changed
     * @return Returns the matching binder.
     */
    public static ConditionalDataBinder<CommonToolItemData> createBinder(
            @NonNull CommonToolItemType itemType, @NonNull PersonalCenterViewModel pcViewModel,
            @NonNull MainMenuViewModel mainMenuViewModel,
            @NonNull UiChangeViewModel uiChangeViewModel) {
        ConditionalDataBinder<CommonToolItemData> binder;
        // Any type without its own case falls to the default branch, which in the shown enum is
        // only DYNAMIC; a constant added to the enum later would also get the dynamic layout
        // unless it is given a case here.
        switch (itemType) {
            case NIGHT_MODE:
                binder = new NightModeBinder();
                break;
            case INCOGNITO:
                binder = new IncognitoBinder();
                break;
            case TOOLKIT:
                binder = new ToolkitBinder();
                break;
            case EXIT:
                binder = new ExitBinder();
                break;
            case LAB:
                binder = new LabBinder();
                break;
            default:
                binder = new DynamicBinder();
                break;
        }
        // The three view models are attached under fixed integer keys on every path, so each
        // returned binder carries all three whatever the item type. Because the calls are chained,
        // each bindExtra result is what receives the next call.
        return binder
                .bindExtra(325, pcViewModel)
                .bindExtra(192, mainMenuViewModel)
                .bindExtra(313, uiChangeViewModel);
    }

    /**
     * Matches NIGHT_MODE items only; the five subclasses below follow the same pattern with their
     * own layout and type.
     */
    static class NightModeBinder extends ConditionalDataBinder<CommonToolItemData> {
        public NightModeBinder() {
            super(158, R.layout.personal_center_common_tool_item_nightmode);
        }

        @Override
        public boolean canHandle(@Nullable CommonToolItemData data) {
            return data != null && data.getType() == CommonToolItemType.NIGHT_MODE;
        }
    }

    static class IncognitoBinder extends ConditionalDataBinder<CommonToolItemData> {
        public IncognitoBinder() {
            super(158, R.layout.personal_center_common_tool_item_incognito);
        }

        @Override
        public boolean canHandle(@Nullable CommonToolItemData data) {
            return data != null && data.getType() == CommonToolItemType.INCOGNITO;
        }
    }

    static class ToolkitBinder extends ConditionalDataBinder<CommonToolItemData> {
        public ToolkitBinder() {
            super(158, R.layout.personal_center_common_tool_item_toolkit);
        }

        @Override
        public boolean canHandle(@Nullable CommonToolItemData data) {
            return data != null && data.getType() == CommonToolItemType.TOOLKIT;
        }
    }

    static class ExitBinder extends ConditionalDataBinder<CommonToolItemData> {
        public ExitBinder() {
            super(158, R.layout.personal_center_common_tool_item_exit);
        }

        @Override
        public boolean canHandle(@Nullable CommonToolItemData data) {
            return data != null && data.getType() == CommonToolItemType.EXIT;
        }
    }

    static class LabBinder extends ConditionalDataBinder<CommonToolItemData> {
        public LabBinder() {
            super(158, R.layout.personal_center_common_tool_item_lab);
        }

        @Override
        public boolean canHandle(@Nullable CommonToolItemData data) {
            return data != null && data.getType() == CommonToolItemType.LAB;
        }
    }

    /**
     * Its canHandle checks for DYNAMIC explicitly, so it accepts only DYNAMIC data even though the
     * factory's default branch creates it for any unmatched type.
     */
    static class DynamicBinder extends ConditionalDataBinder<CommonToolItemData> {
        public DynamicBinder() {
            super(158, R.layout.personal_center_common_tool_item_dynamic);
        }

        @Override
        public boolean canHandle(@Nullable CommonToolItemData data) {
            return data != null && data.getType() == CommonToolItemType.DYNAMIC;
        }
    }
}
