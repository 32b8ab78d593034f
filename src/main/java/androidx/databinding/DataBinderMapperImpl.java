/*
 * Builds the app-wide binding mapper by handing one mapper per project module and library to the
 * merged mapper it extends. When a layout is inflated or a tag or BR id must be resolved, the
 * merged mapper asks these mappers in the order they were added and uses the first non-null
 * answer. So every layout the app binds must be known to one of them.
 */
package androidx.databinding;

/**
 * The app's mapper: the browser's mapper with the modules it depends on, and the mappers of the
 * other project modules, each held once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code inside androidx.databinding can create this mapper, and all
   * registration is done here before the instance can be used for any lookup.
   */
  DataBinderMapperImpl() {
    // Added first, so the browser's own layouts are matched before those of any other module.
    addMapper(new com.huawei.browser.DataBinderMapperImpl());
    // This mapper answers null or 0 to every query, so lookups pass straight on to the next
    // registered mapper.
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.huawei.browser.directsearch.base.DataBinderMapperImpl());
    addMapper(new com.huawei.browser.directsearch.filmtv.DataBinderMapperImpl());
    addMapper(new com.huawei.browser.directsearch.questionanswer.DataBinderMapperImpl());
    addMapper(new com.huawei.feedskit.DataBinderMapperImpl());
    addMapper(new com.huawei.feedskit.comments.DataBinderMapperImpl());
    addMapper(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    addMapper(new com.huawei.feedskit.detailpage.DataBinderMapperImpl());
    addMapper(new com.huawei.feedskit.webview.DataBinderMapperImpl());
    addMapper(new com.huawei.feedskit.widget.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.cache.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.databinding.subtabwidget.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.framework.cache.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.framework.state.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.system.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.widget.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.widget.databinding.accessibility.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.widget.databinding.recyclerview.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.widget.databinding.seekbar.DataBinderMapperImpl());
    addMapper(new com.huawei.hicloud.widget.databinding.viewpager.DataBinderMapperImpl());
    addMapper(new com.huawei.litefeedskit.DataBinderMapperImpl());
    addMapper(new com.huawei.litefeedskit.hybrid.DataBinderMapperImpl());
  }
}
