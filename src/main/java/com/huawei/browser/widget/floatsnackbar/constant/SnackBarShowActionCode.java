package com.huawei.browser.widget.floatsnackbar.constant;

import androidx.annotation.IntDef;

/**
 * snack bar show action code
 */
@IntDef({
        // TEMPORARY marks re-showing a temporarily hidden bar; INITIAL marks a bar's first
        // appearance.
        SnackBarShowActionCode.TEMPORARY,
        SnackBarShowActionCode.INITIAL,
        SnackBarShowActionCode.OTHER,
})
public @interface SnackBarShowActionCode {
    /** 临时显示 */
    int TEMPORARY = 0;

    /** 初始显示 */
    int INITIAL = 1;

    /** 其它场景 */
    int OTHER = 999;
}
