/*
 * Keeps the reader's in-memory playlist (groups, a flat item list and per-item statuses) and
 * mirrors it to DataSpUtil storage. Content enters through loadData, for a first load or a merged
 * page, and through loadMore, which asks ReaderActionHandler for the next page on a lazily started
 * background thread and merges the result on the caller's looper when it has one. Stored groups,
 * playback config and statuses are read by loadDatabase, from init or lazily on the first status
 * query, and dbLoaded gates both that and the last-in-group flag. Status changes go through
 * switchTo and updateStatus, which notify ReaderActionHandler and persist a JSON snapshot off the
 * calling thread.
 */
package com.huawei.vassistant.readersdk.data.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.vassistant.readerbase.AppConfig;
import com.huawei.vassistant.readerbase.DataFormatUtils;
import com.huawei.vassistant.readerbase.FileUtil;
import com.huawei.vassistant.readerbase.ReaderActionHandler;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.SentenceSplitter;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readersdk.bean.callback.LoadResult;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;
import com.huawei.vassistant.readersdk.bean.config.PlaybackCfg;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.AudioInfo;
import com.huawei.vassistant.readersdk.bean.content.BodyInfo;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.constant.ResetParam;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.data.bean.ReadListStatus;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 数据管理
 *
 */
public class ReadDataServiceImpl implements ReadDataService {
    private static final String TAG = "ReadDataServiceImpl";

    /**
     * Written by handleLoadResult, on the persistence thread when loadMore's caller has no looper,
     * and read on the caller's thread by loadMore, so it must stay volatile.
     */
    private volatile boolean loadEnded = false;
    /**
     * Null until initPlaybackCfg supplies it or loadDatabase reads it from storage; each use
     * guards for null, falling back to scene -1 or to no custom person.
     */
    private PlaybackCfg playbackCfg;
    private ReaderParam readerParam = new ReaderParam();
    /**
     * Replaced rather than cleared by resetLists and loadDatabase; its currentId picks the entry
     * getLastStatus returns.
     */
    private ReadListStatus readListStatus = new ReadListStatus();
    /**
     * Flat list of every item in insertion order, kept beside groupList; id lookups scan it and
     * take the first match, so a duplicate id hides later items.
     */
    private final List<ReadInfo> readInfoList = new ArrayList<>();
    private final List<ReadGroupInfo> groupList = new ArrayList<>();
    /**
     * Set only by loadDatabase; until then status lookups trigger a load and isLastInGroup answers
     * false.
     */
    private volatile boolean dbLoaded = false;

    /**
     * Started by the first postTask; storage writes and fetchMoreData run on it one after another
     * in post order.
     */
    private final HandlerThread persistThread = new HandlerThread("Data-Persistence");
    private Handler handler;

    /**
     * Handler on the thread that last called loadMore; fetched pages are merged there. Null when
     * that thread has no looper.
     */
    private volatile Handler resultHandler;

    private static boolean equalsStatusId(String id, ReadStatus status) {
        return TextUtils.equals(id, status.getId());
    }

    /**
     * Unlike the TextUtils helpers this calls equals on groupId, so the id must not be null;
     * isLastInGroup ensures that by defaulting to "".
     */
    private static boolean equalsGroupId(String groupId, ReadGroupInfo group) {
        return groupId.equals(group.getGroupId());
    }

    private static boolean equalsReadInfoId(String id, ReadInfo readInfo) {
        return TextUtils.equals(id, readInfo.getId());
    }

    /**
     * An empty group has no last item; otherwise only the tail of the list counts, e.g. items [a,
     * b] give true for b and false for a.
     */
    private static Boolean isLastInfoId(String id, ReadGroupInfo group) {
        if (group.isEmpty()) {
            return Boolean.FALSE;
        }
        int size = group.getReadInfoList().size();
        return id.equals(group.getReadInfoList().get(size - 1).getId());
    }


    /**
     * Used by resumeData to keep one item in a fresh group; no ReadStatus entry is added, only
     * currentId is set.
     */
    private void addSingleReadInfo(ReadStatus status, ReadInfo readInfo) {
        ReadGroupInfo groupInfo = new ReadGroupInfo();
        groupInfo.getReadInfoList().add(readInfo);
        groupList.add(groupInfo);
        readInfoList.add(readInfo);
        readListStatus.setCurrentId(status.getId());
    }

