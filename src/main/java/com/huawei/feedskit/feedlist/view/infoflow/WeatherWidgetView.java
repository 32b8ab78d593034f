/*
 * Shows a weather card in one of two modes chosen by the config. Normal mode has temperature,
 * unit, description and a hot zone that opens the config's more-links; stub mode shows only a
 * single change-city button. onFinishInflate finds the views and attaches listeners once, and
 * those listeners read moreLinkPageLinks, newsFeedCallback and the adapter at click time, so each
 * setData takes effect without rebinding. setData records the mode and then calls
 * switchWeatherLayout, which also honors the flag set through setChangeCityBtnVisibility. Exposure
 * is reported only in normal mode.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.PageLinkOpenCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.block.config.WeatherConfig;
import com.huawei.feedskit.block.record.WeatherBlockRecord;
import com.huawei.feedskit.block.utils.WeatherDataUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.report.BlockInstanceReport;
import com.huawei.feedskit.detailpage.report.LocalChannelReport;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.framework.utils.RtlUtils;

import java.util.List;

public class WeatherWidgetView extends BlockBaseView<WeatherBlockRecord> implements ChangeCityDelegate {
    private static final String TAG = "WeatherWidgetView";

    @Nullable
    private WeatherBlockRecord weatherBlockRecord;

    @Nullable
    private View weatherClickHotZone;

    @Nullable
    private View weatherChangeCityBtn;

    @Nullable
    private View singleChangeCityBtn;

    /**
     * True when the current config is a change-city stub. It selects the layout, the change-city
     * button that setChangeCityBtnVisibility targets, and whether exposure is reported.
     */
    private boolean isChangeCityStub = false;

    /**
     * Sorted links from the config's more-link field, filled only in normal mode; the hot-zone
     * listener copies the field before using it.
     */
    @Nullable
    private List<PageLink> moreLinkPageLinks;

    @Nullable
    private NewsFeedCallback newsFeedCallback;

    /**
     * Remembered from setChangeCityBtnVisibility so that a later switchWeatherLayout in stub mode
     * keeps the requested visibility; starts as visible.
     */
    private boolean needShowChangeCity = true;

    @Nullable
    private View weatherLayoutView;

    public WeatherWidgetView(@NonNull Context context) {
        super(context);
    }

    public WeatherWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each view gets its own listener instance, and both change-city buttons behave the same.
     * Views missing from the layout are null and are skipped.
     */
    private void initClickListeners() {
        if (weatherClickHotZone != null) {
            weatherClickHotZone.setOnClickListener(getMoreLinkClickListener());
        }

        if (singleChangeCityBtn != null) {
            singleChangeCityBtn.setOnClickListener(getChangeCityClickListener());
        }

        if (weatherChangeCityBtn != null) {
            weatherChangeCityBtn.setOnClickListener(getChangeCityClickListener());
        }
    }

    /**
     * Stub mode hides the weather layout and shows the single button only if needShowChangeCity
     * allows it. Normal mode hides the single button and shows the weather layout. The other
     * change-city button is not touched here.
     */
    private void switchWeatherLayout() {
        if (isChangeCityStub) {
            ViewUtils.setViewVisibility(singleChangeCityBtn, needShowChangeCity ? View.VISIBLE : View.GONE);
            ViewUtils.setViewVisibility(weatherLayoutView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(singleChangeCityBtn, View.GONE);
            ViewUtils.setViewVisibility(weatherLayoutView, View.VISIBLE);
        }
    }

    /**
     * The text comes from WeatherDataUtils; views missing from the layout are skipped.
     */
    private void initDisplayDesc(@NonNull WeatherConfig weatherConfig) {
        TextView temperatureView = findViewById(R.id.temperature_num);
        if (temperatureView != null){
            temperatureView.setText(WeatherDataUtils.getDisplayTemperature(weatherConfig));
        }

        TextView weatherDescription = findViewById(R.id.weather_description);
        if (weatherDescription != null){
            weatherDescription.setText(WeatherDataUtils.getDisplayWeatherDesc(getContext(), weatherConfig));
        }
    }

    /**
     * Puts the spoken description on the hot zone, the clickable target that opens the weather
     * links.
     */
    private void initTalkback(@NonNull WeatherConfig weatherConfig) {
        if (weatherClickHotZone != null){
            weatherClickHotZone.setContentDescription(WeatherDataUtils.getWeatherWidgetTalkback(getContext(), weatherConfig));
        }
    }

    /**
     * isShowLeft true shows the RTL-unit view and hides the normal one, and false does the
     * reverse; if either view is missing, neither is changed.
     */
    private void updateTempUnitVisibility(boolean isShowLeft) {
        TextView weatherTemperatureUnitRtl = findViewById(R.id.weather_temperature_unit_rtl);
        TextView weatherTemperatureUnit = findViewById(R.id.weather_temperature_unit);
        if (weatherTemperatureUnit == null || weatherTemperatureUnitRtl == null){
            Logger.i(TAG, "any of temperatureUnits is null");
            return;
        }

        if (isShowLeft) {
            ViewUtils.setViewVisibility(weatherTemperatureUnitRtl, View.VISIBLE);
            ViewUtils.setViewVisibility(weatherTemperatureUnit, View.GONE);
        } else {
            ViewUtils.setViewVisibility(weatherTemperatureUnitRtl, View.GONE);
            ViewUtils.setViewVisibility(weatherTemperatureUnit, View.VISIBLE);
        }
    }

    @NonNull
    private OnNoRepeatClickListener getMoreLinkClickListener() {
        // Built once per listener. When a link is opened, it reads the adapter then and reports
        // the click with the opened link's name; with no adapter the report is dropped.
        PageLinkOpenCallback pageLinkOpenCallback = linkName -> {
            InfoFlowAdapterDelegate adapterDelegate = getNewsAdapter();
            if (adapterDelegate == null) {
                return;
            }
            BlockInstanceReport.weatherClickOrExposeReport(weatherBlockRecord, linkName, "click_report_type",
                    adapterDelegate.getChannelId());
        };

        return new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.i(TAG, "click weather hot zone");
                // Copied to a local so the check and the call use the same list even if setData
                // replaces the field.
                List<PageLink> curMoreLinkPageLinks = moreLinkPageLinks;
                if (curMoreLinkPageLinks == null || ListUtil.isEmpty(curMoreLinkPageLinks)) {
                    Logger.i(TAG, "curMoreLinkPageLinks is empty");
                    return;
                }
                // Without a callback the click does nothing.
                if (newsFeedCallback != null) {
                    newsFeedCallback.openValidPageLink(curMoreLinkPageLinks, pageLinkOpenCallback);
                }
            }
        };
    }

    @NonNull
    private OnNoRepeatClickListener getChangeCityClickListener() {
        return new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.i(TAG, "click change city button");
                InfoFlowAdapterDelegate infoFlowAdapterDelegate = getNewsAdapter();
                if (infoFlowAdapterDelegate == null) {
                    Logger.i(TAG, "infoFlowAdapterDelegate is empty");
                    return;
                }

                // Entering city management is refused while the header refresh runs, and in that
                // case no click report is sent.
                if (infoFlowAdapterDelegate.isHeaderRefreshing()) {
                    Logger.i(TAG, "isHeaderRefreshing, not enter cityManagement");
                    return;
                }
                infoFlowAdapterDelegate.enterCityManagement();
                LocalChannelReport.clickEventReport("1");
            }
        };
    }

    /**
     * Arabic and Farsi get the normal unit view even though they are right-to-left. Any other
     * locale gets the RTL-unit view exactly when isRtl is true. Example: a right-to-left locale
     * other than these two shows the RTL-unit view, while Arabic shows the normal one.
     */
    public void initTemperatureUnit() {
        if (RtlUtils.isArabic() || RtlUtils.isFarsi()) {
            updateTempUnitVisibility(false);
        } else {
            updateTempUnitVisibility(RtlUtils.isRtl());
        }
    }

    @Override
    protected void exposeInfoFlow(long exposeTimeInMilliSeconds) {
        // A stub card has no weather content, so no exposure is sent.
        if (isChangeCityStub) {
            return;
        }
        InfoFlowAdapterDelegate adapter = getNewsAdapter();
        if (adapter == null) {
            Logger.i(TAG, "adapter is null when expose info flow");
            return;
        }
        // The exposure carries no link name; the type string tells it apart from clicks.
        BlockInstanceReport.weatherClickOrExposeReport(weatherBlockRecord, null,
                "expose_report_type", adapter.getChannelId());
    }

    @Override
    protected boolean recordShowStartEvent() {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        weatherClickHotZone = findViewById(R.id.weather_click_hot_zone);
        weatherChangeCityBtn = findViewById(R.id.weather_change_city_button);
        singleChangeCityBtn = findViewById(R.id.single_change_city_button);
        weatherLayoutView = findViewById(R.id.weather_layout);
        initClickListeners();
    }

    @Override
    public void setData(@NonNull WeatherBlockRecord blockRecord, int index, @NonNull InfoFlowAdapterDelegate newsAdapter,
                        boolean forceUpdate) {
        // The record and callback are stored before the config check, so clicks use the new record
        // even when the config is null and the layout is left unchanged.
        super.setData(blockRecord, index, newsAdapter, forceUpdate);
        weatherBlockRecord = blockRecord;
        newsFeedCallback = newsAdapter.getOnNewsFeedCallback();
        WeatherConfig weatherConfig = blockRecord.getConfig();
        if (weatherConfig == null) {
            Logger.i(TAG, "weatherConfig is null");
            return;
        }

        setCardScenario(newsAdapter.getChannelPosition(), weatherConfig.getPageNumber());

        isChangeCityStub = weatherConfig.isChangeCityStub();
        if(!isChangeCityStub) {
            // Normal mode only: refresh the links, unit placement, texts and talkback from this
            // config.
            moreLinkPageLinks = WeatherDataUtils.getSortedPageLinkList(weatherConfig.getMoreLink());
            initTemperatureUnit();
            initDisplayDesc(weatherConfig);
            initTalkback(weatherConfig);
        }
        /* switch layout depends on stub or not */
        switchWeatherLayout();
    }

    @Override
    public void setChangeCityBtnVisibility(boolean isVisible) {
        needShowChangeCity = isVisible;
        View changeCityBtn = isChangeCityStub ? singleChangeCityBtn : weatherChangeCityBtn;
        ViewUtils.setViewVisibility(changeCityBtn, isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        /* 切换城市区域触发onNoRepeatClick */
    }
}
