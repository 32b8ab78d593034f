/*
 * Fetches the user's bookshelf with one synchronous config server query and wraps the outcome in a
 * UserBookshelfRequestResult. The request asks for at most 8 books, with a fixed business scenario
 * and fixed tracking codes. Every path returns a new non-null result.
 */
package com.huawei.feedskit.feedlist.bookshelf;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.bookshelf.config.BookShelfSearchCondition;
import com.huawei.feedskit.feedlist.bookshelf.config.SpmModel;
import com.huawei.feedskit.feedlist.bookshelf.config.UserBookshelfReq;
import com.huawei.feedskit.feedlist.bookshelf.config.UserBookshelfResponse;
import com.huawei.feedskit.utils.ContextUtils;

/**
 * Content provider helper class for user bookshelf
 */
public class UserBookshelfProvider {
    public static final String TAG = "UserBookshelfProvider";

    @NonNull
    public static UserBookshelfRequestResult getUserBookshelf() {
        UserBookshelfReq userBookshelfReq = new UserBookshelfReq();
        // Fixed request values; the page type equals BookShelfReportHelper's bookshelf page type.
        userBookshelfReq.setBusinessScenario("BLOCK");

        BookShelfSearchCondition searchCondition = new BookShelfSearchCondition();
        searchCondition.setMaxCount(8);
        userBookshelfReq.setSearchCondition(searchCondition);

        SpmModel spmModel = new SpmModel();
        spmModel.setProduct("01");
        spmModel.setBusinessType("03");
        spmModel.setPageType("9998");
        userBookshelfReq.setSpmModel(spmModel);

        BasicConfigServer.Response<UserBookshelfResponse> userBookshelfResponseResponse =
            ConfigServer.queryUserBookshelf(ContextUtils.getApplicationContext(), userBookshelfReq);
        UserBookshelfResponse userBookshelfResponse = userBookshelfResponseResponse.getObj();
        // A missing response body yields a null list and a false flag, whatever the response code.
        if (userBookshelfResponse == null) {
            Logger.i(TAG, "userBookshelfResponseResponse is null");
            return new UserBookshelfRequestResult(null, false);
        }

        Logger.i(TAG, "getUserBookshelf num: " + userBookshelfResponse.getTotalBookNum() + " Timestamp: "
            + userBookshelfResponse.getNextTimestamp());
        // Success means code 200; a non-200 response that has a body still returns its card list,
        // flagged as failed, so callers should check the flag before relying on the list.
        return new UserBookshelfRequestResult(userBookshelfResponse.getFeedsCardInfoList(),
            200 == userBookshelfResponseResponse.getCode());
    }
}
