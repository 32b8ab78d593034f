/*
 * Backs a settings screen with two switches, personalized content and personalized search
 * recommendation, plus a tag editor that moves tags between a "my tags" list and a recommended
 * list. initTagData loads both lists from UserTagManager and snapshots them into the origin lists,
 * and refreshTagList flattens them into personalizedTags for the RecyclerView binder. Item clicks
 * move tags between the lists, and onActionRightClicked toggles edit mode. Leaving edit mode saves
 * by diffing the current lists against the snapshots, while restoreTags rolls back to them.
 * Enabling either switch while the app service mode is not 1 first asks ServiceModeManager for
 * full mode.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.personalizedcontent.TagFlowLayoutManager;
import com.huawei.browser.personalizedcontent.TagInfo;
import com.huawei.browser.personalizedcontent.TagItemDecoration;
import com.huawei.browser.preference.QueryAnalysisPreferences;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.feedskit.data.usertag.Tag;
import com.huawei.feedskit.data.usertag.UserTag;
import com.huawei.feedskit.data.usertag.UserTagManager;
import com.huawei.feedskit.data.usertag.UserTagReporter;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingPersonalizedContentViewModel extends AndroidViewModel implements SettingItemListener {
    private static final String TAG = "SettingPersonalizedContentViewModel";
    // type for tag
    public static final int USER_TAG = 0;
    /**
     * These type values drive both the click switch in createItemViewBinder and the canHandle
     * checks of the four binders, so each value must stay distinct.
     */
    public static final int RECOMMEND_TAG = 1;
    public static final int SUBTITLE_TAG = 2;
    public static final int PLACEHOLDER_TAG = 3;

    /**
     * Names of the two synthetic list items; the diff callbacks identify items by name, so these
     * must not collide with real tag names.
     */
    private static final String TAG_NAME_HOLD = "NAME_HOLD";
    private static final String TAG_NAME_SUB_TITTLE = "NAME_SUB_TITTLE";

    private static final String PERSONALIZED_CONTENT = "personalized_content";
    private static final String PERSONALIZED_SEARCH_RECOMMEND = "personalized_search_recommend";
    /**
     * Posted to refreshTag after every change; LiveData.setValue notifies observers even when the
     * same value is set again, so a constant is enough to trigger a refresh.
     */
    public static final Integer REFRESH_FLAG = 1;

    public MutableLiveData<Boolean> personalizedContent = new MutableLiveData<>();
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<List<TagInfo>> personalizedTags = new MutableLiveData<>();
    public MutableLiveData<Boolean> userTagIsEmpty = new MutableLiveData<>();
    public MutableLiveData<Integer> animationsType = new MutableLiveData<>();
    public MutableLiveData<Boolean> personalizedSearchRecommend = new MutableLiveData<>();

    @NonNull
    private final List<TagInfo> userTags = new ArrayList<>();
    @NonNull
    private final List<TagInfo> recommendTags = new ArrayList<>();
    /**
     * Shared placeholder and subtitle instances, reused in every list built by refreshTagList.
     */
    private final TagInfo holdTag = new TagInfo(TAG_NAME_HOLD, Collections.emptyList(), PLACEHOLDER_TAG);
    private final TagInfo subtitleTag = new TagInfo(TAG_NAME_SUB_TITTLE, Collections.emptyList(), SUBTITLE_TAG);

    public MutableLiveData<Boolean> editMode = new MutableLiveData<>();

    /**
     * Last width in pixels, kept so summaryMaxWidth is only republished when the width actually
     * changes; starts at 0.
     */
    private int mCurrentWidth;
    public MutableLiveData<Integer> tagListHeight = new MutableLiveData<>();
    /**
     * Snapshots of the last loaded or saved state; saveTags diffs against them and restoreTags
     * rolls back to them.
     */
    private final List<TagInfo> originRecTags = new ArrayList<>();
    private final List<TagInfo> originUserTags = new ArrayList<>();

    public MutableLiveData<Integer> refreshTag = new MutableLiveData<>();
    public final MutableLiveData<RecyclerItemViewBinder<TagInfo>> itemViewBinder = new MutableLiveData<>();
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Sets the initial animationsType and builds the item binder once, so observers of
     * itemViewBinder get it as soon as they attach.
     */
    public SettingPersonalizedContentViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        Logger.infoLog(TAG, "SettingPersonalizedContentViewModel");
        this.uiChangeViewModel = uiChangeViewModel;
        animationsType.setValue(15);
        itemViewBinder.setValue(this.createItemViewBinder());
    }

    /**
     * Items count as the same row when their names match, and as unchanged only when the type also
     * matches, so a tag moved between lists keeps its row but is rebound with the other layout.
     * Clicks on the placeholder and subtitle fall to the default branch and are ignored.
     */
    private RecyclerItemViewBinder<TagInfo> createItemViewBinder() {
        return new RecyclerItemViewBinder<TagInfo>()
            .itemBinder(this.personalizedContentViewBinder())
            .clickHandler((tagInfo, view) -> {
                switch (tagInfo.getType()) {
                    case USER_TAG:
                        userTagClickHandler(tagInfo);
                        break;
                    case RECOMMEND_TAG:
                        recommendTagClickHandler(tagInfo);
                        break;
                    default:
                        break;
                }
            })
            .diffItemsHandler((tagInfo, other) -> StringUtils.equal(tagInfo.getTagName(), other.getTagName()))
            .diffContentsHandler((tagInfo, other) -> tagInfo.getType() == other.getType() && StringUtils
                .equal(tagInfo.getTagName(), other.getTagName()))
            .layoutManager(view -> new TagFlowLayoutManager())
            .itemDecoration(new TagItemDecoration(
                (int) ResUtils.getDimension(AppContextHolder.getAppContext(), R.dimen.margin_s)));
    }

    /**
     * Integer math multiplies before dividing: if dpToPx gives 1081, the result is 2162 / 3 = 720
     * minus the cs_16_dp dimension in pixels.
     */
    public void setSummaryOrTitleMaxWidth(int screenWidthDp) {
        int currentWidth = DensityUtil.dpToPx(screenWidthDp);
        if (mCurrentWidth != currentWidth) {
            mCurrentWidth = currentWidth;
            summaryMaxWidth
                .setValue((currentWidth * 2 / 3) - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    /**
     * Clears all four lists before loading, so repeated calls replace the data instead of
     * appending to it. The snapshots are filled only after both lists are built, and
     * refreshTagList then publishes the result.
     */
    public synchronized void initTagData() {
        Logger.infoLog(TAG, "init tag data");
        UserTag recTagContent = UserTagManager.getInstance().getRecommendUserTag();
        UserTag userTagContent = UserTagManager.getInstance().getMyUserTag();
        userTags.clear();
        recommendTags.clear();
        originUserTags.clear();
        originRecTags.clear();

        initUserTagInfoList(userTagContent);
        initRecTagInfoList(recTagContent);

        originUserTags.addAll(userTags);
        originRecTags.addAll(recommendTags);
        refreshTagList();
    }

    @Override
    public void onItemClicked(@Nullable String key) {
        // no op
    }

    /**
     * Ignores views that are not CompoundButtons and empty keys. The checked state is read from
     * the view itself and routed by key to one of the two switch handlers.
     */
    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(key)) {
            return;
        }
        boolean isChecked = ((CompoundButton) view).isChecked();
        if (PERSONALIZED_CONTENT.equals(key)) {
            onPersonalizedContentChanged(isChecked);
        } else if (PERSONALIZED_SEARCH_RECOMMEND.equals(key)) {
            onQueryAnalysisAdChanged(isChecked);
        }
    }

    /**
     * While in edit mode, the edits are saved and reported before leaving it; otherwise the call
     * only enters edit mode. Either way the list is republished and editMode is flipped to the
     * opposite value.
     */
    public void onActionRightClicked() {
        boolean isEditMode = SafeUnbox.unbox(editMode.getValue());
        if (isEditMode) {
            // do action done for tags in edit mode
            saveTags();
            UserTagReporter.doReport(1);
        }
        refreshTagList();
        editMode.setValue(!isEditMode);
        refreshTag.setValue(REFRESH_FLAG);
    }

    /**
     * The order matters: updateQueryAnalysisAd reads personalizedContent, which the first call has
     * just refreshed from preferences.
     */
    public void onResume() {
        updatePersonalizedContentDisabled();
        updateQueryAnalysisAd();
    }

    @NonNull
    private List<TagInfo> convertTagInfoByTag(List<Tag> originTagList, int type) {
        // Null source tags map to null; every result gets the given type.
        return FuncUtil.map(originTagList, tag -> {
            if (tag == null) {
                return null;
            }
            return new TagInfo(tag.getTagName(), tag.getTagIds(), type);
        }, true);
    }

    /**
     * Example: user tags [A, B] and recommended [C] give [A, B, subtitle, C]; no user tags and
     * recommended [C] give [placeholder, subtitle, C], with userTagIsEmpty set to true.
     */
    private void refreshTagList() {
        List<TagInfo> tagInfoList = new ArrayList<>(userTags);
        boolean isEmpty = ListUtil.isEmpty(userTags);
        if (isEmpty) {
            tagInfoList.add(holdTag);
        }
        userTagIsEmpty.setValue(isEmpty);
        tagInfoList.add(subtitleTag);
        tagInfoList.addAll(recommendTags);
        personalizedTags.setValue(tagInfoList);
        refreshTag.setValue(REFRESH_FLAG);
        Logger.infoLog(TAG, "refresh, userTags:" + userTags.size() + ", recommendTags:" + recommendTags.size());
    }

    /**
     * Outside edit mode the tag is persisted at once, and the snapshots are updated so a later
     * saveTags diff does not count it again. In edit mode it returns early and leaves persistence
     * to saveTags.
     */
    private synchronized void addUserTag(@NonNull TagInfo tagInfo) {
        Logger.infoLog(TAG, "addUserTag");
        if (SafeUnbox.unbox(editMode.getValue())) {
            return;
        }
        Tag tag = new Tag();
        tag.setTagName(tagInfo.getTagName());
        tag.setTagIds(tagInfo.getTagIds());
        UserTagManager.getInstance().addMyUserTag(tag);
        if (!originUserTags.contains(tagInfo)) {
            originUserTags.add(tagInfo);
        }
        originRecTags.remove(tagInfo);
    }

    /**
     * Works in both modes. The type is switched to USER_TAG so the user-tag binder handles the
     * item and the content diff sees a change. The contains check keeps duplicates out of
     * userTags.
     */
    private void recommendTagClickHandler(@NonNull TagInfo tagInfo) {
        recommendTags.remove(tagInfo);
        tagInfo.setType(USER_TAG);
        if (!userTags.contains(tagInfo)) {
            userTags.add(tagInfo);
        }
        addUserTag(tagInfo);
        refreshTagList();
    }

    /**
     * Moving a tag back to recommendations is only allowed in edit mode. It is only a local change
     * until saveTags persists it as a removal.
     */
    private void userTagClickHandler(@NonNull TagInfo tagInfo) {
        if (!SafeUnbox.unbox(editMode.getValue())) {
            return;
        }
        Logger.infoLog(TAG, "user tag click");
        userTags.remove(tagInfo);
        tagInfo.setType(RECOMMEND_TAG);
        if (!recommendTags.contains(tagInfo)) {
            recommendTags.add(tagInfo);
        }
        refreshTagList();
    }

    /**
     * Passes request code 2 and the UiChangeViewModel; the callback receives whether full mode was
     * selected.
     */
    private void checkServiceModeSign(@NonNull final Action1<Boolean> action) {
        ServiceModeManager.getInstance().requestServiceModeSign(2, action, uiChangeViewModel);
    }

    /**
     * Returns early when the switch already shows the requested value. If enabling needs full
     * mode, this method does not set the switch. The callback only forces both switches off when
     * full mode is declined while in trial mode. Otherwise the change is applied and event 564 is
     * reported with "1" for on and "2" for off.
     */
    private void onPersonalizedContentChanged(boolean personalizedContentEnable) {
        if (SafeUnbox.unbox(personalizedContent.getValue()) == personalizedContentEnable) {
            Logger.infoLog(TAG, "onPersonalizedContentChanged no change");
            return;
        }
        if (personalizedContentEnable) {
            UserTagReporter.doReport(4);
            refreshTag.setValue(REFRESH_FLAG);
        }
        if (personalizedContentEnable
            && BrowserPreferenceManager.getInstance().getAppServiceMode() != 1) {
            checkServiceModeSign(isSelectedFullMode -> {
                if (SafeUnbox.unbox(isSelectedFullMode)) {
                    return;
                }
                Logger.infoLog(TAG, "not agree full mode, can't open personalizedContent");
                if (ServiceModeManager.getInstance().isTrialMode()) {
                    personalizedContent.setValue(false);
                    personalizedSearchRecommend.setValue(false);
                }
            });
        } else {
            Logger.infoLog(TAG, "onPersonalizedContentChanged checked: " + personalizedContentEnable);
            doPersonalizedContentChange(personalizedContentEnable);
            EventReporter.getInstance()
                .reportEvent(564,
                    new MetricsDataModel.FromStatusMapData("0", personalizedContentEnable ? "1" : "2"));
        }
    }

    /**
     * Unsaved tag edits are discarded first. The search switch follows the content switch, and the
     * ad manager receives the inverted flag.
     */
    private void doPersonalizedContentChange(boolean personalizedContentEnable) {
        restoreTags();
        personalizedContent.setValue(personalizedContentEnable);
        personalizedSearchRecommend.setValue(personalizedContentEnable);
        PersonalizedAdManager.getInstance().setPersonalizedDisabled(!personalizedContentEnable);
    }

    /**
     * Returns early when there is no change. Turning the search switch on also turns the content
     * switch on, but only in the LiveData. Applied changes go to the ad manager and event 690 is
     * reported with "1" or "0".
     */
    private void onQueryAnalysisAdChanged(boolean checked) {
        if (SafeUnbox.unbox(personalizedSearchRecommend.getValue()) == checked) {
            Logger.infoLog(TAG, "onQueryAnalysisAdChanged no change");
            return;
        }
        // When the personalized search recommendation switch is enabled and the personalized content switch is disabled, the personalized content is automatically enabled.
        if (checked && !SafeUnbox.unbox(personalizedContent.getValue())) {
            personalizedContent.setValue(true);
        }
        if (checked && BrowserPreferenceManager.getInstance().getAppServiceMode() != 1) {
            checkServiceModeSign(isSelectedFullMode -> {
                if (SafeUnbox.unbox(isSelectedFullMode)) {
                    return;
                }
                Logger.infoLog(TAG, "not agree full mode, can't open personalizedSearchRecommend");
                if (ServiceModeManager.getInstance().isTrialMode()) {
                    personalizedContent.setValue(false);
                    personalizedSearchRecommend.setValue(false);
                }

            });
        } else {
            Logger.infoLog(TAG, "updateQueryAnalysisAd checked: " + checked);
            personalizedSearchRecommend.setValue(checked);
            PersonalizedAdManager.getInstance().setInfoFlowEnabled(checked);
            EventReporter.getInstance()
                .reportEvent(690, new MetricsDataModel.ResultData(checked ? "1" : "0"));
        }
    }

    /**
     * Each binder maps one tag type to its layout. The user and recommended layouts also get this
     * view model as an extra, and the user layout gets the UiChangeViewModel too. Because the
     * canHandle checks test distinct types, at most one binder accepts any item.
     */
    public ItemBinder<TagInfo> personalizedContentViewBinder() {
        return new CompositeItemBinder<>(
            new UserTagBinder(293, R.layout.personalized_content_tag_item)
                .bindExtra(325, this)
                .bindExtra(313, uiChangeViewModel),
            new RecommendTagBinder(293, R.layout.personalized_content_rec_tag_item)
                .bindExtra(325, this),
            new HoldTagBinder(293, R.layout.personalized_content_tag_item_hold),
            new SubtitleTagBinder(293, R.layout.personalized_content_tag_subtitle)
        );
    }

    /**
     * The content switch shows on unless preferences restrict personalized content.
     */
    private void updatePersonalizedContentDisabled() {
        boolean personalizedDisabled = BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent();
        personalizedContent.setValue(!personalizedDisabled);
    }

    /**
     * The local variable holds the current content switch value. The search switch shows on only
     * when its own preference and the content switch are both on.
     */
    private void updateQueryAnalysisAd() {
        boolean personalizedContentDisabled = SafeUnbox.unbox(personalizedContent.getValue());
        boolean enabled = QueryAnalysisPreferences.getInstance().isQueryAnalysisAdEnabled() && personalizedContentDisabled;
        Logger.infoLog(TAG, "updateQueryAnalysisAd: " + enabled);
        personalizedSearchRecommend.setValue(enabled);
    }

    /**
     * Appends without clearing and relies on initTagData having cleared the list first. Empty
     * content leaves the list empty.
     */
    private synchronized void initRecTagInfoList(UserTag recommendUserTag) {
        List<Tag> tagContent = UserTagManager.getInstance().getUserTagContent(recommendUserTag);
        if (ListUtil.isEmpty(tagContent)) {
            return;
        }
        recommendTags.addAll(convertTagInfoByTag(tagContent, RECOMMEND_TAG));
    }

    /**
     * Same pattern as initRecTagInfoList, but produces USER_TAG items.
     */
    private synchronized void initUserTagInfoList(UserTag userTag) {
        List<Tag> tagContent = UserTagManager.getInstance().getUserTagContent(userTag);
        if (ListUtil.isEmpty(tagContent)) {
            return;
        }
        userTags.addAll(convertTagInfoByTag(tagContent, USER_TAG));
    }

    @NonNull
    private List<Tag> diffTags(@NonNull List<TagInfo> originTags, @NonNull List<TagInfo> curTagList) {
        return FuncUtil.map(originTags, (TagInfo tagInfo) -> {
            if (tagInfo == null) {
                return null;
            }
            for (TagInfo curTag : curTagList) {
                if (curTag == null) {
                    continue;
                }
                if (tagInfo.equals(curTag)) {
                    return null;
                }
            }
            Tag tag = new Tag();
            tag.setTagName(tagInfo.getTagName());
            tag.setTagIds(tagInfo.getTagIds());
            return tag;
        }, true);
    }

    /**
     * Snapshot user tags that are no longer user tags are removed. Snapshot recommended tags that
     * left the recommended list are the ones moved to user tags, so they are added. The snapshots
     * are then replaced with fresh copies, so the next diff starts from the saved state.
     */
    private void saveTags() {
        List<Tag> removeList = diffTags(originUserTags, userTags);
        List<Tag> addList = diffTags(originRecTags, recommendTags);
        UserTagManager.getInstance().removeMyUserTags(removeList);
        UserTagManager.getInstance().addMyUserTags(addList);
        originUserTags.clear();
        originRecTags.clear();
        originUserTags.addAll(getCloneList(userTags, USER_TAG));
        originRecTags.addAll(getCloneList(recommendTags, RECOMMEND_TAG));
    }

    /**
     * Only acts in edit mode. It leaves edit mode and rebuilds both lists from copies of the
     * snapshots with their types reset, undoing any moves made by clicks.
     */
    private void restoreTags() {
        if (!SafeUnbox.unbox(editMode.getValue())) {
            return;
        }
        Logger.infoLog(TAG, "restoreTags");
        editMode.setValue(false);
        userTags.clear();
        recommendTags.clear();
        userTags.addAll(getCloneList(originUserTags, USER_TAG));
        recommendTags.addAll(getCloneList(originRecTags, RECOMMEND_TAG));
        refreshTagList();
    }

    @NonNull
    private List<TagInfo> getCloneList(@NonNull List<TagInfo> diffTagList, int type) {
        return FuncUtil.map(diffTagList, tag -> {
            if (tag == null) {
                return null;
            }
            return new TagInfo(tag.getTagName(), tag.getTagIds(), type);
        }, true);
    }

    /**
     * Handles items of type USER_TAG.
     */
    static class UserTagBinder extends ConditionalDataBinder<TagInfo> {

        private UserTagBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(TagInfo tagInfo) {
            return tagInfo.getType() == USER_TAG;
        }
    }

    /**
     * Handles items of type RECOMMEND_TAG.
     */
    static class RecommendTagBinder extends ConditionalDataBinder<TagInfo> {

        private RecommendTagBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(TagInfo tagInfo) {
            return tagInfo.getType() == RECOMMEND_TAG;
        }
    }

    /**
     * Handles the placeholder shown when there are no user tags.
     */
    static class HoldTagBinder extends ConditionalDataBinder<TagInfo> {

        private HoldTagBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(TagInfo tagInfo) {
            return tagInfo.getType() == PLACEHOLDER_TAG;
        }
    }

    /**
     * Handles the subtitle item between the two lists.
     */
    static class SubtitleTagBinder extends ConditionalDataBinder<TagInfo> {

        private SubtitleTagBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(TagInfo tagInfo) {
            return tagInfo.getType() == SUBTITLE_TAG;
        }
    }
}