    /**
     * The item takes the group's image only when it has none. It runs after the group is already
     * in groupList, so isLastInGroup can find that group and mark the status of its tail item.
     */
    private void attachReadInfo(ReadGroupInfo groupInfo, ReadInfo rd) {
        rd.setGroupId(groupInfo.getGroupId());
        if (TextUtils.isEmpty(rd.getImageUrl()) && !TextUtils.isEmpty(groupInfo.getImageUrl())) {
            rd.setImageUrl(groupInfo.getImageUrl());
        }
        readInfoList.add(rd);
        readListStatus.getStatusList().add(new ReadStatus(rd.getId(), groupInfo.getGroupId(),
            4, isLastInGroup(rd.getId())));
    }

    private void addGroupReadInfos(ReadGroupInfo el) {
        readInfoList.addAll(el.getReadInfoList());
    }

    private static boolean matchStatusId(String id, ReadStatus it) {
        return TextUtils.equals(id, it.getId());
    }

    private boolean isCurrentStatus(ReadStatus it) {
        return TextUtils.equals(readListStatus.getCurrentId(), it.getId());
    }

    /**
     * Fallback when no stored status matches currentId: the first item with status 4, or an empty
     * id under default_no_group with status 5 when no item is loaded.
     */
    private ReadStatus getDefaultStatus() {
        if (readInfoList.size() > 0) {
            ReaderLog.info(TAG, "getDefaultReadStatus 0");
            String id = readInfoList.get(0).getId();
            return new ReadStatus(id, readInfoList.get(0).getGroupId(), 4,
                isLastInGroup(id));
        }
        ReaderLog.info(TAG, "buildDefaultStatus empty");
        return new ReadStatus("", "default_no_group", 5);
    }

    private static boolean matchGroupId(String groupId, ReadGroupInfo it) {
        return TextUtils.equals(groupId, it.getGroupId());
    }

    private Optional<ReadGroupInfo> findGroupById(String groupId) {
        return groupList.stream().filter(it -> matchGroupId(groupId, it)).findFirst();
    }

    private Optional<ReadInfo> findReadInfoInGroup(ReadGroupInfo groupInfo, String readInfoId) {
        if (groupInfo == null || groupInfo.getReadInfoList() == null) {
            return Optional.empty();
        }
        return groupInfo.getReadInfoList().stream().filter(value -> equalsReadInfoId(readInfoId, value)).findFirst();
    }

    /**
     * Builds the handler once, starting persistThread first; getLooper waits for that thread's
     * looper and returns null only if the thread is not alive, in which case the calling thread's
     * looper is used.
     */
    private void postTask(Runnable runnable) {
        if (handler == null) {
            if (!persistThread.isAlive()) {
                persistThread.start();
            }
            Looper looper = Optional.ofNullable(persistThread.getLooper()).orElseGet(Looper::myLooper);
            handler = new Handler(looper);
        }
        handler.post(runnable);
    }

    private static void addAllReadInfos(List<ReadInfo> infoList, ReadGroupInfo group) {
        infoList.addAll(group.getReadInfoList());
    }

    private static void setDefaultGroup(ReadInfo add) {
        add.setGroupId("default_no_group");
    }

    /**
     * The end flag is recorded first so that the next loadMore sees it. Groups take precedence
     * over the flat list, which is wrapped in one new group; either way the data goes through
     * loadData without a reset, and the presenter gets the new items, or an empty list when the
     * page had none.
     */
    private void handleLoadResult(LoadResult loadResult) {
        loadEnded = loadResult.isEnd();
        List<ReadGroupInfo> readGroupInfos = loadResult.getReadGroupInfos();
        if (readGroupInfos != null && !readGroupInfos.isEmpty()) {
            loadData(readGroupInfos, false);
            // Collected after mergeLoadedData removed known items, so the presenter receives only
            // new ones.
            List<ReadInfo> readInfoList = new ArrayList<>();
            readGroupInfos.forEach(value -> addAllReadInfos(readInfoList, value));
            ReaderUiPresenter presenter = VoiceRouter.createService(ReaderUiPresenter.class);
            presenter.onLoadMoreDone(readInfoList, loadEnded);
            return;
        }
        List<ReadInfo> loadResultReadInfos = loadResult.getReadInfos();
        if (loadResultReadInfos == null || loadResultReadInfos.isEmpty()) {
            ReaderUiPresenter presenter = VoiceRouter.createService(ReaderUiPresenter.class);
            presenter.onLoadMoreDone(new ArrayList<>(), loadEnded);
            return;
        }
        ReadGroupInfo group = new ReadGroupInfo();
        group.setReadInfoList(loadResultReadInfos);
        ArrayList<ReadGroupInfo> arrayList = new ArrayList<>();
        arrayList.add(group);
        loadData(arrayList, false);
        ReaderUiPresenter presenter = VoiceRouter.createService(ReaderUiPresenter.class);
        presenter.onLoadMoreDone(loadResultReadInfos, loadEnded);
    }

