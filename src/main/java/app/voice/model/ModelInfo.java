/*
 * Carries the state of one voice model and its training as plain fields: counts, timestamps,
 * paths, identifiers, the wake-up audio list and avatar details. Nothing here validates or links
 * the fields; each setter stores its argument and each getter returns it. TrainingTask holds a
 * list of these, and toString renders every field on one line for logging.
 */
package app.voice.model;

import java.util.List;

/**
 * 模型信息
 *
 */
public class ModelInfo {
    /**
     * Gender, task state, model type and the enhanced flag are raw ints whose codes are not
     * defined in this class. Any of them reads as 0 when never set.
     */
    private int gender; // 性别
    private int taskState; // 任务状态
    private int modelType; // 模型类型
    /**
     * This flag is an int rather than a boolean, so any value, not only 0 or 1, is kept unchanged.
     */
    private int isEnhanced;
    /**
     * Nothing ties finishedCount to totalCount. To get a progress share, such as 3 of 12 giving 25
     * percent, a caller must handle a totalCount of 0, which is its value when never set.
     */
    private int finishedCount; // 已完成语料数
    private int totalCount; // 总语料数
    /**
     * The four long times are stored exactly as supplied, with no unit conversion and no check
     * that start comes before end. Unset ones read as 0.
     */
    private long trainStartTime; // 训练开始时间
    private long trainEndTime; // 训练结束时间
    private long estimateLeftTime; // 预计完成剩余时间
    private long createTime; // 创建时间
    private String exampleAudioPath;
    private String wakeAudioPath;
    private String modelId; // 模型ID
    private String modelName; // 模型名称
    private String iconUrl; // 模型icon url
    private String corpusGroupName;
    private String taskId; // 任务ID
    /**
     * Held by reference and null until set, so an empty list and a missing list stay
     * distinguishable.
     */
    private List<WakeupAudio> wakeupAudios; // 唤醒词id及链接
    /**
     * Null until setAvatarInfo is called, in which case toString prints avatarInfo=null.
     */
    private AvatarInfo avatarInfo; // 形象信息

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsEnhanced(int isEnhanced) {
        this.isEnhanced = isEnhanced;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTrainEndTime(long trainEndTime) {
        this.trainEndTime = trainEndTime;
    }

    public void setTrainStartTime(long trainStartTime) {
        this.trainStartTime = trainStartTime;
    }

    public void setWakeAudioPath(String wakeAudioPath) {
        this.wakeAudioPath = wakeAudioPath;
    }

    public void setWakeupAudios(List<WakeupAudio> wakeupAudios) {
        this.wakeupAudios = wakeupAudios;
    }

    public AvatarInfo getAvatarInfo() {
        return this.avatarInfo;
    }

    public String getCorpusGroupName() {
        return this.corpusGroupName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getEstimateLeftTime() {
        return this.estimateLeftTime;
    }

    public String getExampleAudioPath() {
        return this.exampleAudioPath;
    }

    public int getFinishedCount() {
        return this.finishedCount;
    }

    public int getGender() {
        return this.gender;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getIsEnhanced() {
        return this.isEnhanced;
    }

    public String getModelId() {
        return this.modelId;
    }

    public String getModelName() {
        return this.modelName;
    }

    public int getModelType() {
        return this.modelType;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public int getTaskState() {
        return this.taskState;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public long getTrainEndTime() {
        return this.trainEndTime;
    }

    public long getTrainStartTime() {
        return this.trainStartTime;
    }

    public String getWakeAudioPath() {
        return this.wakeAudioPath;
    }

    public List<WakeupAudio> getWakeupAudios() {
        return this.wakeupAudios;
    }

    public void setAvatarInfo(AvatarInfo avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public void setCorpusGroupName(String corpusGroupName) {
        this.corpusGroupName = corpusGroupName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEstimateLeftTime(long estimateLeftTime) {
        this.estimateLeftTime = estimateLeftTime;
    }

    public void setExampleAudioPath(String exampleAudioPath) {
        this.exampleAudioPath = exampleAudioPath;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        // The nested list and avatar print through their own toString, and each WakeupAudio
        // element appears under a WakeupAudios prefix. String fields are quoted; numbers are not.
        return "ModelInfo{gender=" + gender + ", taskState=" + taskState + ", modelType=" + modelType + ", isEnhanced=" + isEnhanced + ", finishedCount=" + finishedCount + ", totalCount=" + totalCount + ", trainStartTime=" + trainStartTime + ", trainEndTime=" + trainEndTime + ", estimateLeftTime=" + estimateLeftTime + ", createTime=" + createTime + ", exampleAudioPath='" + exampleAudioPath + "', wakeAudioPath='" + wakeAudioPath + "', modelId='" + modelId + "', modelName='" + modelName + "', iconUrl='" + iconUrl + "', corpusGroupName='" + corpusGroupName + "', taskId='" + taskId + "', wakeupAudios=" + wakeupAudios + ", avatarInfo=" + avatarInfo + "}";
    }
}
