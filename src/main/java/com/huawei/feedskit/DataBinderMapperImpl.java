/*
 * Turns Android layout resource ids and root-view tags into the binding objects for this module's
 * 29 layouts, for the AndroidX data binding library. In the forward path, either getDataBinder
 * overload maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant. It
 * then checks the root view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding class. getLayoutId goes the other way, from a tag string back to the resource
 * id, while convertBrIdToString turns numeric bindable-property ids into names. All tables are
 * static, filled once during class initialization and only read afterwards.
 */
package com.huawei.feedskit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.databinding.FeedskitCbgComplaintActivityBindingImpl;
import com.huawei.feedskit.databinding.FeedskitChannelItemBindingImpl;
import com.huawei.feedskit.databinding.FeedskitCommentItemAdBigpicBindingImpl;
import com.huawei.feedskit.databinding.FeedskitCommentItemAdBindingImpl;
import com.huawei.feedskit.databinding.FeedskitDefaultNewsFeedDetailLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitDetailPageVideoViewBindingImpl;
import com.huawei.feedskit.databinding.FeedskitEbookLoadingViewBindingImpl;
import com.huawei.feedskit.databinding.FeedskitErrorPageBindingImpl;
import com.huawei.feedskit.databinding.FeedskitH5NewsListLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitHotlistItemBindingImpl;
import com.huawei.feedskit.databinding.FeedskitHotlistLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitLoadingProgressbarBindingImpl;
import com.huawei.feedskit.databinding.FeedskitMusicPendantLoadingTabBindingImpl;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailFontSizeMenuLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailMenuLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailNavBarLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitNovelTabLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutChinaBindingImpl;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutDownloadBtnChinaBindingImpl;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutDownloadBtnNewBindingImpl;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutNewBindingImpl;
import com.huawei.feedskit.databinding.FeedskitPushNewsFeedDetailLayoutBindingImpl;
import com.huawei.feedskit.databinding.FeedskitPushNewsFeedHeaderBindingImpl;
import com.huawei.feedskit.databinding.FeedskitThirdHotListReadMoreBindingImpl;
import com.huawei.feedskit.databinding.FeedskitVideoBottomBarBindingImpl;
import com.huawei.feedskit.databinding.FeedskitVideoBottomBarOverseaBindingImpl;
import com.huawei.feedskit.databinding.FeedskitVideoNoSourceBottomBarBindingImpl;
import com.huawei.feedskit.databinding.FeedskitVideoTabLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same; every answer comes from the
 * static tables and the nested lookup holders below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so 0 has to
   * stay free to mean "not one of this module's layouts". Each constant from 1 to 29 is used both
   * as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a switch label in getDataBinder.
   */
  private static final int LAYOUT_FEEDSKITCBGCOMPLAINTACTIVITY = 1;

  private static final int LAYOUT_FEEDSKITCHANNELITEM = 2;

  private static final int LAYOUT_FEEDSKITCOMMENTITEMAD = 3;

  private static final int LAYOUT_FEEDSKITCOMMENTITEMADBIGPIC = 4;

  private static final int LAYOUT_FEEDSKITDEFAULTNEWSFEEDDETAILLAYOUT = 5;

  private static final int LAYOUT_FEEDSKITDETAILPAGEVIDEOVIEW = 6;

  private static final int LAYOUT_FEEDSKITEBOOKLOADINGVIEW = 7;

  private static final int LAYOUT_FEEDSKITERRORPAGE = 8;

  private static final int LAYOUT_FEEDSKITH5NEWSLISTLAYOUT = 9;

  private static final int LAYOUT_FEEDSKITHOTLISTITEM = 10;

  private static final int LAYOUT_FEEDSKITHOTLISTLAYOUT = 11;

  private static final int LAYOUT_FEEDSKITLOADINGPROGRESSBAR = 12;

  private static final int LAYOUT_FEEDSKITMUSICPENDANTLOADINGTAB = 13;

  private static final int LAYOUT_FEEDSKITNEWSFEEDDETAILFONTSIZEMENULAYOUT = 14;

  private static final int LAYOUT_FEEDSKITNEWSFEEDDETAILLAYOUT = 15;

  private static final int LAYOUT_FEEDSKITNEWSFEEDDETAILMENULAYOUT = 16;

  private static final int LAYOUT_FEEDSKITNEWSFEEDDETAILNAVBARLAYOUT = 17;

  private static final int LAYOUT_FEEDSKITNOVELTABLAYOUT = 18;

  private static final int LAYOUT_FEEDSKITPPSAPPADLAYOUTCHINA = 19;

  private static final int LAYOUT_FEEDSKITPPSAPPADLAYOUTDOWNLOADBTNCHINA = 20;

  private static final int LAYOUT_FEEDSKITPPSAPPADLAYOUTDOWNLOADBTNNEW = 21;

  private static final int LAYOUT_FEEDSKITPPSAPPADLAYOUTNEW = 22;

  private static final int LAYOUT_FEEDSKITPUSHNEWSFEEDDETAILLAYOUT = 23;

  private static final int LAYOUT_FEEDSKITPUSHNEWSFEEDHEADER = 24;

  private static final int LAYOUT_FEEDSKITTHIRDHOTLISTREADMORE = 25;

  private static final int LAYOUT_FEEDSKITVIDEOBOTTOMBAR = 26;

  private static final int LAYOUT_FEEDSKITVIDEOBOTTOMBAROVERSEA = 27;

  private static final int LAYOUT_FEEDSKITVIDEONOSOURCEBOTTOMBAR = 28;

  private static final int LAYOUT_FEEDSKITVIDEOTABLAYOUT = 29;

  /**
   * Maps a resource id to its local constant. The initial capacity of 29 equals the number of
   * entries put below, so no resizing happens while the table is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Adding a layout means four coordinated edits: a new constant, a put here, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. If the put here is left out, the
    // lookup returns 0 and getDataBinder silently returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_cbg_complaint_activity, LAYOUT_FEEDSKITCBGCOMPLAINTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_channel_item, LAYOUT_FEEDSKITCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_comment_item_ad, LAYOUT_FEEDSKITCOMMENTITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_comment_item_ad_bigpic, LAYOUT_FEEDSKITCOMMENTITEMADBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_default_news_feed_detail_layout, LAYOUT_FEEDSKITDEFAULTNEWSFEEDDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_detail_page_video_view, LAYOUT_FEEDSKITDETAILPAGEVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_ebook_loading_view, LAYOUT_FEEDSKITEBOOKLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_error_page, LAYOUT_FEEDSKITERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_h5_news_list_layout, LAYOUT_FEEDSKITH5NEWSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_hotlist_item, LAYOUT_FEEDSKITHOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_hotlist_layout, LAYOUT_FEEDSKITHOTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_loading_progressbar, LAYOUT_FEEDSKITLOADINGPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_music_pendant_loading_tab, LAYOUT_FEEDSKITMUSICPENDANTLOADINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_news_feed_detail_font_size_menu_layout, LAYOUT_FEEDSKITNEWSFEEDDETAILFONTSIZEMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_news_feed_detail_layout, LAYOUT_FEEDSKITNEWSFEEDDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_news_feed_detail_menu_layout, LAYOUT_FEEDSKITNEWSFEEDDETAILMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_news_feed_detail_nav_bar_layout, LAYOUT_FEEDSKITNEWSFEEDDETAILNAVBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_novel_tab_layout, LAYOUT_FEEDSKITNOVELTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_china, LAYOUT_FEEDSKITPPSAPPADLAYOUTCHINA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_download_btn_china, LAYOUT_FEEDSKITPPSAPPADLAYOUTDOWNLOADBTNCHINA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_download_btn_new, LAYOUT_FEEDSKITPPSAPPADLAYOUTDOWNLOADBTNNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_new, LAYOUT_FEEDSKITPPSAPPADLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_push_news_feed_detail_layout, LAYOUT_FEEDSKITPUSHNEWSFEEDDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_push_news_feed_header, LAYOUT_FEEDSKITPUSHNEWSFEEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_third_hot_list_read_more, LAYOUT_FEEDSKITTHIRDHOTLISTREADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_video_bottom_bar, LAYOUT_FEEDSKITVIDEOBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_video_bottom_bar_oversea, LAYOUT_FEEDSKITVIDEOBOTTOMBAROVERSEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_video_no_source_bottom_bar, LAYOUT_FEEDSKITVIDEONOSOURCEBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huawei.feedskit.R.layout.feedskit_video_tab_layout, LAYOUT_FEEDSKITVIDEOTABLAYOUT);
  }

  /**
   * Returns a fresh list of fresh mapper instances on every call. The instances carry no state
   * from this class, so callers may keep or discard them freely.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 matches the 18 add calls that follow, so the list never grows past its first
    // allocation.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.comments.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.detailpage.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.webview.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.cache.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.state.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.accessibility.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseArray.get yields null for a key it does not hold. For example, 0 gives "_all", 40 gives
   * "viewModel", and 41 or any negative id gives null. The first call here also triggers
   * initialization of InnerBrLookup, so that table is built lazily.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Single-root variant. Three outcomes are possible: a new binding when both the id and the tag
   * match, null when the layout id is not in this module's table, or an exception when the id is
   * known but the tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Worked case: passing R.layout.feedskit_error_page yields 8, which leads to the
    // LAYOUT_FEEDSKITERRORPAGE branch. Any other resource id yields the SparseIntArray default of
    // 0, skips the whole block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. Because of this, a foreign
      // layout with no tag still gets null and not an exception.
      final Object tag = view.getTag();
      // A known layout whose root lost its tag is treated as a hard error, not as "unknown". The
      // view must be the root inflated from the matching layout, with its tag intact.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. The tag must equal "layout/<layout name>_0" exactly,
      // compared with String.equals on the literal, so a non-String tag never matches. On a
      // mismatch, an IllegalArgumentException reports the tag that was actually received.
      switch(localizedLayoutId) {
        // Example of the pattern: local id 1 together with tag
        // "layout/feedskit_cbg_complaint_activity_0" builds
        // FeedskitCbgComplaintActivityBindingImpl. The same id with any other tag throws.
        case  LAYOUT_FEEDSKITCBGCOMPLAINTACTIVITY: {
          if ("layout/feedskit_cbg_complaint_activity_0".equals(tag)) {
            return new FeedskitCbgComplaintActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_cbg_complaint_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITCHANNELITEM: {
          if ("layout/feedskit_channel_item_0".equals(tag)) {
            return new FeedskitChannelItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_channel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITCOMMENTITEMAD: {
          if ("layout/feedskit_comment_item_ad_0".equals(tag)) {
            return new FeedskitCommentItemAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_comment_item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITCOMMENTITEMADBIGPIC: {
          if ("layout/feedskit_comment_item_ad_bigpic_0".equals(tag)) {
            return new FeedskitCommentItemAdBigpicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_comment_item_ad_bigpic is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITDEFAULTNEWSFEEDDETAILLAYOUT: {
          if ("layout/feedskit_default_news_feed_detail_layout_0".equals(tag)) {
            return new FeedskitDefaultNewsFeedDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_default_news_feed_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITDETAILPAGEVIDEOVIEW: {
          if ("layout/feedskit_detail_page_video_view_0".equals(tag)) {
            return new FeedskitDetailPageVideoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_detail_page_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITEBOOKLOADINGVIEW: {
          if ("layout/feedskit_ebook_loading_view_0".equals(tag)) {
            return new FeedskitEbookLoadingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_ebook_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITERRORPAGE: {
          if ("layout/feedskit_error_page_0".equals(tag)) {
            return new FeedskitErrorPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_error_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITH5NEWSLISTLAYOUT: {
          if ("layout/feedskit_h5_news_list_layout_0".equals(tag)) {
            return new FeedskitH5NewsListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_h5_news_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITHOTLISTITEM: {
          if ("layout/feedskit_hotlist_item_0".equals(tag)) {
            return new FeedskitHotlistItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_hotlist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITHOTLISTLAYOUT: {
          if ("layout/feedskit_hotlist_layout_0".equals(tag)) {
            return new FeedskitHotlistLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_hotlist_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITLOADINGPROGRESSBAR: {
          if ("layout/feedskit_loading_progressbar_0".equals(tag)) {
            return new FeedskitLoadingProgressbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_loading_progressbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITMUSICPENDANTLOADINGTAB: {
          if ("layout/feedskit_music_pendant_loading_tab_0".equals(tag)) {
            return new FeedskitMusicPendantLoadingTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_music_pendant_loading_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITNEWSFEEDDETAILFONTSIZEMENULAYOUT: {
          if ("layout/feedskit_news_feed_detail_font_size_menu_layout_0".equals(tag)) {
            return new FeedskitNewsFeedDetailFontSizeMenuLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_news_feed_detail_font_size_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITNEWSFEEDDETAILLAYOUT: {
          if ("layout/feedskit_news_feed_detail_layout_0".equals(tag)) {
            return new FeedskitNewsFeedDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_news_feed_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITNEWSFEEDDETAILMENULAYOUT: {
          if ("layout/feedskit_news_feed_detail_menu_layout_0".equals(tag)) {
            return new FeedskitNewsFeedDetailMenuLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_news_feed_detail_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITNEWSFEEDDETAILNAVBARLAYOUT: {
          if ("layout/feedskit_news_feed_detail_nav_bar_layout_0".equals(tag)) {
            return new FeedskitNewsFeedDetailNavBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_news_feed_detail_nav_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITNOVELTABLAYOUT: {
          if ("layout/feedskit_novel_tab_layout_0".equals(tag)) {
            return new FeedskitNovelTabLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_novel_tab_layout is invalid. Received: " + tag);
        }
        // The four pps_app_ad layouts, cases 19 to 22, each need their own distinct tag. A view
        // inflated from the china variant is rejected by the new variant's case, because the tag
        // string differs.
        case  LAYOUT_FEEDSKITPPSAPPADLAYOUTCHINA: {
          if ("layout/feedskit_pps_app_ad_layout_china_0".equals(tag)) {
            return new FeedskitPpsAppAdLayoutChinaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_pps_app_ad_layout_china is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITPPSAPPADLAYOUTDOWNLOADBTNCHINA: {
          if ("layout/feedskit_pps_app_ad_layout_download_btn_china_0".equals(tag)) {
            return new FeedskitPpsAppAdLayoutDownloadBtnChinaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_pps_app_ad_layout_download_btn_china is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITPPSAPPADLAYOUTDOWNLOADBTNNEW: {
          if ("layout/feedskit_pps_app_ad_layout_download_btn_new_0".equals(tag)) {
            return new FeedskitPpsAppAdLayoutDownloadBtnNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_pps_app_ad_layout_download_btn_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITPPSAPPADLAYOUTNEW: {
          if ("layout/feedskit_pps_app_ad_layout_new_0".equals(tag)) {
            return new FeedskitPpsAppAdLayoutNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_pps_app_ad_layout_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITPUSHNEWSFEEDDETAILLAYOUT: {
          if ("layout/feedskit_push_news_feed_detail_layout_0".equals(tag)) {
            return new FeedskitPushNewsFeedDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_push_news_feed_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITPUSHNEWSFEEDHEADER: {
          if ("layout/feedskit_push_news_feed_header_0".equals(tag)) {
            return new FeedskitPushNewsFeedHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_push_news_feed_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITTHIRDHOTLISTREADMORE: {
          if ("layout/feedskit_third_hot_list_read_more_0".equals(tag)) {
            return new FeedskitThirdHotListReadMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_third_hot_list_read_more is invalid. Received: " + tag);
        }
        // This case and the next two wrap the single view in a one-element array, because these
        // three binding classes take a View array. They are the only layouts the array overload of
        // getDataBinder also accepts.
        case  LAYOUT_FEEDSKITVIDEOBOTTOMBAR: {
          if ("layout/feedskit_video_bottom_bar_0".equals(tag)) {
            return new FeedskitVideoBottomBarBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for feedskit_video_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITVIDEOBOTTOMBAROVERSEA: {
          if ("layout/feedskit_video_bottom_bar_oversea_0".equals(tag)) {
            return new FeedskitVideoBottomBarOverseaBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for feedskit_video_bottom_bar_oversea is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITVIDEONOSOURCEBOTTOMBAR: {
          if ("layout/feedskit_video_no_source_bottom_bar_0".equals(tag)) {
            return new FeedskitVideoNoSourceBottomBarBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for feedskit_video_no_source_bottom_bar is invalid. Received: " + tag);
        }
        // Case 29 is the last entry and takes the plain single-view constructor like most other
        // cases. Because the switch has no default, a local id with no case would fall through to
        // return null.
        case  LAYOUT_FEEDSKITVIDEOTABLAYOUT: {
          if ("layout/feedskit_video_tab_layout_0".equals(tag)) {
            return new FeedskitVideoTabLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feedskit_video_tab_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // returns or throws inside its case. Null here signals that this mapper does not know the
    // layout.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. For example, "layout/feedskit_video_tab_layout_0"
   * returns R.layout.feedskit_video_tab_layout, while a null tag, an unknown string or a tag with
   * a different suffix all return 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This early return keeps a null tag away from the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The ternary checks for null before unboxing,
    // which prevents a NullPointerException and maps the missing case to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. It handles only the three video bottom bar layouts. Any other id,
   * including the 26 layouts accepted by the single-view overload, leaves the switch without a
   * match and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always a valid
    // index.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-to-local translation as the single-view overload; for example,
    // R.layout.feedskit_video_bottom_bar maps to 26.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. Tags on views[1] and beyond are not inspected here,
      // and the whole array is passed on to the binding constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged first root throws, even
        // when other roots in the array carry tags.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FEEDSKITVIDEOBOTTOMBAR: {
          // The tag must still end in "_0", the same string the single-view overload expects for
          // this layout.
          if ("layout/feedskit_video_bottom_bar_0".equals(tag)) {
            return new FeedskitVideoBottomBarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for feedskit_video_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDSKITVIDEOBOTTOMBAROVERSEA: {
          if ("layout/feedskit_video_bottom_bar_oversea_0".equals(tag)) {
            return new FeedskitVideoBottomBarOverseaBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for feedskit_video_bottom_bar_oversea is invalid. Received: " + tag);
        }
        // The no-source bottom bar follows the same rule:
        // "layout/feedskit_video_no_source_bottom_bar_0" on views[0] builds the binding from all
        // given views, and any other tag throws with the received value.
        case  LAYOUT_FEEDSKITVIDEONOSOURCEBOTTOMBAR: {
          if ("layout/feedskit_video_no_source_bottom_bar_0".equals(tag)) {
            return new FeedskitVideoNoSourceBottomBarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for feedskit_video_no_source_bottom_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for null or empty input, for ids outside this module's table, and for known ids
    // other than the three handled above.
    return null;
  }

  /**
   * Holder class for the property-name table. It is initialized on first access from
   * convertBrIdToString, so the 41 strings are built only when a name is actually requested.
   */
  private static class InnerBrLookup {
    /**
     * Keys run without gaps from 0 to 40; the capacity of 41 matches that count. Index 0 is
     * "_all", and the remaining names are sorted alphabetically, which ties each number to a name
     * by position.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionBarColorResId");
      sKeys.put(2, "applyScenario");
      sKeys.put(3, "backgroundColorResId");
      sKeys.put(4, "bottomBarHeight");
      sKeys.put(5, "commentAdClickCallback");
      sKeys.put(6, "commentInfo");
      sKeys.put(7, "commentType");
      sKeys.put(8, "commentsNotSupportString");
      sKeys.put(9, "darkMode");
      sKeys.put(10, "errorPageMode");
      sKeys.put(11, "followDarkMode");
      sKeys.put(12, "fontSizeScaleFactor");
      sKeys.put(13, "footGoneUnless");
      sKeys.put(14, "footProgressGoneUnless");
      sKeys.put(15, "gone");
      sKeys.put(16, "goneUnless");
      sKeys.put(17, "hotListRecord");
      sKeys.put(18, "hotListViewModel");
      sKeys.put(19, "infoFlowView");
      sKeys.put(20, "isMessageReply");
      sKeys.put(21, "isNightMode");
      sKeys.put(22, "isShowLeftNavigationView");
      sKeys.put(23, "isStatusBarShow");
      sKeys.put(24, "isSupportExpand");
      sKeys.put(25, "isWideScreen");
      sKeys.put(26, "layoutState");
      sKeys.put(27, "loadingAndErrorPageViewModel");
      sKeys.put(28, "messageDetailInfoVo");
      sKeys.put(29, "messageInfo");
      sKeys.put(30, "needMarginBottom");
      sKeys.put(31, "nightMode");
      sKeys.put(32, "novelTabViewModel");
      sKeys.put(33, "pageType");
      sKeys.put(34, "replyAreaViewModel");
      sKeys.put(35, "replyItemInfo");
      sKeys.put(36, "status");
      sKeys.put(37, "statusBarHeight");
      sKeys.put(38, "uiChangeViewModel");
      sKeys.put(39, "videoTabViewModel");
      sKeys.put(40, "viewModel");
    }
  }

  /**
   * Holder class for tag-to-resource lookups, built on the first getLayoutId call. It covers the
   * same 29 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings that
   * getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its keys have to stay identical to the tag literals in the getDataBinder switches. If one
     * side is edited without the other, getLayoutId returns 0 for a tag that getDataBinder would
     * accept, or the reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every key follows the pattern "layout/" + layout name + "_0", and every value is the
      // matching resource id. No two keys share a value, so the mapping can be inverted without
      // loss.
      sKeys.put("layout/feedskit_cbg_complaint_activity_0", com.huawei.feedskit.R.layout.feedskit_cbg_complaint_activity);
      sKeys.put("layout/feedskit_channel_item_0", com.huawei.feedskit.R.layout.feedskit_channel_item);
      sKeys.put("layout/feedskit_comment_item_ad_0", com.huawei.feedskit.R.layout.feedskit_comment_item_ad);
      sKeys.put("layout/feedskit_comment_item_ad_bigpic_0", com.huawei.feedskit.R.layout.feedskit_comment_item_ad_bigpic);
      sKeys.put("layout/feedskit_default_news_feed_detail_layout_0", com.huawei.feedskit.R.layout.feedskit_default_news_feed_detail_layout);
      sKeys.put("layout/feedskit_detail_page_video_view_0", com.huawei.feedskit.R.layout.feedskit_detail_page_video_view);
      sKeys.put("layout/feedskit_ebook_loading_view_0", com.huawei.feedskit.R.layout.feedskit_ebook_loading_view);
      sKeys.put("layout/feedskit_error_page_0", com.huawei.feedskit.R.layout.feedskit_error_page);
      sKeys.put("layout/feedskit_h5_news_list_layout_0", com.huawei.feedskit.R.layout.feedskit_h5_news_list_layout);
      sKeys.put("layout/feedskit_hotlist_item_0", com.huawei.feedskit.R.layout.feedskit_hotlist_item);
      sKeys.put("layout/feedskit_hotlist_layout_0", com.huawei.feedskit.R.layout.feedskit_hotlist_layout);
      sKeys.put("layout/feedskit_loading_progressbar_0", com.huawei.feedskit.R.layout.feedskit_loading_progressbar);
      sKeys.put("layout/feedskit_music_pendant_loading_tab_0", com.huawei.feedskit.R.layout.feedskit_music_pendant_loading_tab);
      sKeys.put("layout/feedskit_news_feed_detail_font_size_menu_layout_0", com.huawei.feedskit.R.layout.feedskit_news_feed_detail_font_size_menu_layout);
      sKeys.put("layout/feedskit_news_feed_detail_layout_0", com.huawei.feedskit.R.layout.feedskit_news_feed_detail_layout);
      sKeys.put("layout/feedskit_news_feed_detail_menu_layout_0", com.huawei.feedskit.R.layout.feedskit_news_feed_detail_menu_layout);
      sKeys.put("layout/feedskit_news_feed_detail_nav_bar_layout_0", com.huawei.feedskit.R.layout.feedskit_news_feed_detail_nav_bar_layout);
      sKeys.put("layout/feedskit_novel_tab_layout_0", com.huawei.feedskit.R.layout.feedskit_novel_tab_layout);
      sKeys.put("layout/feedskit_pps_app_ad_layout_china_0", com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_china);
      sKeys.put("layout/feedskit_pps_app_ad_layout_download_btn_china_0", com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_download_btn_china);
      sKeys.put("layout/feedskit_pps_app_ad_layout_download_btn_new_0", com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_download_btn_new);
      sKeys.put("layout/feedskit_pps_app_ad_layout_new_0", com.huawei.feedskit.R.layout.feedskit_pps_app_ad_layout_new);
      sKeys.put("layout/feedskit_push_news_feed_detail_layout_0", com.huawei.feedskit.R.layout.feedskit_push_news_feed_detail_layout);
      sKeys.put("layout/feedskit_push_news_feed_header_0", com.huawei.feedskit.R.layout.feedskit_push_news_feed_header);
      sKeys.put("layout/feedskit_third_hot_list_read_more_0", com.huawei.feedskit.R.layout.feedskit_third_hot_list_read_more);
      sKeys.put("layout/feedskit_video_bottom_bar_0", com.huawei.feedskit.R.layout.feedskit_video_bottom_bar);
      sKeys.put("layout/feedskit_video_bottom_bar_oversea_0", com.huawei.feedskit.R.layout.feedskit_video_bottom_bar_oversea);
      sKeys.put("layout/feedskit_video_no_source_bottom_bar_0", com.huawei.feedskit.R.layout.feedskit_video_no_source_bottom_bar);
      // The last entry, feedskit_video_tab_layout, brings the count to 29, in line with
      // LAYOUT_FEEDSKITVIDEOTABLAYOUT = 29 and the capacities given above.
      sKeys.put("layout/feedskit_video_tab_layout_0", com.huawei.feedskit.R.layout.feedskit_video_tab_layout);
    }
  }
}