    /**
     * Appends rd to the stored group rdGpInfo. Because rd is then that group's tail, isLastInGroup
     * marks the new status as last when storage is loaded and this is the first group carrying the
     * id.
     */
    private void mergeReadInfo(ReadGroupInfo groupInfo, ReadGroupInfo rdGpInfo, ReadInfo rd) {
        rd.setGroupId(groupInfo.getGroupId());
        if (TextUtils.isEmpty(rd.getImageUrl()) && !TextUtils.isEmpty(groupInfo.getImageUrl())) {
            rd.setImageUrl(groupInfo.getImageUrl());
        }
        rdGpInfo.getReadInfoList().add(rd);
        readInfoList.add(rd);
        readListStatus.getStatusList().add(new ReadStatus(rd.getId(), groupInfo.getGroupId(),
            4, isLastInGroup(rd.getId())));
    }

    /**
     * Only a stored group whose id equals the incoming one receives its items; every other group
     * is left alone.
     */
    private void mergeGroupInfo(ReadGroupInfo groupInfo, ReadGroupInfo it) {
        if (!TextUtils.equals(it.getGroupId(), groupInfo.getGroupId())) {
            return;
        }
        groupInfo.getReadInfoList()
            .forEach(rd -> mergeReadInfo(groupInfo, it, rd));
    }

    private static boolean matchReadInfoId(String id, ReadInfo it) {
        return id.equals(it.getId());
    }

    /**
     * Removes items already in readInfoList (by ReadInfo.equals) and stamps the rest with this
     * group's id.
     */
    private void assignGroupId(ReadGroupInfo group) {
        group.getReadInfoList().removeIf(readInfoList::contains);
        group.getReadInfoList().forEach(it -> setGroupIdOf(group, it));
    }

    private static void setGroupIdOf(ReadGroupInfo g, ReadInfo i) {
        i.setGroupId(g.getGroupId());
    }

    /**
     * Prepares a fetched page before the merge: known items are removed from both the groups and
     * the flat list, and flat items are tagged default_no_group. Either list may be null.
     */
    private void mergeLoadedData(List<ReadGroupInfo> readGroupInfos, List<ReadInfo> readInfos) {
        if (readGroupInfos != null) {
            readGroupInfos.forEach(this::assignGroupId);
        }
        if (readInfos != null) {
            readInfos.removeIf(readInfoList::contains);
            readInfos.forEach(ReadDataServiceImpl::setDefaultGroup);
        }
    }

    private static Boolean isPolicyTwoPerson(CustomPerson it) {
        return it.getPolicy() == 2;
    }

    /**
     * Under policy 2 any audio entry qualifies; otherwise the entry's person tone must equal the
     * current tone, and an entry without a person never matches.
     */
    private static boolean isToneMatched(boolean policyTwo, int tone, AudioInfo audioInfo) {
        return policyTwo || audioInfo.getPerson() != null && tone == audioInfo.getPerson().getTone();
    }

    /**
     * Audio wins over text: an item with non-empty audio is type 1 even if it has a body, a body
     * alone gives 2, and neither gives -1.
     */
    private int resolveReadType(ReadInfo readInfo) {
        if (readInfo.getAudioInfo() != null && !readInfo.getAudioInfo().isEmpty()) {
            return 1;
        }
        if (readInfo.getBodyInfo() != null) {
            return 2;
        }
        return -1;
    }

