package com.huawei.browser;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.browser.databinding.SpeechRecognizeLayoutBindingImpl;
import com.huawei.browser.databinding.UserBookshelfBriefItemBindingImpl;
import com.huawei.browser.databinding.SplashAdContainerBindingImpl;
import com.huawei.browser.databinding.UserBookshelfDetailItemBindingImpl;
import com.huawei.browser.databinding.StripLayoutBindingImpl;
import com.huawei.browser.databinding.UserCenterTabLayoutBindingImpl;
import com.huawei.browser.databinding.UserFastAppBindingImpl;
import com.huawei.browser.databinding.UserFastAppItemBindingImpl;
import com.huawei.browser.databinding.SubheaderTitleImagBindingImpl;
import com.huawei.browser.databinding.WebDownloadPopupBindingImpl;
import com.huawei.browser.databinding.SubheaderExpandBindingImpl;
import com.huawei.browser.databinding.WebDownloadPopupContentBindingImpl;
import com.huawei.browser.databinding.WebDownloadProgressLayoutBindingImpl;
import com.huawei.browser.databinding.SubheaderWithMoreIconSuperFontBindingImpl;
import com.huawei.browser.databinding.WebInfoLayoutBindingImpl;
import com.huawei.browser.databinding.SubpageFastAppItemBindingImpl;
import com.huawei.browser.databinding.WebInfoMenuLayoutBindingImpl;
import com.huawei.browser.databinding.SubpageFastAppLayoutBindingImpl;
import com.huawei.browser.databinding.WebPageLayoutBindingImpl;
import com.huawei.browser.databinding.SwitchSearchEngineViewBindingImpl;
import com.huawei.browser.databinding.WebPageLayoutStripBindingImpl;
import com.huawei.browser.databinding.SyncDataActivityBindingImpl;
import com.huawei.browser.databinding.WebPageLoadingContentBinding;
import com.huawei.browser.databinding.TabSwitcherBottomMenuLayoutBindingImpl;
import com.huawei.browser.databinding.WebappFloatNavbarBindingImpl;
import com.huawei.browser.databinding.TabSwitcherContainerBindingImpl;
import com.huawei.browser.databinding.WebappLayoutBindingImpl;
import com.huawei.browser.databinding.TalkbackTabItemBindingImpl;
import com.huawei.browser.databinding.SnackBarBindingImpl;
import com.huawei.browser.databinding.TalkbackTabSwitcherLayoutBindingImpl;
import com.huawei.browser.databinding.WebappSplashBindingImpl;
import com.huawei.browser.databinding.ToolbarStyleSettingBindingImpl;
import com.huawei.browser.databinding.WebpageShareLayoutBindingImpl;
import com.huawei.browser.databinding.TopPickCardsLayoutBindingImpl;
import com.huawei.browser.databinding.WisdomTipsCardBindingImpl;
import com.huawei.browser.databinding.MainMenuSettingItemBinding;
import com.huawei.browser.databinding.TranslateLanguageItemBindingImpl;
import com.huawei.browser.databinding.WisdomTipsDetailPageBindingImpl;
import com.huawei.browser.databinding.SmartTipContainerLayoutBinding2;
import com.huawei.browser.databinding.TranslateLangMenuLayoutBinding;
import com.huawei.browser.databinding.WisdomTipsDetailToolbarLayoutBindingImpl;
import com.huawei.browser.databinding.SmartTipItemBindingImpl2;
import com.huawei.browser.databinding.TranslatePopupMenuLayoutBindingImpl;
import com.huawei.browser.databinding.WebPageAgdSnackBarBinding;
import com.huawei.browser.databinding.TranslateSnackBarLayoutBindingImpl;
import com.huawei.browser.databinding.SnackBarContainerBinding;
import com.huawei.browser.databinding.UserAgreementBindingImpl;
import com.huawei.browser.databinding.SpeechRecognizeContentLayoutBindingImpl;
import com.huawei.browser.databinding.UserBookshelfAddItemBindingImpl;
import com.huawei.browser.databinding.SpeechRecognizeErrorBindingImpl;
import com.huawei.browser.databinding.UserBookshelfBindingImpl;
import com.huawei.browser.databinding.StripTabItemBindingImpl;
import com.huawei.browser.databinding.SubheaderTitleActionBindingImpl;
import com.huawei.browser.databinding.SubheaderWithMoreIconItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves data binding layouts of com.huawei.browser. getDataBinder turns a layout resource id
 * into an internal id, picks a helper by block of 50, then picks a binding class by exact tag
 * match. getLayoutId goes the other way, from a tag to a layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids used by INTERNAL_ID_LOOKUP and the helper switches. They start at 1 because 0 is
   * the value SparseIntArray reports for an absent key.
   */
  private static final int LAYOUT_APPPRIVACYPOPUPVIEW = 1;

  private static final int LAYOUT_BAIDUWEBSUGGESTION = 2;

  private static final int LAYOUT_BAIDUWEBSUGGESTIONITEMSCAN = 3;

  private static final int LAYOUT_BIDUWEBSUGGESTIONITEM = 4;

  private static final int LAYOUT_BOOKMARKDIALOGEDITORVIEW = 5;

  private static final int LAYOUT_BOOKMARKEDITLAYOUT = 6;

  private static final int LAYOUT_BOOKMARKITEM = 7;

  private static final int LAYOUT_BOOKMARKLAYOUT = 8;

  private static final int LAYOUT_BOOKMARKSEARCHACTIVITY = 9;

  private static final int LAYOUT_BOOKMARKSEARCHITEM = 10;

  /**
   * Maps a layout resource id to its internal id, 1 to 454. Only the internal id decides which
   * helper and which case build the binding.
   */
  private static final SparseIntArray INTERNAL_ID_LOOKUP;

  static {
    // The initial capacity of 454 matches the highest internal id, so that many entries fit
    // without the arrays regrowing.
    INTERNAL_ID_LOOKUP = new SparseIntArray(454);
  }

  /**
   * The map lives in a nested holder, so it is built when the holder is first used by getLayoutId,
   * not when DataBinderMapperImpl is loaded. Java class initialization also makes that build
   * happen once, even across threads.
   */
  private static class LayoutIdHolder {
    /**
     * Keys are layout tag strings of the "layout/<name>_0" form, and values are layout resource
     * ids. The capacity of 454 allows one entry per layout.
     */
    static final HashMap<String, Integer> _KEYS = new HashMap<String, Integer>(454);

  }

  /**
   * Handles internal ids 401 to 450. Each case accepts the view only if its tag is exactly the
   * expected "layout/<name>_0" string. Any other tag, including one for a different layout, throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
        case 401:
          // The literal is the receiver of equals, so a tag that is not a String fails the match
          // and reaches the throw below instead of raising a ClassCastException.
          if ("layout/smart_no_image_item_layout_0".equals(tag)) {
                // The binding class is fixed by the case, not derived from the tag text: here
                // smart_no_image_item_layout yields MainMenuSettingItemBinding. When a layout is
                // renamed, the tag literal and the message must change together, while the class
                // may stay.
                return new MainMenuSettingItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for smart_no_image_item_layout is invalid. Received: " + tag);
        case 402:
          if ("layout/smart_tip_container_layout_0".equals(tag)) {
                return new SmartTipContainerLayoutBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for smart_tip_container_layout is invalid. Received: " + tag);
        case 403:
          if ("layout/smart_tip_item_0".equals(tag)) {
                return new SmartTipItemBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for smart_tip_item is invalid. Received: " + tag);
        case 404:
          if ("layout/snack_bar_ag_info_view_0".equals(tag)) {
                return new WebPageAgdSnackBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for snack_bar_ag_info_view is invalid. Received: " + tag);
        case 405:
          if ("layout/snack_bar_container_layout_0".equals(tag)) {
                return new SnackBarContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for snack_bar_container_layout is invalid. Received: " + tag);
        case 406:
          if ("layout/speech_recognize_content_layout_0".equals(tag)) {
                return new SpeechRecognizeContentLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for speech_recognize_content_layout is invalid. Received: " + tag);
        case 407:
          if ("layout/speech_recognize_error_layout_0".equals(tag)) {
                return new SpeechRecognizeErrorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for speech_recognize_error_layout is invalid. Received: " + tag);
        case 408:
          if ("layout/speech_recognize_layout_0".equals(tag)) {
                return new SpeechRecognizeLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for speech_recognize_layout is invalid. Received: " + tag);
        case 409:
          if ("layout/splash_ad_container_0".equals(tag)) {
                return new SplashAdContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for splash_ad_container is invalid. Received: " + tag);
        case 410:
          if ("layout/strip_layout_0".equals(tag)) {
                return new StripLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for strip_layout is invalid. Received: " + tag);
        case 411:
          if ("layout/strip_tab_item_0".equals(tag)) {
                return new StripTabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for strip_tab_item is invalid. Received: " + tag);
        case 412:
          if ("layout/subheader_title_action_0".equals(tag)) {
                return new SubheaderTitleActionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_title_action is invalid. Received: " + tag);
        case 413:
          if ("layout/subheader_title_imag_0".equals(tag)) {
                return new SubheaderTitleImagBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_title_imag is invalid. Received: " + tag);
        case 414:
          if ("layout/subheader_with_expand_image_layout_0".equals(tag)) {
                return new SubheaderExpandBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_with_expand_image_layout is invalid. Received: " + tag);
        case 415:
          if ("layout/subheader_with_more_icon_0".equals(tag)) {
                return new SubheaderWithMoreIconItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_with_more_icon is invalid. Received: " + tag);
        case 416:
          if ("layout/subheader_with_more_icon_super_font_0".equals(tag)) {
                return new SubheaderWithMoreIconSuperFontBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subheader_with_more_icon_super_font is invalid. Received: " + tag);
        case 417:
          if ("layout/subpage_fast_app_item_0".equals(tag)) {
                return new SubpageFastAppItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subpage_fast_app_item is invalid. Received: " + tag);
        case 418:
          if ("layout/subpage_fast_app_layout_0".equals(tag)) {
                return new SubpageFastAppLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for subpage_fast_app_layout is invalid. Received: " + tag);
        case 419:
          if ("layout/switch_search_engine_view_0".equals(tag)) {
                return new SwitchSearchEngineViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for switch_search_engine_view is invalid. Received: " + tag);
        case 420:
          if ("layout/sync_data_activity_0".equals(tag)) {
                return new SyncDataActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for sync_data_activity is invalid. Received: " + tag);
        case 421:
          if ("layout/tab_switcher_bottom_menu_layout_0".equals(tag)) {
                return new TabSwitcherBottomMenuLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tab_switcher_bottom_menu_layout is invalid. Received: " + tag);
        case 422:
          if ("layout/tab_switcher_container_layout_0".equals(tag)) {
                return new TabSwitcherContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for tab_switcher_container_layout is invalid. Received: " + tag);
        case 423:
          if ("layout/talkback_tab_item_0".equals(tag)) {
                return new TalkbackTabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for talkback_tab_item is invalid. Received: " + tag);
        case 424:
          if ("layout/talkback_tab_switcher_layout_0".equals(tag)) {
                return new TalkbackTabSwitcherLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for talkback_tab_switcher_layout is invalid. Received: " + tag);
        case 425:
          if ("layout/toolbar_style_setting_activity_0".equals(tag)) {
                return new ToolbarStyleSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for toolbar_style_setting_activity is invalid. Received: " + tag);
        case 426:
          if ("layout/top_pick_cards_layout_0".equals(tag)) {
                return new TopPickCardsLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for top_pick_cards_layout is invalid. Received: " + tag);
        case 427:
          if ("layout/translate_language_item_0".equals(tag)) {
                return new TranslateLanguageItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_language_item is invalid. Received: " + tag);
        case 428:
          if ("layout/translate_more_lang_layout_0".equals(tag)) {
                return new TranslateLangMenuLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_more_lang_layout is invalid. Received: " + tag);
        case 429:
          if ("layout/translate_popup_menu_layout_0".equals(tag)) {
                return new TranslatePopupMenuLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_popup_menu_layout is invalid. Received: " + tag);
        case 430:
          if ("layout/translate_snack_bar_layout_0".equals(tag)) {
                return new TranslateSnackBarLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for translate_snack_bar_layout is invalid. Received: " + tag);
        case 431:
          if ("layout/user_agreement_activity_0".equals(tag)) {
                return new UserAgreementBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_agreement_activity is invalid. Received: " + tag);
        case 432:
          if ("layout/user_bookshelf_0".equals(tag)) {
                return new UserBookshelfBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf is invalid. Received: " + tag);
        case 433:
          if ("layout/user_bookshelf_add_item_0".equals(tag)) {
                return new UserBookshelfAddItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf_add_item is invalid. Received: " + tag);
        case 434:
          if ("layout/user_bookshelf_brief_item_0".equals(tag)) {
                return new UserBookshelfBriefItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf_brief_item is invalid. Received: " + tag);
        case 435:
          if ("layout/user_bookshelf_detail_item_0".equals(tag)) {
                return new UserBookshelfDetailItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_bookshelf_detail_item is invalid. Received: " + tag);
        case 436:
          if ("layout/user_center_tab_layout_0".equals(tag)) {
                return new UserCenterTabLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_center_tab_layout is invalid. Received: " + tag);
        case 437:
          if ("layout/user_fast_app_0".equals(tag)) {
                return new UserFastAppBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_fast_app is invalid. Received: " + tag);
        case 438:
          if ("layout/user_fast_app_item_0".equals(tag)) {
                return new UserFastAppItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for user_fast_app_item is invalid. Received: " + tag);
        case 439:
          if ("layout/web_download_popup_0".equals(tag)) {
                return new WebDownloadPopupBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_download_popup is invalid. Received: " + tag);
        case 440:
          if ("layout/web_download_popup_content_0".equals(tag)) {
                return new WebDownloadPopupContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_download_popup_content is invalid. Received: " + tag);
        case 441:
          if ("layout/web_download_progress_layout_0".equals(tag)) {
                return new WebDownloadProgressLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_download_progress_layout is invalid. Received: " + tag);
        case 442:
          if ("layout/web_info_layout_0".equals(tag)) {
                return new WebInfoLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_info_layout is invalid. Received: " + tag);
        case 443:
          if ("layout/web_info_menu_layout_0".equals(tag)) {
                return new WebInfoMenuLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_info_menu_layout is invalid. Received: " + tag);
        case 444:
          if ("layout/web_page_layout_0".equals(tag)) {
                return new WebPageLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_page_layout is invalid. Received: " + tag);
        case 445:
          if ("layout/web_page_layout_strip_0".equals(tag)) {
                return new WebPageLayoutStripBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for web_page_layout_strip is invalid. Received: " + tag);
        case 446:
          if ("layout/web_page_loading_view_0".equals(tag)) {
                return new WebPageLoadingContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for web_page_loading_view is invalid. Received: " + tag);
        case 447:
          if ("layout/webapp_float_navbar_layout_0".equals(tag)) {
                return new WebappFloatNavbarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_float_navbar_layout is invalid. Received: " + tag);
        case 448:
          if ("layout/webapp_layout_0".equals(tag)) {
                return new WebappLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_layout is invalid. Received: " + tag);
        case 449:
          if ("layout/webapp_snack_bar_view_0".equals(tag)) {
                return new SnackBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_snack_bar_view is invalid. Received: " + tag);
        case 450:
          if ("layout/webapp_splash_0".equals(tag)) {
                return new WebappSplashBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webapp_splash is invalid. Received: " + tag);
        // Ids outside 401 to 450 return null rather than throwing. Only a known id with a wrong
        // tag is an error.
        default:
            return null;
    }
  }

  /**
   * Handles internal ids 451 to 454, the last and partial block. Any other id returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding9(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
        case 451:
          if ("layout/webpage_share_layout_0".equals(tag)) {
                return new WebpageShareLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for webpage_share_layout is invalid. Received: " + tag);
        case 452:
          if ("layout/website_info_ad_filter_card_0".equals(tag)) {
                return new WisdomTipsCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for website_info_ad_filter_card is invalid. Received: " + tag);
        case 453:
          if ("layout/wisdom_tips_detail_page_layout_0".equals(tag)) {
                return new WisdomTipsDetailPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for wisdom_tips_detail_page_layout is invalid. Received: " + tag);
        case 454:
          if ("layout/wisdom_tips_detail_toolbar_layout_0".equals(tag)) {
                return new WisdomTipsDetailToolbarLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for wisdom_tips_detail_toolbar_layout is invalid. Received: " + tag);
        default:
            return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, which is why internal ids start at
    // 1: 0 can only mean the layout id is not one of this mapper's layouts.
    int localizedLayoutId = INTERNAL_ID_LOOKUP.get(layoutId);
    // An unknown layout id returns null without reading the tag, so a view of a layout this mapper
    // does not know is neither claimed nor rejected.
    if(localizedLayoutId > 0) {
        // The tag is checked before dispatch, so every helper may assume it is non-null. A view
        // with no tag fails here with RuntimeException, even when the layout id is known.
        final Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each helper handles a block of 50 internal ids.
        switch((localizedLayoutId - 1) / 50) {
            // Block index is (id - 1) / 50, so case 0 covers ids 1 to 50 and case 8 covers 401 to
            // 450. For example, id 403 gives 402 / 50 = 8 and id 451 gives 450 / 50 = 9. Without
            // the "- 1", id 450 would give 9, and helper 9 has no case for it, so it would return
            // null.
            case 0: {
                return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
            }
            case 1: {
                return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
            }
            case 2: {
                return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
            }
            case 3: {
                return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
            }
            case 4: {
                return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
            }
            case 5: {
                return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
            }
            case 6: {
                return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
            }
            case 7: {
                return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
            }
            case 8: {
                return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
            }
            case 9: {
                return internalGetViewDataBinding9(component, view, localizedLayoutId, tag);
            }
            // Internal ids above 500 have no helper and fall through to the null below.
            default:
                break;
        }
    }
    return null;
  }

  /**
   * Binding over several root views. A null or empty array returns null. Otherwise only views[0]
   * is inspected: a known layout whose first view has no tag throws, and in every other case the
   * result is null, since no helper is called here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  /**
   * Maps a root view tag back to a layout id. A null tag, or one not in the map, yields 0, the
   * same "no layout" value that INTERNAL_ID_LOOKUP reports. The null check on tmpVal keeps the
   * unboxing from throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder._KEYS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the holder's entry for localId as it is. No fallback value is substituted for an id it
   * does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdHolder._KEYS.get(localId);
    return tmpVal;
  }

  /**
   * Mappers of the library modules this app uses, one per module package. The capacity of 27
   * equals the number of add calls, so adding another module only grows the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.browser.directsearch.base.DataBinderMapperImpl());
    result.add(new com.huawei.browser.directsearch.filmtv.DataBinderMapperImpl());
    result.add(new com.huawei.browser.directsearch.questionanswer.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.comments.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.detailpage.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.webview.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.cache.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.subtabwidget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.state.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.accessibility.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.seekbar.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.viewpager.DataBinderMapperImpl());
    result.add(new com.huawei.litefeedskit.DataBinderMapperImpl());
    result.add(new com.huawei.litefeedskit.hybrid.DataBinderMapperImpl());
    return result;
  }
}
