/*
 * Lists the voices offered for read-aloud: one default voice and the full list, both taken from
 * JSON and both nullable. No fallback is applied here, so AudioABCfg passes these values on as
 * they are. The default voice is not checked against the list.
 */
package com.huawei.feedskit.data.model.readbroadcastconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.PersonVoice;

import java.util.List;

public class PersonVoiceConfig {
    /**
     * 点读支持的默认音色
     */
    @SerializedName("defaultPerson")
    @Nullable
    private PersonVoice defaultPerson;

    /**
     * 点读支持的全部音色
     */
    @SerializedName("personList")
    @Nullable
    private List<PersonVoice> personList;

    @Nullable
    public PersonVoice getDefaultPerson() {
        return defaultPerson;
    }

    @Nullable
    public List<PersonVoice> getPersonList() {
        return personList;
    }

    public void setDefaultPerson(@Nullable PersonVoice defaultPerson) {
        this.defaultPerson = defaultPerson;
    }

    public void setPersonList(@Nullable List<PersonVoice> personList) {
        this.personList = personList;
    }
}