    /**
     * Runs on persistThread. The scene comes from playbackCfg, else from the first item, else
     * stays -1. A null page ends the request with a null list and end false; otherwise the merge
     * runs on resultHandler's thread, or right here when loadMore's caller had no looper.
     */
    private void fetchMoreData() {
        int scene = Optional.ofNullable(playbackCfg)
            .map(PlaybackCfg::getScene)
            .orElse(-1);
        if (scene == -1 && !readInfoList.isEmpty()) {
            scene = readInfoList.get(0).getScene();
        }
        LoadResult loadResult = ReaderActionHandler.requestMore(scene);
        if (loadResult == null) {
            ReaderLog.debug(TAG, "loadResult empty");
            ReaderUiPresenter presenter = VoiceRouter.createService(ReaderUiPresenter.class);
            presenter.onLoadMoreDone(null, false);
            return;
        }
        // Read once into a local so that a later loadMore replacing resultHandler cannot change
        // the target partway through.
        Handler target = resultHandler;
        if (target == null) {
            applyLoadResult(loadResult);
            return;
        }
        target.post(() -> applyLoadResult(loadResult));
    }

    private void applyLoadResult(LoadResult loadResult) {
        mergeLoadedData(loadResult.getReadGroupInfos(), loadResult.getReadInfos());
        handleLoadResult(loadResult);
    }

    /**
     * Takes the item's group id from readInfoList ("" if the item is absent), finds the first
     * group with that id, and asks whether the item is that group's tail.
     */
    private boolean isLastInGroup(String id) {
        if (TextUtils.isEmpty(id) || readInfoList.isEmpty() || !dbLoaded) {
            return false;
        }
        String gid = readInfoList.stream().filter(it -> isInfoWithId(id, it))
            .findFirst()
            .map(ReadInfo::getGroupId)
            .orElse("");
        return groupList.stream().filter(group -> equalsGroupId(gid, group))
            .findFirst()
            .map(it -> isLastInfoId(id, it))
            .orElse(Boolean.FALSE);
    }

    private static boolean isInfoWithId(String id, ReadInfo it) {
        return id.equals(it.getId());
    }

    /**
     * Runs on persistThread; groupList is read when the write happens, while the status is the
     * JSON captured earlier by the caller.
     */
    private void saveStatusAndGroups(String dataJson) {
        DataSpUtil.saveReadListStatus(dataJson);
        DataSpUtil.saveReadInfo(groupList);
    }

    /**
     * Replacing readListStatus drops every status and currentId; playbackCfg, loadEnded and
     * dbLoaded are not touched.
     */
    private void resetLists() {
        groupList.clear();
        readInfoList.clear();
        readListStatus = new ReadListStatus();
    }

    /**
     * Null or empty groups are skipped. A group not yet in groupList (by equals) is added whole
     * and its items indexed; a known group has its items appended to each stored group with the
     * same id.
     */
    private void addGroup(ReadGroupInfo group) {
        if (group == null || group.isEmpty()) {
            return;
        }
        if (!groupList.contains(group)) {
            groupList.add(group);
            group.getReadInfoList().forEach(rd -> attachReadInfo(group, rd));
            return;
        }
        groupList.forEach(it -> mergeGroupInfo(group, it));
    }

    private static void persistStatus(String jsonStatus) {
        DataSpUtil.saveReadListStatus(jsonStatus);
    }

    private static void savePlaybackCfg(PlaybackCfg playbackCfg) {
        DataSpUtil.savePlaybackCfg(playbackCfg);
    }

    /**
     * Entries stored with status 1 become 2 on load and take over currentId, so when several such
     * entries exist the last one in list order ends up current.
     */
    private void correctStatus(ReadStatus status) {
        if (status.getStatus() != 1) {
            return;
        }
        ReaderLog.info(TAG, "correct status:{}", status.getId());
        status.setStatus(2);
        readListStatus.setCurrentId(status.getId());
    }

    /**
     * Stored groups are used only while groupList is empty, and readInfoList is then rebuilt from
     * them; statuses are always replaced by the stored ones, and playbackCfg comes from storage
     * only if none was set.
     */
    private void loadDatabase() {
        ReaderLog.info(TAG, "start loadDb");
        List<ReadGroupInfo> dbGroupList = DataSpUtil.getReadGroupInfoList();
        if (groupList.isEmpty()) {
            groupList.addAll(dbGroupList);
            readInfoList.clear();
            groupList.forEach(this::addGroupReadInfos);
        }
        if (playbackCfg == null) {
            playbackCfg = DataSpUtil.getPlaybackCfg();
        }
        readListStatus = DataSpUtil.getReadListStatus();
        readListStatus.getStatusList().forEach(this::correctStatus);
        dbLoaded = true;
    }

