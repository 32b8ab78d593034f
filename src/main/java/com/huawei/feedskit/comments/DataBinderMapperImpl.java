/*
 * Maps this module's 57 layout resources to their binding classes, and BR property ids to their
 * names. getLayoutId turns a view's tag string into an R.layout id. getDataBinder accepts such an
 * id with the root view, converts it into a local id from 1 to 57 through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on that local id, checks the tag against one exact string
 * and constructs the matching binding. Ids and tags not held here give 0 or null, and
 * collectDependencies lists mappers from 13 other packages. All tables are static, filled once by
 * static initializers and only read afterwards by the methods shown.
 */
package com.huawei.feedskit.comments;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.databinding.CommentsActivityCommentDetailLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentInputBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentMessageCenterBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsActivityCommentMessageDetailLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsAdCardLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentAreaLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentCardLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentCardReplyDescItemLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderNotNestedBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutNoColumnBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutWithColumnBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoCommentBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoConnectionBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailCardLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentDeletedBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentMessageAreaHeaderBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentMessageCenterAreaBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsCommentReplyAreaLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsComplaintItemLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsComplaintLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsDetailActionBarLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsLoadingWaitLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCardLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterActionbarLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterAllLoadedRecyclerviewItemBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadFailBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadingBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadmoreRecyclerviewItemBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoConnectionBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoMessageBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageCenterNotLoginBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageDetailAreaLoadingBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageDetailCardLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageDetailErrorNotePageBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageDetailUnderMaintenanceBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageDetailUnderMaintenanceLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsMessageNetNotConnectErrorPageBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsNewsAllLoadedRecyclerviewItemBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsNewsLoadmoreFootViewBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsNewsLoadmoreRecyclerviewItemBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsNewsNoCommentBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsNewsNotSupportBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsNewsSubHeaderBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsNoMessageBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentAreaLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentDetailAreaLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentInputLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentLayoutBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentLayoutAppbarBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsPopupCommentLoadFailBindingImpl;
import com.huawei.feedskit.comments.databinding.CommentsRepliesAllLoadedRecyclerviewItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance answers the same way from the static tables.
 * Layout resolution lives in getLayoutId and the two getDataBinder overloads, BR id resolution in
 * convertBrIdToString, and collectDependencies hands out further mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 57 with no gaps or repeats. They must stay above 0, because 0 is
   * what INTERNAL_LAYOUT_ID_LOOKUP returns for a key it does not hold, and getDataBinder reads 0
   * as "not one of ours". They must also be distinct: they are compile-time constants used as case
   * labels, so a repeated value fails to compile.
   */
  private static final int LAYOUT_COMMENTSACTIVITYCOMMENTDETAILLAYOUT = 1;

  private static final int LAYOUT_COMMENTSACTIVITYCOMMENTINPUT = 2;

  private static final int LAYOUT_COMMENTSACTIVITYCOMMENTMESSAGECENTER = 3;

  private static final int LAYOUT_COMMENTSACTIVITYCOMMENTMESSAGEDETAILLAYOUT = 4;

  private static final int LAYOUT_COMMENTSADCARDLAYOUT = 5;

  private static final int LAYOUT_COMMENTSCOMMENTAREALAYOUT = 6;

  private static final int LAYOUT_COMMENTSCOMMENTCARDLAYOUT = 7;

  private static final int LAYOUT_COMMENTSCOMMENTCARDREPLYDESCITEMLAYOUT = 8;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREAHEADER = 9;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREAHEADERNOTNESTED = 10;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREALAYOUT = 11;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREALOADFAIL = 12;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREALOADING = 13;

  /**
   * Ids 14, 15 and 57 belong to the three nav bar variants of the comment detail area. Only 14 and
   * 15 are adjacent, because the no-column variant is numbered last and not next to its
   * name-mates.
   */
  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUT = 14;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUTWITHCOLUMN = 15;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREANOCOMMENT = 16;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREANOCONNECTION = 17;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILCARDLAYOUT = 18;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILERRORCOMMENTDELETED = 19;

  private static final int LAYOUT_COMMENTSCOMMENTDETAILERRORCOMMENTFORBIDDEN = 20;

  private static final int LAYOUT_COMMENTSCOMMENTMESSAGEAREAHEADER = 21;

  private static final int LAYOUT_COMMENTSCOMMENTMESSAGECENTERAREA = 22;

  private static final int LAYOUT_COMMENTSCOMMENTREPLYAREALAYOUT = 23;

  private static final int LAYOUT_COMMENTSCOMPLAINTITEMLAYOUT = 24;

  private static final int LAYOUT_COMMENTSCOMPLAINTLAYOUT = 25;

  private static final int LAYOUT_COMMENTSDETAILACTIONBARLAYOUT = 26;

  private static final int LAYOUT_COMMENTSLOADINGWAITLAYOUT = 27;

  private static final int LAYOUT_COMMENTSMESSAGECARDLAYOUT = 28;

  private static final int LAYOUT_COMMENTSMESSAGECENTERACTIONBARLAYOUT = 29;

  private static final int LAYOUT_COMMENTSMESSAGECENTERALLLOADEDRECYCLERVIEWITEM = 30;

  private static final int LAYOUT_COMMENTSMESSAGECENTERLOADFAIL = 31;

  private static final int LAYOUT_COMMENTSMESSAGECENTERLOADING = 32;

  private static final int LAYOUT_COMMENTSMESSAGECENTERLOADMORERECYCLERVIEWITEM = 33;

  private static final int LAYOUT_COMMENTSMESSAGECENTERNOCONNECTION = 34;

  private static final int LAYOUT_COMMENTSMESSAGECENTERNOMESSAGE = 35;

  private static final int LAYOUT_COMMENTSMESSAGECENTERNOTLOGIN = 36;

  private static final int LAYOUT_COMMENTSMESSAGEDETAILAREALOADING = 37;

  private static final int LAYOUT_COMMENTSMESSAGEDETAILCARDLAYOUT = 38;

  private static final int LAYOUT_COMMENTSMESSAGEDETAILERRORNOTEPAGE = 39;

  /**
   * Ids 40 and 41 differ only by the _layout suffix of their resource names. Each has its own tag
   * string and binding class, and the exact tag comparison in getDataBinder keeps them apart.
   */
  private static final int LAYOUT_COMMENTSMESSAGEDETAILUNDERMAINTENANCE = 40;

  private static final int LAYOUT_COMMENTSMESSAGEDETAILUNDERMAINTENANCELAYOUT = 41;

  private static final int LAYOUT_COMMENTSMESSAGENETNOTCONNECTERRORPAGE = 42;

  private static final int LAYOUT_COMMENTSNEWSALLLOADEDRECYCLERVIEWITEM = 43;

  private static final int LAYOUT_COMMENTSNEWSLOADMOREFOOTVIEW = 44;

  private static final int LAYOUT_COMMENTSNEWSLOADMORERECYCLERVIEWITEM = 45;

  private static final int LAYOUT_COMMENTSNEWSNOCOMMENT = 46;

  private static final int LAYOUT_COMMENTSNEWSNOTSUPPORT = 47;

  private static final int LAYOUT_COMMENTSNEWSSUBHEADER = 48;

  /**
   * Ids 1 to 49 follow the alphabetical order of the layout names. The ids from 50 on do not keep
   * that order.
   */
  private static final int LAYOUT_COMMENTSNOMESSAGE = 49;

  /**
   * The popup comment layouts follow with ids 51 to 56.
   */
  private static final int LAYOUT_COMMENTSREPLIESALLLOADEDRECYCLERVIEWITEM = 50;

  private static final int LAYOUT_COMMENTSPOPUPCOMMENTAREALAYOUT = 51;

  private static final int LAYOUT_COMMENTSPOPUPCOMMENTDETAILAREALAYOUT = 52;

  private static final int LAYOUT_COMMENTSPOPUPCOMMENTINPUTLAYOUT = 53;

  private static final int LAYOUT_COMMENTSPOPUPCOMMENTLAYOUT = 54;

  private static final int LAYOUT_COMMENTSPOPUPCOMMENTLAYOUTAPPBAR = 55;

  private static final int LAYOUT_COMMENTSPOPUPCOMMENTLOADFAIL = 56;

  /**
   * The nav bar without column that the popup comment detail area includes.
   */
  private static final int LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUTNOCOLUMN = 57;

  /**
   * Keyed by R.layout resource id, with the local id above as the value. The 56 is only a starting
   * capacity, one below the entry count. Extra entries still fit because the array grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put binds one R.layout id to the local id of the same name. SparseIntArray keeps its
    // keys sorted for binary search, so the order of these puts does not change lookups. A key put
    // twice would keep only its later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_activity_comment_detail_layout, LAYOUT_COMMENTSACTIVITYCOMMENTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_activity_comment_input, LAYOUT_COMMENTSACTIVITYCOMMENTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_activity_comment_message_center, LAYOUT_COMMENTSACTIVITYCOMMENTMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_activity_comment_message_detail_layout, LAYOUT_COMMENTSACTIVITYCOMMENTMESSAGEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_ad_card_layout, LAYOUT_COMMENTSADCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_area_layout, LAYOUT_COMMENTSCOMMENTAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_card_layout, LAYOUT_COMMENTSCOMMENTCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_card_reply_desc_item_layout, LAYOUT_COMMENTSCOMMENTCARDREPLYDESCITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_header, LAYOUT_COMMENTSCOMMENTDETAILAREAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_header_not_nested, LAYOUT_COMMENTSCOMMENTDETAILAREAHEADERNOTNESTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_layout, LAYOUT_COMMENTSCOMMENTDETAILAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_load_fail, LAYOUT_COMMENTSCOMMENTDETAILAREALOADFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_loading, LAYOUT_COMMENTSCOMMENTDETAILAREALOADING);
    // Together with the put at the end of this block, these two lines give three nav bar keys that
    // map to 14, 15 and 57.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_nav_bar_layout, LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_nav_bar_layout_with_column, LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUTWITHCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_no_comment, LAYOUT_COMMENTSCOMMENTDETAILAREANOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_no_connection, LAYOUT_COMMENTSCOMMENTDETAILAREANOCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_card_layout, LAYOUT_COMMENTSCOMMENTDETAILCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_error_comment_deleted, LAYOUT_COMMENTSCOMMENTDETAILERRORCOMMENTDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_error_comment_forbidden, LAYOUT_COMMENTSCOMMENTDETAILERRORCOMMENTFORBIDDEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_message_area_header, LAYOUT_COMMENTSCOMMENTMESSAGEAREAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_message_center_area, LAYOUT_COMMENTSCOMMENTMESSAGECENTERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_reply_area_layout, LAYOUT_COMMENTSCOMMENTREPLYAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_complaint_item_layout, LAYOUT_COMMENTSCOMPLAINTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_complaint_layout, LAYOUT_COMMENTSCOMPLAINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_detail_action_bar_layout, LAYOUT_COMMENTSDETAILACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_loading_wait_layout, LAYOUT_COMMENTSLOADINGWAITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_card_layout, LAYOUT_COMMENTSMESSAGECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_actionbar_layout, LAYOUT_COMMENTSMESSAGECENTERACTIONBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_all_loaded_recyclerview_item, LAYOUT_COMMENTSMESSAGECENTERALLLOADEDRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_load_fail, LAYOUT_COMMENTSMESSAGECENTERLOADFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_loading, LAYOUT_COMMENTSMESSAGECENTERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_loadmore_recyclerview_item, LAYOUT_COMMENTSMESSAGECENTERLOADMORERECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_no_connection, LAYOUT_COMMENTSMESSAGECENTERNOCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_no_message, LAYOUT_COMMENTSMESSAGECENTERNOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_center_not_login, LAYOUT_COMMENTSMESSAGECENTERNOTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_detail_area_loading, LAYOUT_COMMENTSMESSAGEDETAILAREALOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_detail_card_layout, LAYOUT_COMMENTSMESSAGEDETAILCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_detail_error_note_page, LAYOUT_COMMENTSMESSAGEDETAILERRORNOTEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_detail_under_maintenance, LAYOUT_COMMENTSMESSAGEDETAILUNDERMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_detail_under_maintenance_layout, LAYOUT_COMMENTSMESSAGEDETAILUNDERMAINTENANCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_message_net_not_connect_error_page, LAYOUT_COMMENTSMESSAGENETNOTCONNECTERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_news_all_loaded_recyclerview_item, LAYOUT_COMMENTSNEWSALLLOADEDRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_news_loadmore_foot_view, LAYOUT_COMMENTSNEWSLOADMOREFOOTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_news_loadmore_recyclerview_item, LAYOUT_COMMENTSNEWSLOADMORERECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_news_no_comment, LAYOUT_COMMENTSNEWSNOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_news_not_support, LAYOUT_COMMENTSNEWSNOTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_news_sub_header, LAYOUT_COMMENTSNEWSSUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_no_message, LAYOUT_COMMENTSNOMESSAGE);
    // Entry 50 is put before the popup entries 51 to 56, and entry 57 comes last. Lookups go by
    // key, so this order only affects reading.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_replies_all_loaded_recyclerview_item, LAYOUT_COMMENTSREPLIESALLLOADEDRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_popup_comment_area_layout, LAYOUT_COMMENTSPOPUPCOMMENTAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_popup_comment_detail_area_layout, LAYOUT_COMMENTSPOPUPCOMMENTDETAILAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_popup_comment_input_layout, LAYOUT_COMMENTSPOPUPCOMMENTINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_popup_comment_layout, LAYOUT_COMMENTSPOPUPCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_popup_comment_layout_appbar, LAYOUT_COMMENTSPOPUPCOMMENTLAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_popup_comment_load_fail, LAYOUT_COMMENTSPOPUPCOMMENTLOADFAIL);
    // Without this put, getDataBinder would look up 0 for the no-column nav bar id and return
    // null, even though a case for 57 exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_comment_detail_area_nav_bar_layout_no_column, LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUTNOCOLUMN);
  }

  /**
   * Builds a new list with 13 new mapper instances on every call. Nothing is cached, so a caller
   * can keep or change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 equals the number of adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The first entry is the androidx base adapters mapper. The remaining 12 come from com.huawei
    // packages, and the list keeps the order in which they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.common.base.DataBinderMapperImpl());
    result.add(new com.huawei.feedskit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.bindingadapters.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.databinding.recyclerview.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.event.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.accessibility.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.core.DataBinderMapperImpl());
    result.add(new com.huawei.hicloud.widget.databinding.nightmode.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reads InnerBrLookup, whose first access initializes that nested class and fills its table. Ids
   * 0 to 22 give names, and 0 gives "_all". Any other id, including a negative one, gives null,
   * because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Two-step dispatch: the R.layout id becomes a local id, and the local id selects one of 57
   * cases. Example: R.layout.comments_news_sub_header maps to 48. Case
   * LAYOUT_COMMENTSNEWSSUBHEADER then requires the tag "layout/comments_news_sub_header_0" and on
   * a match returns a new CommentsNewsSubHeaderBindingImpl built from bindingComponent and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // layoutId is the R.layout resource id, the same value getLayoutId returns for a tag. R.layout
    // values are not used as case labels here; the lookup turns them into the constants 1 to 57,
    // which are.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this branch reads view. For an unlisted id the method returns null without calling
    // view.getTag, so view is never dereferenced on that path.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case. It is compared with String literals, so a
      // tag of any other type never matches and reaches the throw of its case.
      final Object tag = view.getTag();
      // A missing tag on a listed layout ends in an exception, not a null return. As a result, a
      // null result from this overload only ever means that the layout id is not listed.
      if(tag == null) {
        // This message does not name the layout. The per-case messages below do name it, once a
        // tag is present.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns or throws, so no case falls through to the next. All 57 local ids
      // that the lookup can produce have a case here, so none of them reaches the final return
      // null.
      switch(localizedLayoutId) {
        // Every case has the same shape. It holds one exact tag, written as "layout/" plus the
        // layout name plus "_0". If the tag equals it, the case returns a new binding of the
        // matching class; otherwise it throws IllegalArgumentException naming the layout and
        // echoing the received tag.
        case  LAYOUT_COMMENTSACTIVITYCOMMENTDETAILLAYOUT: {
          // The literal is the receiver of equals, so the tag object's own equals plays no part in
          // deciding the match.
          if ("layout/comments_activity_comment_detail_layout_0".equals(tag)) {
            return new CommentsActivityCommentDetailLayoutBindingImpl(bindingComponent, view);
          }
          // Example: a view that reaches local id 1 but carries the tag
          // "layout/comments_activity_comment_input_0" lands here and throws. No cross-check picks
          // the binding that the tag names instead.
          throw new IllegalArgumentException("The tag for comments_activity_comment_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSACTIVITYCOMMENTINPUT: {
          if ("layout/comments_activity_comment_input_0".equals(tag)) {
            return new CommentsActivityCommentInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_activity_comment_input is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSACTIVITYCOMMENTMESSAGECENTER: {
          if ("layout/comments_activity_comment_message_center_0".equals(tag)) {
            return new CommentsActivityCommentMessageCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_activity_comment_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSACTIVITYCOMMENTMESSAGEDETAILLAYOUT: {
          if ("layout/comments_activity_comment_message_detail_layout_0".equals(tag)) {
            return new CommentsActivityCommentMessageDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_activity_comment_message_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSADCARDLAYOUT: {
          if ("layout/comments_ad_card_layout_0".equals(tag)) {
            return new CommentsAdCardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_ad_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTAREALAYOUT: {
          if ("layout/comments_comment_area_layout_0".equals(tag)) {
            return new CommentsCommentAreaLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTCARDLAYOUT: {
          if ("layout/comments_comment_card_layout_0".equals(tag)) {
            return new CommentsCommentCardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTCARDREPLYDESCITEMLAYOUT: {
          if ("layout/comments_comment_card_reply_desc_item_layout_0".equals(tag)) {
            return new CommentsCommentCardReplyDescItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_card_reply_desc_item_layout is invalid. Received: " + tag);
        }
        // The header and its not_nested variant have ids 9 and 10 and separate tag strings. The
        // check is exact equality, not a prefix match, so the not_nested tag fails here and this
        // tag fails in case 10.
        case  LAYOUT_COMMENTSCOMMENTDETAILAREAHEADER: {
          if ("layout/comments_comment_detail_area_header_0".equals(tag)) {
            return new CommentsCommentDetailAreaHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILAREAHEADERNOTNESTED: {
          if ("layout/comments_comment_detail_area_header_not_nested_0".equals(tag)) {
            return new CommentsCommentDetailAreaHeaderNotNestedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_header_not_nested is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILAREALAYOUT: {
          if ("layout/comments_comment_detail_area_layout_0".equals(tag)) {
            return new CommentsCommentDetailAreaLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILAREALOADFAIL: {
          if ("layout/comments_comment_detail_area_load_fail_0".equals(tag)) {
            return new CommentsCommentDetailAreaLoadFailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_load_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILAREALOADING: {
          if ("layout/comments_comment_detail_area_loading_0".equals(tag)) {
            return new CommentsCommentDetailAreaLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_loading is invalid. Received: " + tag);
        }
        // Case 14 accepts only the plain nav bar tag. The with-column and no-column variants are
        // handled by cases 15 and 57, each with its own tag.
        case  LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUT: {
          if ("layout/comments_comment_detail_area_nav_bar_layout_0".equals(tag)) {
            return new CommentsCommentDetailAreaNavBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_nav_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUTWITHCOLUMN: {
          if ("layout/comments_comment_detail_area_nav_bar_layout_with_column_0".equals(tag)) {
            return new CommentsCommentDetailAreaNavBarLayoutWithColumnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_nav_bar_layout_with_column is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILAREANOCOMMENT: {
          if ("layout/comments_comment_detail_area_no_comment_0".equals(tag)) {
            return new CommentsCommentDetailAreaNoCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_no_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILAREANOCONNECTION: {
          if ("layout/comments_comment_detail_area_no_connection_0".equals(tag)) {
            return new CommentsCommentDetailAreaNoConnectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_no_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILCARDLAYOUT: {
          if ("layout/comments_comment_detail_card_layout_0".equals(tag)) {
            return new CommentsCommentDetailCardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILERRORCOMMENTDELETED: {
          if ("layout/comments_comment_detail_error_comment_deleted_0".equals(tag)) {
            return new CommentsCommentDetailErrorCommentDeletedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_error_comment_deleted is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTDETAILERRORCOMMENTFORBIDDEN: {
          if ("layout/comments_comment_detail_error_comment_forbidden_0".equals(tag)) {
            return new CommentsCommentDetailErrorCommentForbiddenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_error_comment_forbidden is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTMESSAGEAREAHEADER: {
          if ("layout/comments_comment_message_area_header_0".equals(tag)) {
            return new CommentsCommentMessageAreaHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_message_area_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTMESSAGECENTERAREA: {
          if ("layout/comments_comment_message_center_area_0".equals(tag)) {
            return new CommentsCommentMessageCenterAreaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_message_center_area is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMMENTREPLYAREALAYOUT: {
          if ("layout/comments_comment_reply_area_layout_0".equals(tag)) {
            return new CommentsCommentReplyAreaLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_reply_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMPLAINTITEMLAYOUT: {
          if ("layout/comments_complaint_item_layout_0".equals(tag)) {
            return new CommentsComplaintItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_complaint_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSCOMPLAINTLAYOUT: {
          if ("layout/comments_complaint_layout_0".equals(tag)) {
            return new CommentsComplaintLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_complaint_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSDETAILACTIONBARLAYOUT: {
          if ("layout/comments_detail_action_bar_layout_0".equals(tag)) {
            return new CommentsDetailActionBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_detail_action_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSLOADINGWAITLAYOUT: {
          if ("layout/comments_loading_wait_layout_0".equals(tag)) {
            return new CommentsLoadingWaitLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_loading_wait_layout is invalid. Received: " + tag);
        }
        // The message card at 28 and the message detail card at 38 are separate layouts with
        // separate bindings, and neither case accepts the other's tag.
        case  LAYOUT_COMMENTSMESSAGECARDLAYOUT: {
          if ("layout/comments_message_card_layout_0".equals(tag)) {
            return new CommentsMessageCardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERACTIONBARLAYOUT: {
          if ("layout/comments_message_center_actionbar_layout_0".equals(tag)) {
            return new CommentsMessageCenterActionbarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_actionbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERALLLOADEDRECYCLERVIEWITEM: {
          if ("layout/comments_message_center_all_loaded_recyclerview_item_0".equals(tag)) {
            return new CommentsMessageCenterAllLoadedRecyclerviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_all_loaded_recyclerview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERLOADFAIL: {
          if ("layout/comments_message_center_load_fail_0".equals(tag)) {
            return new CommentsMessageCenterLoadFailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_load_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERLOADING: {
          if ("layout/comments_message_center_loading_0".equals(tag)) {
            return new CommentsMessageCenterLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERLOADMORERECYCLERVIEWITEM: {
          if ("layout/comments_message_center_loadmore_recyclerview_item_0".equals(tag)) {
            return new CommentsMessageCenterLoadmoreRecyclerviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_loadmore_recyclerview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERNOCONNECTION: {
          if ("layout/comments_message_center_no_connection_0".equals(tag)) {
            return new CommentsMessageCenterNoConnectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_no_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERNOMESSAGE: {
          if ("layout/comments_message_center_no_message_0".equals(tag)) {
            return new CommentsMessageCenterNoMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_no_message is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGECENTERNOTLOGIN: {
          if ("layout/comments_message_center_not_login_0".equals(tag)) {
            return new CommentsMessageCenterNotLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_center_not_login is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGEDETAILAREALOADING: {
          if ("layout/comments_message_detail_area_loading_0".equals(tag)) {
            return new CommentsMessageDetailAreaLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_detail_area_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGEDETAILCARDLAYOUT: {
          if ("layout/comments_message_detail_card_layout_0".equals(tag)) {
            return new CommentsMessageDetailCardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_detail_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGEDETAILERRORNOTEPAGE: {
          if ("layout/comments_message_detail_error_note_page_0".equals(tag)) {
            return new CommentsMessageDetailErrorNotePageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_detail_error_note_page is invalid. Received: " + tag);
        }
        // Cases 40 and 41 differ by the _layout suffix.
        // "layout/comments_message_detail_under_maintenance_0" matches only here, because case 41
        // expects the longer string ending in _layout_0.
        case  LAYOUT_COMMENTSMESSAGEDETAILUNDERMAINTENANCE: {
          if ("layout/comments_message_detail_under_maintenance_0".equals(tag)) {
            return new CommentsMessageDetailUnderMaintenanceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_detail_under_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGEDETAILUNDERMAINTENANCELAYOUT: {
          if ("layout/comments_message_detail_under_maintenance_layout_0".equals(tag)) {
            return new CommentsMessageDetailUnderMaintenanceLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_detail_under_maintenance_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSMESSAGENETNOTCONNECTERRORPAGE: {
          if ("layout/comments_message_net_not_connect_error_page_0".equals(tag)) {
            return new CommentsMessageNetNotConnectErrorPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_message_net_not_connect_error_page is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSNEWSALLLOADEDRECYCLERVIEWITEM: {
          if ("layout/comments_news_all_loaded_recyclerview_item_0".equals(tag)) {
            return new CommentsNewsAllLoadedRecyclerviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_news_all_loaded_recyclerview_item is invalid. Received: " + tag);
        }
        // Case 44, the foot view, and case 45, the recyclerview item, are two distinct load-more
        // layouts. Each binding is chosen only by its own tag.
        case  LAYOUT_COMMENTSNEWSLOADMOREFOOTVIEW: {
          if ("layout/comments_news_loadmore_foot_view_0".equals(tag)) {
            return new CommentsNewsLoadmoreFootViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_news_loadmore_foot_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSNEWSLOADMORERECYCLERVIEWITEM: {
          if ("layout/comments_news_loadmore_recyclerview_item_0".equals(tag)) {
            return new CommentsNewsLoadmoreRecyclerviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_news_loadmore_recyclerview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSNEWSNOCOMMENT: {
          if ("layout/comments_news_no_comment_0".equals(tag)) {
            return new CommentsNewsNoCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_news_no_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSNEWSNOTSUPPORT: {
          if ("layout/comments_news_not_support_0".equals(tag)) {
            return new CommentsNewsNotSupportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_news_not_support is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSNEWSSUBHEADER: {
          if ("layout/comments_news_sub_header_0".equals(tag)) {
            return new CommentsNewsSubHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_news_sub_header is invalid. Received: " + tag);
        }
        // Case 49 is the plain no_message layout. The message center's no_message layout is case
        // 35 with a longer tag, so the two never share a binding.
        case  LAYOUT_COMMENTSNOMESSAGE: {
          if ("layout/comments_no_message_0".equals(tag)) {
            return new CommentsNoMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_no_message is invalid. Received: " + tag);
        }
        // This is a third all-loaded item, after case 30 for the message center and case 43 for
        // news, and it needs its own exact tag like the others.
        case  LAYOUT_COMMENTSREPLIESALLLOADEDRECYCLERVIEWITEM: {
          if ("layout/comments_replies_all_loaded_recyclerview_item_0".equals(tag)) {
            return new CommentsRepliesAllLoadedRecyclerviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_replies_all_loaded_recyclerview_item is invalid. Received: " + tag);
        }
        // Cases 51 to 56 cover the popup layouts. Case 52, for the popup detail area, is separate
        // from case 11, for the plain detail area, and each checks its own tag.
        case  LAYOUT_COMMENTSPOPUPCOMMENTAREALAYOUT: {
          if ("layout/comments_popup_comment_area_layout_0".equals(tag)) {
            return new CommentsPopupCommentAreaLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_popup_comment_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSPOPUPCOMMENTDETAILAREALAYOUT: {
          if ("layout/comments_popup_comment_detail_area_layout_0".equals(tag)) {
            return new CommentsPopupCommentDetailAreaLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_popup_comment_detail_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSPOPUPCOMMENTINPUTLAYOUT: {
          if ("layout/comments_popup_comment_input_layout_0".equals(tag)) {
            return new CommentsPopupCommentInputLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_popup_comment_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSPOPUPCOMMENTLAYOUT: {
          if ("layout/comments_popup_comment_layout_0".equals(tag)) {
            return new CommentsPopupCommentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_popup_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSPOPUPCOMMENTLAYOUTAPPBAR: {
          if ("layout/comments_popup_comment_layout_appbar_0".equals(tag)) {
            return new CommentsPopupCommentLayoutAppbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_popup_comment_layout_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSPOPUPCOMMENTLOADFAIL: {
          if ("layout/comments_popup_comment_load_fail_0".equals(tag)) {
            return new CommentsPopupCommentLoadFailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_popup_comment_load_fail is invalid. Received: " + tag);
        }
        // Case 57 comes last in the switch, matching its place after the popup group in the
        // constants and in both lookup tables.
        case  LAYOUT_COMMENTSCOMMENTDETAILAREANAVBARLAYOUTNOCOLUMN: {
          if ("layout/comments_comment_detail_area_nav_bar_layout_no_column_0".equals(tag)) {
            return new CommentsCommentDetailAreaNavBarLayoutNoColumnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comments_comment_detail_area_nav_bar_layout_no_column is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 57 in INTERNAL_LAYOUT_ID_LOOKUP. Every
    // listed id either returns a binding or throws before this line.
    return null;
  }

  /**
   * Resolves a tag through InnerLayoutIdLookup, whose first access fills that table. Example:
   * "layout/comments_no_message_0" gives R.layout.comments_no_message. getDataBinder maps that
   * value to 49 and, given a view with the same tag, returns a CommentsNoMessageBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the table is touched. A call with a null tag therefore never
    // initializes InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The lookup is by exact string. A tag with another suffix such as _1, or with different
    // letter case, is not a key and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer throws
    // NullPointerException. An unknown tag gives 0, which is no resource id, so passing it on to
    // getDataBinder yields null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout whose root is given as several views. For a listed layout it only checks
   * that the first view has a tag. No branch here constructs a binding, so every path that does
   * not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checking for null and zero length first keeps views[0] below from throwing
    // NullPointerException or ArrayIndexOutOfBoundsException. Such inputs give null for any layout
    // id.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same mapping as in the single-view overload. An unlisted id skips the tag check
    // and returns null without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unlisted ids and for listed ids whose first view has a tag.
    return null;
  }

  /**
   * The names of BR ids 0 to 22 sit in a nested class, so this table is built on the first call to
   * convertBrIdToString rather than when the outer class loads. The JVM runs the static block once
   * per class loader.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 23 equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 maps to "_all". Ids 1 to 22 follow the names in ascending character order, which is
      // why commentType, with its upper-case T, comes before commentsNotSupportString.
      sKeys.put(0, "_all");
      sKeys.put(1, "commentAdClickCallback");
      sKeys.put(2, "commentInfo");
      sKeys.put(3, "commentType");
      sKeys.put(4, "commentsNotSupportString");
      sKeys.put(5, "fontSizeScaleFactor");
      sKeys.put(6, "footGoneUnless");
      sKeys.put(7, "footProgressGoneUnless");
      sKeys.put(8, "gone");
      // gone at 8 and goneUnless at 9 are distinct names with distinct ids, like footGoneUnless
      // and footProgressGoneUnless at 6 and 7. convertBrIdToString returns exactly the name stored
      // under the id it is given.
      sKeys.put(9, "goneUnless");
      sKeys.put(10, "isMessageReply");
      // isNightMode at 11 and nightMode at 16 are two separate entries, so the two ids resolve to
      // different strings.
      sKeys.put(11, "isNightMode");
      sKeys.put(12, "isSupportExpand");
      sKeys.put(13, "messageDetailInfoVo");
      sKeys.put(14, "messageInfo");
      sKeys.put(15, "needMarginBottom");
      sKeys.put(16, "nightMode");
      sKeys.put(17, "replyAreaViewModel");
      sKeys.put(18, "replyItemInfo");
      sKeys.put(19, "status");
      sKeys.put(20, "statusBarHeight");
      sKeys.put(21, "uiChangeViewModel");
      // viewModel, at 22, is the highest id, so convertBrIdToString(23) returns null.
      sKeys.put(22, "viewModel");
    }
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder. Each key is exactly the literal tested
   * in one switch case, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * that case's local id. Being nested, the table is filled only on the first getLayoutId call
   * with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 56 is rounded up to a 64-slot table. At the default load factor of
     * 0.75, the resize threshold is 48, so the 49th of the 57 puts triggers one resize to 128
     * slots.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // This key and the literal in case 1 of getDataBinder must stay identical. A view whose tag
      // is found here is next checked against that literal, and any difference makes getDataBinder
      // throw IllegalArgumentException for it.
      sKeys.put("layout/comments_activity_comment_detail_layout_0", R.layout.comments_activity_comment_detail_layout);
      sKeys.put("layout/comments_activity_comment_input_0", R.layout.comments_activity_comment_input);
      sKeys.put("layout/comments_activity_comment_message_center_0", R.layout.comments_activity_comment_message_center);
      sKeys.put("layout/comments_activity_comment_message_detail_layout_0", R.layout.comments_activity_comment_message_detail_layout);
      sKeys.put("layout/comments_ad_card_layout_0", R.layout.comments_ad_card_layout);
      sKeys.put("layout/comments_comment_area_layout_0", R.layout.comments_comment_area_layout);
      sKeys.put("layout/comments_comment_card_layout_0", R.layout.comments_comment_card_layout);
      sKeys.put("layout/comments_comment_card_reply_desc_item_layout_0", R.layout.comments_comment_card_reply_desc_item_layout);
      sKeys.put("layout/comments_comment_detail_area_header_0", R.layout.comments_comment_detail_area_header);
      sKeys.put("layout/comments_comment_detail_area_header_not_nested_0", R.layout.comments_comment_detail_area_header_not_nested);
      sKeys.put("layout/comments_comment_detail_area_layout_0", R.layout.comments_comment_detail_area_layout);
      sKeys.put("layout/comments_comment_detail_area_load_fail_0", R.layout.comments_comment_detail_area_load_fail);
      sKeys.put("layout/comments_comment_detail_area_loading_0", R.layout.comments_comment_detail_area_loading);
      sKeys.put("layout/comments_comment_detail_area_nav_bar_layout_0", R.layout.comments_comment_detail_area_nav_bar_layout);
      sKeys.put("layout/comments_comment_detail_area_nav_bar_layout_with_column_0", R.layout.comments_comment_detail_area_nav_bar_layout_with_column);
      sKeys.put("layout/comments_comment_detail_area_no_comment_0", R.layout.comments_comment_detail_area_no_comment);
      sKeys.put("layout/comments_comment_detail_area_no_connection_0", R.layout.comments_comment_detail_area_no_connection);
      sKeys.put("layout/comments_comment_detail_card_layout_0", R.layout.comments_comment_detail_card_layout);
      sKeys.put("layout/comments_comment_detail_error_comment_deleted_0", R.layout.comments_comment_detail_error_comment_deleted);
      sKeys.put("layout/comments_comment_detail_error_comment_forbidden_0", R.layout.comments_comment_detail_error_comment_forbidden);
      sKeys.put("layout/comments_comment_message_area_header_0", R.layout.comments_comment_message_area_header);
      sKeys.put("layout/comments_comment_message_center_area_0", R.layout.comments_comment_message_center_area);
      sKeys.put("layout/comments_comment_reply_area_layout_0", R.layout.comments_comment_reply_area_layout);
      sKeys.put("layout/comments_complaint_item_layout_0", R.layout.comments_complaint_item_layout);
      sKeys.put("layout/comments_complaint_layout_0", R.layout.comments_complaint_layout);
      sKeys.put("layout/comments_detail_action_bar_layout_0", R.layout.comments_detail_action_bar_layout);
      sKeys.put("layout/comments_loading_wait_layout_0", R.layout.comments_loading_wait_layout);
      sKeys.put("layout/comments_message_card_layout_0", R.layout.comments_message_card_layout);
      sKeys.put("layout/comments_message_center_actionbar_layout_0", R.layout.comments_message_center_actionbar_layout);
      sKeys.put("layout/comments_message_center_all_loaded_recyclerview_item_0", R.layout.comments_message_center_all_loaded_recyclerview_item);
      sKeys.put("layout/comments_message_center_load_fail_0", R.layout.comments_message_center_load_fail);
      sKeys.put("layout/comments_message_center_loading_0", R.layout.comments_message_center_loading);
      sKeys.put("layout/comments_message_center_loadmore_recyclerview_item_0", R.layout.comments_message_center_loadmore_recyclerview_item);
      sKeys.put("layout/comments_message_center_no_connection_0", R.layout.comments_message_center_no_connection);
      sKeys.put("layout/comments_message_center_no_message_0", R.layout.comments_message_center_no_message);
      sKeys.put("layout/comments_message_center_not_login_0", R.layout.comments_message_center_not_login);
      sKeys.put("layout/comments_message_detail_area_loading_0", R.layout.comments_message_detail_area_loading);
      sKeys.put("layout/comments_message_detail_card_layout_0", R.layout.comments_message_detail_card_layout);
      sKeys.put("layout/comments_message_detail_error_note_page_0", R.layout.comments_message_detail_error_note_page);
      sKeys.put("layout/comments_message_detail_under_maintenance_0", R.layout.comments_message_detail_under_maintenance);
      sKeys.put("layout/comments_message_detail_under_maintenance_layout_0", R.layout.comments_message_detail_under_maintenance_layout);
      sKeys.put("layout/comments_message_net_not_connect_error_page_0", R.layout.comments_message_net_not_connect_error_page);
      sKeys.put("layout/comments_news_all_loaded_recyclerview_item_0", R.layout.comments_news_all_loaded_recyclerview_item);
      sKeys.put("layout/comments_news_loadmore_foot_view_0", R.layout.comments_news_loadmore_foot_view);
      sKeys.put("layout/comments_news_loadmore_recyclerview_item_0", R.layout.comments_news_loadmore_recyclerview_item);
      sKeys.put("layout/comments_news_no_comment_0", R.layout.comments_news_no_comment);
      sKeys.put("layout/comments_news_not_support_0", R.layout.comments_news_not_support);
      sKeys.put("layout/comments_news_sub_header_0", R.layout.comments_news_sub_header);
      sKeys.put("layout/comments_no_message_0", R.layout.comments_no_message);
      // The replies entry comes before the popup entries here as well. In a HashMap the put order
      // has no effect on lookups.
      sKeys.put("layout/comments_replies_all_loaded_recyclerview_item_0", R.layout.comments_replies_all_loaded_recyclerview_item);
      sKeys.put("layout/comments_popup_comment_area_layout_0", R.layout.comments_popup_comment_area_layout);
      sKeys.put("layout/comments_popup_comment_detail_area_layout_0", R.layout.comments_popup_comment_detail_area_layout);
      sKeys.put("layout/comments_popup_comment_input_layout_0", R.layout.comments_popup_comment_input_layout);
      sKeys.put("layout/comments_popup_comment_layout_0", R.layout.comments_popup_comment_layout);
      sKeys.put("layout/comments_popup_comment_layout_appbar_0", R.layout.comments_popup_comment_layout_appbar);
      sKeys.put("layout/comments_popup_comment_load_fail_0", R.layout.comments_popup_comment_load_fail);
      // The no-column nav bar tag is the last of the 57 keys, and its put is one of those made
      // after the resize described above.
      sKeys.put("layout/comments_comment_detail_area_nav_bar_layout_no_column_0", R.layout.comments_comment_detail_area_nav_bar_layout_no_column);
    }
  }
}
