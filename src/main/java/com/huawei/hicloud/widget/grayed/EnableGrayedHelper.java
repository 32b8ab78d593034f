/*
 * Holds one process-wide graying scenario, OFF until setScenario changes it, which the
 * EnableGrayed layouts read on each draw. isEnableGrayed(int) returns true only when graying is on
 * and the global scenario equals the layout's own scenario.
 */
package com.huawei.hicloud.widget.grayed;

import androidx.annotation.Nullable;

public class EnableGrayedHelper {

    @Nullable
    private volatile static EnableGrayedHelper instance;

    private int scenario = Scenario.OFF;

    public static EnableGrayedHelper getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field lets other threads see the instance only
            // once it is fully built.
            synchronized (EnableGrayedHelper.class) {
                if (instance == null) {
                    instance = new EnableGrayedHelper();
                }
            }
        }

        return instance;
    }

    public int getScenario() {
        return scenario;
    }

    /**
     * 不区分场景，直接判断当前页面是否是置灰状态
     * @return true:开启置灰
     */
    public boolean isEnableGrayed() {
        return scenario != Scenario.OFF;
    }

    /**
     * 设置置灰场景;
     * 开启置灰时，需要根据scenario，参考EnableGrayedHelper中的Scenario变量，定义置灰场景
     *
     * @param scenario EnableGrayedHelper中的Scenario
     */
    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    /**
     * 判断指定场景是否需要置灰
     * @return true:开启置灰
     */
    public boolean isEnableGrayed(int pageScenario) {
        if (scenario == Scenario.OFF) {
            return false;
        }

        // For example, a global PARTIAL with a FULL layout gives false.
        return scenario == pageScenario;
    }

    /**
     * 置灰场景：当前处于部分页面置灰还是全局置灰
     */
    public interface Scenario {
        int OFF = 0;
        int FULL = 1;
        int PARTIAL = 2;
    }
}