    /**
     * 文本正文直接返回，类型为 "2" 时按正文内容读取
     */
    private String getTextBody(String id) {
        // A missing item yields type "1" with an empty body, so "" is returned. For type "2" the
        // body is passed to FileUtil.readFileText.
        BodyInfo bodyInfo = getReadInfoById(id).map(ReadInfo::getBodyInfo).orElse(new BodyInfo("1", ""));
        // An existing item whose BodyInfo is null also falls back to the empty type-1 default,
        // because map yields an empty Optional for null.
        if ("1".equals(bodyInfo.getType())) {
            return bodyInfo.getBody();
        }
        if ("2".equals(bodyInfo.getType()) && !TextUtils.isEmpty(bodyInfo.getBody())) {
            return FileUtil.readFileText(AppConfig.getAppContext(), bodyInfo.getBody());
        }
        // Any type other than 1 or 2, or type 2 with an empty body, gives "", which getTtsBody
        // treats as having no text.
        return "";
    }

    @Override
    public void clearData(ResetParam param) {
        // Only READ_LIST clears the in-memory lists; storage is reset for every param.
        if (param == ResetParam.READ_LIST) {
            resetLists();
        }
        DataSpUtil.resetByParam(param);
    }

    @Override
    public Person currentPerson() {
        return DataSpUtil.resolvePerson(AppConfig.getAppContext(),
            readerParam.getPerson(), readerParam.getPersonList());
    }

    @Override
    public ReadStatus getLastStatus() {
        ReaderLog.debug(TAG, "queryLastStatus isDbLoaded:{}", dbLoaded);
        if (!dbLoaded) {
            loadDatabase();
        }
        // Storage is loaded on first use. The status whose id equals currentId wins;
        // getDefaultStatus is an orElse argument, so it is built and logged even when a match
        // exists.
        return readListStatus.getStatusList().stream().filter(this::isCurrentStatus)
                .findFirst()
                .orElse(getDefaultStatus());
    }

    @Override
    public Optional<AudioInfo> getMediaBody(String id) {
        Optional<CustomPerson> personOptional = Optional.ofNullable(playbackCfg)
            .map(PlaybackCfg::getCustomPerson);
        boolean policyTwo = personOptional.map(ReadDataServiceImpl::isPolicyTwoPerson).orElse(Boolean.FALSE);
        Person current = currentPerson();
        int tone = current.getTone();
        // A missing item or a null audio list gives an empty stream and so an empty result;
        // otherwise the first entry that passes the tone check is returned.
        return getReadInfoById(id)
            .map(ReadInfo::getAudioInfo)
            .orElseGet(ArrayList::new)
            .stream()
            .filter(audioInfo -> isToneMatched(policyTwo, tone, audioInfo))
            .findFirst();
    }

    @Override
    public List<ReadGroupInfo> getReadGroupInfoList() {
        return groupList;
    }

    @Override
    public Optional<ReadInfo> getReadInfoById(String id) {
        if (TextUtils.isEmpty(id)) {
            return Optional.empty();
        }
        return readInfoList.stream()
            .filter(it -> matchReadInfoId(id, it))
            .findFirst();
    }

    @Override
    public List<ReadInfo> getReadInfoList() {
        return readInfoList;
    }

    @Override
    public int getReadType(String id) {
        for (ReadInfo value : readInfoList) {
            if (TextUtils.equals(id, value.getId())) {
                return resolveReadType(value);
            }
        }
        return -1;
    }

    @Override
    public ReaderParam getReaderParam() {
        return this.readerParam;
    }

    @Override
    public String getReadingId() {
        String currentId = readListStatus.getCurrentId();
        // Falls back to the first item's id when nothing is current; with an empty list the empty
        // or null currentId is returned as is.
        if (TextUtils.isEmpty(currentId) && !readInfoList.isEmpty() && readInfoList.get(0) != null) {
            return readInfoList.get(0).getId();
        }
        return currentId;
    }

