/*
 * Root of the corpus document: a version string, a keyword list, the basic corpus groups (each
 * holding CorpusData entries) and the enhanced corpus entries. Setters store the given lists by
 * reference and getters return them, so caller and bean share the same list objects.
 */
package app.voice.model;

import java.util.List;

/**
 * 语料
 *
 */
public class JsonRootBean {
    private String version; // 版本号
    private List<String> keywords;
    private List<BaseCorpusGroup> baseCorpusGroup; // 基础语料列表
    private List<EnhancedCorpus> enhancedCorpus; // 增强语料列表

    public List<BaseCorpusGroup> getBaseCorpusGroup() {
        return this.baseCorpusGroup;
    }

    public List<String> getKeywords() {
        return this.keywords;
    }

    public List<EnhancedCorpus> getEnhancedCorpus() {
        return this.enhancedCorpus;
    }

    public String getVersion() {
        return this.version;
    }

    public void setBaseCorpusGroup(List<BaseCorpusGroup> baseCorpusGroup) {
        this.baseCorpusGroup = baseCorpusGroup;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setEnhancedCorpus(List<EnhancedCorpus> enhancedCorpus) {
        this.enhancedCorpus = enhancedCorpus;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // keywords is left out of this string, so a logged instance shows the version and both
        // corpus lists but not the keywords.
        return "JsonRootBean{version='" + version + "', baseCorpusGroup=" + baseCorpusGroup + ", enhancedCorpus=" + enhancedCorpus + "}";
    }
}
