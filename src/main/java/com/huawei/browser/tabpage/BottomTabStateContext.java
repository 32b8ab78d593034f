/*
 * Owns the ordered list of bottom tab states and gives locked access to it, either by list
 * position or by page name. Every read and write holds one private lock, and the helpers
 * getStateFromPosition and forPageState take the same lock again, which Java's reentrant monitors
 * allow. A position lookup that misses logs a warning and falls back to -1 or false, or skips the
 * write; a page-name lookup that misses does nothing. Nothing can be found until setStates has
 * run.
 */
package com.huawei.browser.tabpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * 底部tab状态上下文
 *
 */
public class BottomTabStateContext {
    private static final String TAG = "BottomTabStateContext";

    @NonNull
    private final Object lock = new Object();

    @NonNull
    private final List<BottomTabState> states = new ArrayList<>();

    /**
     * Returns -1 when the position is outside the list.
     */
    public int getIconType(int position) {
        synchronized (lock) {
            BottomTabState state = getStateFromPosition(position);
            if (state != null) {
                return state.getIconType();
            }
            Logger.warnLog(TAG, "bottomTabState is empty when get icon type");
            return -1;
        }
    }

    @NonNull
    public List<String> getPageNamesByIconType(int iconType) {
        synchronized (lock) {
            return states.stream()
                .filter(state -> BottomTabStateContext.matchesIconType(iconType, state))
                .map(BottomTabState::getPageName)
                .collect(Collectors.toList());
        }
    }

    private static boolean matchesIconType(int iconType, BottomTabState state) {
        return state != null && state.getIconType() == iconType;
    }

    /**
     * Replaces the contents rather than appending: earlier entries are cleared, with a warning,
     * before the new ones are copied in. The passed list is not kept, but the BottomTabState
     * objects inside it are shared.
     */
    public void setStates(@NonNull List<BottomTabState> stateList) {
        synchronized (lock) {
            if (!ListUtil.isEmpty(states)) {
                Logger.warnLog(TAG, "iconTypeList is not empty before init");
                states.clear();
            }

            states.addAll(stateList);
        }
    }

    /**
     * Returns false when the position is out of range.
     */
    public boolean isDegradedOnce(int position) {
        synchronized (lock) {
            BottomTabState state = getStateFromPosition(position);
            if (state != null) {
                return state.isDegradedOnce();
            }
            Logger.warnLog(TAG, "bottomTabState is empty when get degraded once");
            return false;
        }
    }

    public boolean isNeedShowRedDot(int position) {
        synchronized (lock) {
            BottomTabState state = getStateFromPosition(position);
            if (state != null) {
                return state.isNeedShowRedDot();
            }
            Logger.warnLog(TAG, "bottomTabState is empty when get degraded once");
            return false;
        }
    }

    /**
     * Changes only the first state whose page name matches; an unknown name is ignored.
     */
    public void setDefaultContentIconType(@NonNull String pageName, int iconType) {
        forPageState(pageName, state -> applyDefaultContentIconType(iconType, state));
    }

    private static void applyDefaultContentIconType(int iconType, BottomTabState state) {
        state.setDefaultContentIconType(iconType);
    }

    public void setDegradedOnce(int position, boolean degraded) {
        synchronized (lock) {
            BottomTabState state = getStateFromPosition(position);
            if (state != null) {
                state.setDegradedOnce(degraded);
            } else {
                Logger.warnLog(TAG, "bottomTabState is empty when set degraded once");
            }
        }
    }

    public void setIconType(int position, int iconType) {
        synchronized (lock) {
            BottomTabState state = getStateFromPosition(position);
            if (state != null) {
                state.setIconType(iconType);
            } else {
                Logger.warnLog(TAG, "bottomTabState is empty when set icon type");
            }
        }
    }

    public void setIconTypeByPage(@NonNull String pageName, int iconType) {
        forPageState(pageName, state -> applyIconType(iconType, state));
    }

    private static void applyIconType(int iconType, BottomTabState state) {
        state.setIconType(iconType);
    }

    public void setNeedShowRedDot(int position, boolean needShow) {
        synchronized (lock) {
            BottomTabState state = getStateFromPosition(position);
            if (state != null) {
                state.setNeedShowRedDot(needShow);
            } else {
                Logger.warnLog(TAG, "bottomTabState is empty when set need show red dot");
            }
        }
    }

    public void setContentIconByPage(@NonNull String pageName, boolean useContentIcon) {
        forPageState(pageName, state -> applyContentIcon(useContentIcon, state));
    }

    /**
     * True forces icon type 2; false restores the stored default content icon type, which is -1
     * unless setDefaultContentIconType ran for that page. Example: with a default of 5, passing
     * true and then false moves iconType to 2 and then to 5.
     */
    private static void applyContentIcon(boolean useContentIcon, BottomTabState state) {
        if (useContentIcon) {
            // 2: 内容图标类型
            state.setIconType(2);
        } else {
            state.setIconType(state.getDefaultContentIconType());
        }
    }

    /**
     * Runs the consumer under the lock on the first non-null state whose page name equals
     * pageName, then stops.
     */
    private void forPageState(@NonNull String pageName, @NonNull Consumer<BottomTabState> consumer) {
        synchronized (lock) {
            for (BottomTabState state : states) {
                if (state != null && pageName.equals(state.getPageName())) {
                    consumer.accept(state);
                    break;
                }
            }
        }
    }

    @Nullable
    private BottomTabState getStateFromPosition(int position) {
        synchronized (lock) {
            if (position >= 0 && position < states.size()) {
                return states.get(position);
            }
            return null;
        }
    }
}