    @Override
    public ReadStatus getStatusByGroupId(String groupId) {
        // An unknown group gives an empty status 5. If the last status already belongs to the
        // group it is returned; otherwise the first item's status is used, e.g. group g with items
        // [a, b] while the current item is elsewhere yields getStatusById(a).
        Optional<ReadGroupInfo> groupInfoOptional = findGroupById(groupId);
        if (!groupInfoOptional.isPresent()) {
            return new ReadStatus("", groupId, 5);
        }
        ReadStatus status = getLastStatus();
        if (TextUtils.equals(groupId, status.getGroupId())) {
            return status;
        }
        List<ReadInfo> groupInfos = groupInfoOptional.get().getReadInfoList();
        if (groupInfos == null || groupInfos.isEmpty()) {
            return new ReadStatus("", groupId, 5);
        }
        return getStatusById(groupInfos.get(0).getId());
    }

    @Override
    public ReadStatus getStatusById(String id) {
        // An empty id gives an empty status 5; an id with no stored entry gives status 5 with an
        // empty group id, the value updateStatus compares against.
        if (TextUtils.isEmpty(id)) {
            return new ReadStatus("", "", 5);
        }
        ReaderLog.debug(TAG, "getStatusById isDbLoaded:{}", dbLoaded);
        if (!dbLoaded) {
            loadDatabase();
        }
        return readListStatus.getStatusList().stream().filter(status -> matchStatusId(id, status))
            .findFirst().orElse(new ReadStatus(id, "", 5));
    }

    @Override
    public List<Person> getSupportPersons() {
        Optional<CustomPerson> customOptional = Optional.ofNullable(playbackCfg)
            .map(PlaybackCfg::getCustomPerson);
        // 自定义发音人未配置，返回default
        if (!customOptional.isPresent()) {
            return readerParam.getPersonList();
        }
        CustomPerson customPerson = customOptional.get();
        ReaderLog.debug(TAG, "custom person policy:{}", customPerson.getPolicy());
        // Policy 1 shows the custom list, policy 2 returns an empty list, and any other policy
        // returns readerParam's list.
        int policy = customPerson.getPolicy();
        if (policy == 1) {
            // 显示设置的自定义发  list
            return customPerson.getPersonList();
        } else if (policy == 2) {
            // 不显示
            return new ArrayList<>(0);
        }
        return readerParam.getPersonList();
    }

    @Override
    public Optional<List<String>> getTtsBody(String id) {
        ReaderLog.debug(TAG, "requestTtsAudio, id: {}", id);
        // An empty result covers a missing item, a missing body and an unhandled type alike.
        String body = getTextBody(id);
        if (TextUtils.isEmpty(body)) {
            return Optional.empty();
        }
        return Optional.of(SentenceSplitter.split(body));
    }

    @Override
    public void init(Context context, ReaderParam readerParam) {
        ReaderLog.debug(TAG, "init");
        // A null context is only logged; readerParam is still replaced and storage loaded eagerly,
        // which sets dbLoaded.
        if (context != null) {
            AppConfig.initAppContext(context);
        } else {
            ReaderLog.error(TAG, "init context null");
        }
        this.readerParam = readerParam;
        loadDatabase();
    }

    @Override
    public void initPlaybackCfg(PlaybackCfg playbackCfg) {
        // Clearing loadEnded lets loadMore fetch again under the new config; the config is used in
        // memory at once and written to storage in the background.
        loadEnded = false;
        this.playbackCfg = playbackCfg;
        // 存入db
        postTask(() -> savePlaybackCfg(playbackCfg));
    }

    @Override
    public boolean isGroupData() {
        // 多组
        return groupList.size() != 1
            // 无组ID
            || !TextUtils.isEmpty(groupList.get(0).getGroupId())
            // 默认组
            && !groupList.get(0).getGroupId().equals("default_no_group");
    }

    @Override
    public void loadData(List<ReadGroupInfo> readGroupInfos, boolean isFirstLoad) {
        // Empty input changes nothing, even when isFirstLoad is true.
        if (readGroupInfos == null || readGroupInfos.isEmpty()) {
            return;
        }
        if (isFirstLoad) {
            resetLists();
        }
        readGroupInfos.forEach(this::addGroup);
        // The JSON is built on the caller's thread, so the posted write stores the status as of
        // this call.
        String readStatusJson = DataFormatUtils.toJson(readListStatus);
        // 存入db
        postTask(() -> saveStatusAndGroups(readStatusJson));
    }

