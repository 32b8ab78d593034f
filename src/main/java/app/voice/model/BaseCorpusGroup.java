/*
 * Groups corpus entries under a name and a description. JsonRootBean holds a list of these groups,
 * and each entry is a CorpusData pairing text with a sound link.
 */
package app.voice.model;

import java.util.List;

/**
 * 基础语料组
 *
 */
public class BaseCorpusGroup {
    private String groupName;
    private String groupDescription;
    private List<CorpusData> corpusData;

    public List<CorpusData> getCorpusData() {
        return corpusData;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setCorpusData(List<CorpusData> corpusData) {
        this.corpusData = corpusData;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so each CorpusData shows in its quoted form; a
        // list that was never set prints as null.
        return "BaseCorpusGroup{groupName='" + groupName + "', groupDescription='" + groupDescription + "', corpusData=" + corpusData + "}";
    }
}
