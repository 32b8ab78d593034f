/*
 * Picks the snack bar for an in-site message: a novel snack bar when the snack bar type is 4 and
 * the feed info's material source equals "3", otherwise the general one.
 */
package ui.push.factory;

import androidx.annotation.NonNull;

import com.huawei.browser.talravia.widget.TalraViaNovelSnackBar;
import com.huawei.browser.talravia.widget.TalraViaSnackBar;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBar;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.hicloud.concurrent.utils.Optional;

import talravia.model.TalraViaInfo;

/**
 * 创建任务Bar的工程方法
 *
 */
public final class FloatSnackBarFactory {
    private static final String INTERNAL_PUSH_SOURCE = "3";

    private FloatSnackBarFactory() {}

    /**
     * 根据类型创建任务Bar
     *
     * @param data 站内所数据实体
     * @return FloatSnackBar的实现
     */
    @NonNull
    public static FloatSnackBar createSnackBar(@NonNull TalraViaInfo data) {
        // A missing news feed info or material source maps to an empty string, which never equals
        // the source constant, so such data always gets a TalraViaSnackBar.
        String snackSource = Optional.of(data)
                .map(TalraViaInfo::getNewsFeedInfo)
                .map(TalraViaNewsFeedInfo::getTalraViaMaterialSource)
                .orElse("");
        if (data.getSnackBarType() == 4 &&
                snackSource.equals(INTERNAL_PUSH_SOURCE)) {
            return new TalraViaNovelSnackBar(data);
        } else {
            return new TalraViaSnackBar(data);
        }
    }
}