    @Override
    public void loadMore() {
        ReaderLog.info(TAG, "loadMore, isLoadEnd:{}", loadEnded);
        // Once a page has reported its end, the presenter is told at once with a null list and
        // nothing is fetched.
        if (loadEnded) {
            ReaderUiPresenter presenter = VoiceRouter.createService(ReaderUiPresenter.class);
            presenter.onLoadMoreDone(null, loadEnded);
            return;
        }

        // The caller's looper, if any, is captured so that the fetched page is merged back on this
        // thread.
        Looper callerLooper = Looper.myLooper();
        resultHandler = callerLooper == null ? null : new Handler(callerLooper);
        postTask(this::fetchMoreData);
    }

    @Override
    public void resumeData() {
        // The status and its group are looked up before resetLists, which would empty groupList.
        // Afterward only that group, or only the current item when the group id is empty, is kept,
        // and the status list starts empty because dbLoaded blocks a reload. loadMore then fetches
        // more pages on every path.
        ReadStatus status = getLastStatus();
        Optional<ReadGroupInfo> groupOp = findGroupById(status.getGroupId());
        resetLists();
        if (!groupOp.isPresent()) {
            loadMore();
            return;
        }
        if (!TextUtils.isEmpty(status.getGroupId())) {
            groupList.add(groupOp.get());
            readInfoList.addAll(groupOp.get().getReadInfoList());
            readListStatus.setCurrentId(status.getId());
        } else {
            findReadInfoInGroup(groupOp.get(), status.getId()).ifPresent(el -> addSingleReadInfo(status, el));
        }
        loadMore();
    }

    @Override
    public void release() {
        // playbackCfg, loadEnded and dbLoaded are kept, so status queries do not reload storage
        // until init runs loadDatabase again.
        resetLists();
        readerParam = new ReaderParam();
    }

    @Override
    public void switchTo(String id) {
        // The previous item is set to status 2 unless it is at 3, and this happens before the new
        // id is checked, so an empty id still changes the old status while currentId stays
        // unchanged.
        if (!TextUtils.isEmpty(readListStatus.getCurrentId())) {
            ReadStatus lastStatus = getStatusById(readListStatus.getCurrentId());
            // 播放完成的状态不设置
            if (lastStatus.getStatus() != 3) {
                updateStatus(readListStatus.getCurrentId(), 2);
            }
        }
        if (TextUtils.isEmpty(id)) {
            ReaderLog.error(TAG, "switchTo empty id");
            return;
        }
        readListStatus.setCurrentId(id);
    }

    @Override
    public void updateStatus(String id, int status) {
        // For an unknown item only status 2 is announced, flagged as last, and nothing is stored.
        // For a known item a change is announced only when it differs from the stored status,
        // where a missing entry counts as 5; the entry is then updated or appended, and a JSON
        // snapshot is persisted in the background even when nothing changed.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Optional<ReadInfo> infoOptional = getReadInfoById(id);
        if (!infoOptional.isPresent()) {
            if (status == 2) {
                ReadStatus s = new ReadStatus(id, "", status);
                s.setLast(true);
                ReaderActionHandler.notifyStatusChanged(s);
            }
            return;
        }
        String groupId = infoOptional.get().getGroupId();
        boolean last = isLastInGroup(id);
        ReaderLog.debug(TAG, "update status, id:{}, groupId:{}, status:{}", id, groupId, status);
        if (getStatusById(id).getStatus() != status) {
            ReadStatus readStatus = new ReadStatus(id, groupId, status);
            readStatus.setLast(last);
            ReaderActionHandler.notifyStatusChanged(readStatus);
        }
        Optional<ReadStatus> op = readListStatus.getStatusList()
            .stream()
            .filter(s -> equalsStatusId(id, s))
            .findFirst();
        if (op.isPresent()) {
            op.get().setStatus(status);
        } else {
            readListStatus.getStatusList().add(new ReadStatus(id, groupId, status, last));
        }
        String dataJson = DataFormatUtils.toJson(readListStatus);
        postTask(() -> persistStatus(dataJson));
    }
}
