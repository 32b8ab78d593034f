/*
 * Converts stored fast app entries into display items laid out row by row in a grid. Each non-null
 * entry gets a 1-based row and column. The column advances until it reaches maxColumnCount, then
 * wraps to column 1 of the next row. Null or empty input yields an empty immutable list.
 */
package com.huawei.browser.myfastapp;

import com.huawei.browser.database.entities.UserCenterFastApp;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class MyFastAppListTransformer
        implements Function<List<UserCenterFastApp>, List<UserCenterFastAppItem>> {
    private static final String TAG = "MyFastAppListTransformer";
    private final int maxTotalCount;
    private final int maxColumnCount;

    public MyFastAppListTransformer(int maxTotalCount, int maxColumnCount) {
        this.maxTotalCount = maxTotalCount;
        this.maxColumnCount = maxColumnCount;
    }


    @Override
    public List<UserCenterFastAppItem> apply(List<UserCenterFastApp> inputList) {
        if (inputList == null || ListUtil.isEmpty(inputList)) {
            Logger.infoLog(TAG, "input is empty");
            return Collections.emptyList();
        }

        // maxTotalCount only sets the initial capacity; the result holds one item per non-null
        // input.
        List<UserCenterFastAppItem> myFastApps = new ArrayList<>(maxTotalCount);

        int rowIndex = 1;
        int columnIndex = 1;
        for (UserCenterFastApp input : inputList) {
            if (input == null) {
                continue;
            }

            UserCenterFastAppItem myFastAppModel = new UserCenterFastAppItem(input)
                    .setRowIndex(rowIndex).setColumnIndex(columnIndex);
            myFastApps.add(myFastAppModel);

            // Example with maxColumnCount 3 and four entries: the positions are (1,1), (1,2),
            // (1,3), (2,1). A null entry is skipped without taking a slot.
            if (columnIndex >= maxColumnCount) {
                rowIndex += 1;
                columnIndex = 1;
            } else {
                columnIndex += 1;
            }
        }

        return myFastApps;
    }
}
