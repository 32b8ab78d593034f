/*
 * Voice policy for playback, kept by PlaybackCfg: an int policy plus an optional list of Person
 * voices. Three POLICY constants are defined here, though neither constructor nor setPolicy checks
 * the value against them.
 */
package com.huawei.vassistant.readersdk.bean.config;

import com.huawei.vassistant.readersdk.bean.content.Person;

import java.util.List;

/**
 * 自定义发音人策略类
 */
public class CustomPerson {
    /**
     * 用户音色
     */
    public static final int POLICY_USER_TONE = 0;

    /**
     * 自定义音色
     */
    public static final int POLICY_CUSTOM_TONE = 1;

    /**
     * 忽略音色
     */
    public static final int POLICY_IGNORE_TONE = 2;

    /**
     * 自定义音色列表
     */
    private List<Person> personList;

    /**
     * 音色策略
     */
    private int policy;

    /**
     * Leaves personList null; use the two-argument form or setPersonList to supply voices.
     */
    public CustomPerson(int policy) {
        this(policy, null);
    }

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show here.
     */
    public CustomPerson(int policy, List<Person> personList) {
        this.policy = policy;
        this.personList = personList;
    }

    public List<Person> getPersonList() {
        return personList;
    }

    public int getPolicy() {
        return policy;
    }

    public void setPersonList(List<Person> personList) {
        this.personList = personList;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }
}
