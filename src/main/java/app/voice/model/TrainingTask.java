/*
 * Describes one training task: its name, status code, language, creation time, wake-up word,
 * several path and link strings, a free-text remark and a list of ModelInfo entries. Every
 * accessor only stores or returns a field, with no checks or defaults, so unset strings and the
 * list read as null and numbers read as 0. The class has no toString, so logging an instance shows
 * only Object's default class-and-hash form, not its fields.
 */
package app.voice.model;

import java.util.List;

/**
 * 训练任务
 *
 */
public class TrainingTask {
    private String name;
    /**
     * status is a raw int whose codes are not defined in this class.
     */
    private int status;
    private String language;
    private long createTime;
    /**
     * Stored by reference, so changes made to the list returned by getModels also change this
     * task's models.
     */
    private List<ModelInfo> models;
    private String wakeupWord;
    private String sampleUrl;
    private String modelPath;
    private String configPath;
    private String resultPath;
    private String logPath;
    private String extraPath;
    private String remark;

    public String getLogPath() {
        return this.logPath;
    }

    public String getExtraPath() {
        return this.extraPath;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getResultPath() {
        return this.resultPath;
    }

    public String getConfigPath() {
        return this.configPath;
    }

    public String getModelPath() {
        return this.modelPath;
    }

    public String getSampleUrl() {
        return this.sampleUrl;
    }

    public List<ModelInfo> getModels() {
        return this.models;
    }

    public String getName() {
        return this.name;
    }

    public int getStatus() {
        return this.status;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getWakeupWord() {
        return this.wakeupWord;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setExtraPath(String extraPath) {
        this.extraPath = extraPath;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public void setSampleUrl(String sampleUrl) {
        this.sampleUrl = sampleUrl;
    }

    public void setModels(List<ModelInfo> models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setWakeupWord(String wakeupWord) {
        this.wakeupWord = wakeupWord;
    }
}
