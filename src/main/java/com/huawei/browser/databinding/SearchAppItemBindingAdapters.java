package com.huawei.browser.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.model.FastAppSuggestionModel;
import com.huawei.browser.model.LocalAppSuggestionList;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.search.appsearch.widget.DirectSearchFastAppAndServiceItemView;
import com.huawei.browser.search.appsearch.widget.DirectSearchNovelItemView;
import com.huawei.browser.search.appsearch.widget.EcommerceListItemView;
import com.huawei.browser.search.appsearch.widget.LocalAppListItemView;

/**
 * All five adapters share the same four attribute names. Data Binding picks one by the view's
 * type, so the suggestion value must be the model class that this view's adapter takes.
 */
public class SearchAppItemBindingAdapters {

    /**
     * View Adapter for {@link DirectSearchAppItemView}.
     *
     * @param searchAppItemView the app item view for showing suggestion details.
     * @param searchReqID the search request ID.
     * @param appSearchSuggestion the app suggestion data to show.
     * @param sessionID the session ID.
     * @param searchKey the search keyword.
     */
    @BindingAdapter(value = {"searchReqID", "suggestion", "sessionID", "searchKey"}, requireAll = false)
    public static void bindSearchAppItemView(@NonNull DirectSearchAppItemView searchAppItemView,
                                             String searchReqID,
                                             AppMarketSuggestionModel appSearchSuggestion,
                                             String sessionID,
                                             String searchKey) {
        // With requireAll false, any attribute the layout leaves out arrives as null. setData
        // receives all four current values on each call, even when only one of them changed.
        searchAppItemView.setData(searchReqID, appSearchSuggestion, sessionID, searchKey);
    }

    /**
     * View Adapter for {@link EcommerceListItemView}.
     *
     * @param ecommerceListItemView the e-commerce list item view.
     * @param searchReqID the search request ID.
     * @param eCommerceSugList the e-commerce suggestion list to show.
     * @param sessionID the session ID.
     * @param searchKey the search keyword.
     */
    @BindingAdapter(value = {"searchReqID", "suggestion", "sessionID", "searchKey"}, requireAll = false)
    public static void bindEcommerceListItemView(@NonNull EcommerceListItemView ecommerceListItemView,
                                             String searchReqID,
                                             EcommerceSuggestionList eCommerceSugList,
                                             String sessionID,
                                             String searchKey) {
        // Same contract as above: any of the four values may be null.
        ecommerceListItemView.setData(searchReqID, eCommerceSugList, sessionID, searchKey);
    }

    /**
     * View Adapter for {@link LocalAppListItemView}.
     *
     * @param localAppListItemView the local app item view for showing suggestion details.
     * @param searchReqID the search request ID.
     * @param localAppSuggestionList the local app suggestion list.
     * @param sessionID the session ID.
     * @param searchKey the search keyword.
     */
    @BindingAdapter(value = {"searchReqID", "suggestion", "sessionID", "searchKey"}, requireAll = false)
    public static void bindLocalAppListItemView(@NonNull LocalAppListItemView localAppListItemView,
            String searchReqID,
            LocalAppSuggestionList localAppSuggestionList,
            String sessionID,
            String searchKey) {
        // Same contract: the list and the IDs may each arrive as null.
        localAppListItemView.setData(searchReqID, localAppSuggestionList, sessionID, searchKey);
    }

    /**
     * View Adapter for {@link DirectSearchFastAppAndServiceItemView}.
     *
     * @param fastAppAndServiceItemView the item view for showing fast app and services.
     * @param searchReqID the search request ID.
     * @param fastAppAndServiceSuggestion the fast app suggestion data to show.
     * @param sessionId the session ID.
     * @param searchKey the search keyword.
     */
    @BindingAdapter(value = {"searchReqID", "suggestion", "sessionID", "searchKey"}, requireAll = false)
    public static void bindFastAppAndServiceItemView(DirectSearchFastAppAndServiceItemView fastAppAndServiceItemView,
                                             String searchReqID,
                                             FastAppSuggestionModel fastAppAndServiceSuggestion,
                                             String sessionId,
                                             String searchKey) {
        // Same contract: missing attributes are passed as null.
        fastAppAndServiceItemView.setData(searchReqID, fastAppAndServiceSuggestion, sessionId, searchKey);
    }

    /**
     * View Adapter for {@link DirectSearchNovelItemView}.
     *
     * @param directSearchNovelItemView the item view for showing novel item.
     * @param searchReqId the search request ID.
     * @param readNovelSuggestion the read novel suggestion data to show.
     * @param sessionId the session ID.
     * @param searchKey the search keyword.
     */
    @BindingAdapter(value = {"searchReqID", "suggestion", "sessionID", "searchKey"}, requireAll = false)
    public static void bindNovelItemView(DirectSearchNovelItemView directSearchNovelItemView,
            String searchReqId,
            AppSuggestion readNovelSuggestion,
            String sessionId,
            String searchKey) {
        // Same contract: missing attributes are passed as null.
        directSearchNovelItemView.setData(searchReqId, readNovelSuggestion, sessionId, searchKey);
    }
}
