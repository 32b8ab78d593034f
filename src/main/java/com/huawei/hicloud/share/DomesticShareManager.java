/*
 * Builds a row of five share items (Weixin friends, Weixin moments, QQ, Qzone, More) and sends the
 * entity's content to the tapped target, picking the send path by its ShareType. share() sets
 * mContext, inflates the layout, gets the item views from initShareView and then attaches click
 * listeners, so every send path relies on the context set there. Weixin text and webpage sends go
 * through Share2WeChat.getWXApi(). QQ and Qzone webpage sends and Qzone text sends go through
 * ShareQQActivity with a Bundle. Image sends, QQ text and the More item start ACTION_SEND chooser
 * intents. mShareTheme and mMenuWidth record the last entity shown, so initShareView can keep item
 * views it already built.
 */
package com.huawei.hicloud.share;

import com.huawei.hicloud.sharebase.ShareTheme;
import com.huawei.hicloud.sharebase.ShareToType;
import com.huawei.hicloud.sharebase.ShareType;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.BitmapUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.PackageUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.widget.databinding.utils.AccessibilityUtil;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext is inherited from BaseShareManager and is replaced on each share() call, so all private
 * send methods act on the context of the most recent share().
 */
public class DomesticShareManager extends BaseShareManager {
    /**
     * dialog share item num
     */
    public static final int DOMESTIC_SHARE_ICON_NUM = 5;

    private static final String TAG = "DomesticShareManager";

    private static final String WEIXIN_PACKAGE_NAME = "com.tencent.mm";

    /**
     * Used as nodeName for the moments item; it chooses the "weixinmoments" URL keys and is the
     * activity targeted for image shares.
     */
    private static final String WEIXIN_SHARE_TO_TIME_LINE_NAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * Used as nodeName for the friends item; shareToWeixin treats any nodeName other than the
     * timeline one as a chat share and uses the "wechat" URL keys.
     */
    private static final String WEIXIN_SHARE_TO_CONTACT_NAME = "com.tencent.mm.ui.tools.ShareImgUI";

    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    /**
     * QQ text and image shares both set this activity as the explicit component.
     */
    private static final String QQ_TEXT_SHARE_NAME = "com.tencent.mobileqq.activity.JumpActivity";

    /**
     * The three *_SHARE strings are only used as chooser titles.
     */
    private static final String QQ_SHARE = "QQ share";

    private static final String WEIXIN_SHARE = "weixin share";

    private static final String QZONE_SHARE = "Qzone share";

    private static final String QZONE_IMAGE_SHARE_NAME = "com.qzonex.module.operation.ui.QZonePublishMoodActivity";

    private static final String QZONE_PACKAGE_NAME = "com.qzone";

    /**
     * mShareTheme and mMenuWidth are written in share() only after initShareView succeeds;
     * initShareView compares them with the next entity to decide whether it can keep the existing
     * views.
     */
    private ShareTheme mShareTheme;

    private int mMenuWidth;


    private View getShareContainer() {
        // Inflated without a parent, so the caller decides where the returned view is attached.
        View container = LayoutInflater.from(mContext).inflate(R.layout.sharesdk_share_domestic, null);
        // Resets the scroll position when the root of the inflated layout is a ScrollView.
        if (container instanceof ScrollView) {
            ((ScrollView) container).scrollTo(0, 0);
        }
        return container;
    }


    /**
     * The item width is the menu width divided by the number of visible slots: 5 on windows at
     * least 800 px wide and 4 on windows from 480 px. When the items overflow, a fractional slot
     * count leaves part of the next item showing. With menuWidth 1000 on a 1080 px window, 5 items
     * give 200 and 6 give (int)(1000 / 5.4) = 185. On a 720 px window, 5 items give (int)(1000 /
     * 4.4) = 227.
     */
    private int getShareItemWidth(int menuWidth, int itemNum) {
        int shareItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        // WRAP_CONTENT is returned early when either input is non-positive.
        if (menuWidth <= 0 || itemNum <= 0) {
            Logger.w(TAG, "getShareItemWidth error, menuWidth=" + menuWidth);
            return shareItemWidth;
        }

        int screenWidth = UIUtils.getAppWindowWidth(mContext);
        // On windows narrower than 480 px neither branch runs and WRAP_CONTENT is returned.
        if (screenWidth >= 800) {
            if (itemNum <= 5) {
                shareItemWidth =  menuWidth / itemNum;
            } else {
                shareItemWidth = (int)(menuWidth / 5.4);
            }
        } else if (screenWidth >= 480) {
            if (itemNum <= 4) {
                shareItemWidth = menuWidth / itemNum;
            } else {
                shareItemWidth = (int)(menuWidth / 4.4);
            }
        }

        Logger.i(TAG, "getShareItemWidth " + screenWidth + ", " + menuWidth + ", " + shareItemWidth);
        return shareItemWidth;
    }


    /**
     * Returns the five item views in the order the listeners in share() index them. Any other
     * parent type gives an empty array, which share() treats as failure.
     */
    @NonNull
    @Override
    public View[] initShareView(View shareParent, ShareEntity entity) {
        if (!(shareParent instanceof LinearLayout)) {
            Logger.e(TAG, "share browser linear layout is null");
            return new View[0];
        }

        LinearLayout shareLayout = (LinearLayout)shareParent;
        View[] children = getChildTextView(shareLayout);
        // Reuses the current children when there are already five and the theme and menu width
        // match the last entity. Otherwise the row is rebuilt so new colours or widths take
        // effect.
        if (children.length == DOMESTIC_SHARE_ICON_NUM && mShareTheme == entity.getShareTheme()
            && mMenuWidth == entity.getMenuWidth()) {
            return children;
        }

        // Clears the old items before rebuilding, so append never stacks a second row of items.
        shareLayout.removeAllViews();

        int menuWidth = entity.getMenuWidth();
        // A WRAP_CONTENT menu width gets a top and bottom margin. A fixed width gets
        // sharesdk_cs_0_dp on both sides and fixed-width items.
        boolean isMenuWidthWrapContent = ViewGroup.LayoutParams.WRAP_CONTENT == menuWidth;
        int marginTop = isMenuWidthWrapContent ? mContext.getResources()
                .getDimensionPixelOffset(R.dimen.sharesdk_margin_m)
            : mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_cs_0_dp);
        int marginBottom = isMenuWidthWrapContent ? mContext.getResources()
                .getDimensionPixelOffset(R.dimen.sharesdk_cs_4_dp)
            : mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_cs_0_dp);
        FrameLayout.LayoutParams params =
            ClassCastUtils.cast(shareLayout.getLayoutParams(), FrameLayout.LayoutParams.class);
        // When the layout params are not FrameLayout params the cast yields null and the margins
        // are left as they are.
        if (params != null) {
            params.setMargins(0, marginTop, 0, marginBottom);
            shareLayout.setLayoutParams(params);
        }

        int shareItemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (!isMenuWidthWrapContent) {
            // Always sized for five items, matching the five appends below.
            shareItemWidth = getShareItemWidth(menuWidth, 5);
        }

        ShareItemTools tools = new ShareItemTools(mContext, entity, shareItemWidth);
        TextView weixinText = tools.append(shareLayout, R.string.sharesdk_share_weixin_friends,
            R.drawable.sharesdk_ic_dialog_app_weixin, ShareItemTools.ItemPosition.FIRST);
        // The accessibility description is set only on the first item.
        if (mContext != null) {
            AccessibilityUtil.setViewContentDescription(weixinText, true,
                mContext.getString(R.string.sharesdk_pop_up_window),
                mContext.getString(R.string.sharesdk_share_weixin_friends), true);
        }

        TextView weixinMomentText = tools.append(shareLayout, R.string.sharesdk_share_weixin_circle,
            R.drawable.sharesdk_ic_dialog_app_friendship, ShareItemTools.ItemPosition.MIDDLE);
        TextView qqText =
            tools.append(shareLayout, R.string.sharesdk_share_qq,
                R.drawable.sharesdk_ic_dialog_app_qq, ShareItemTools.ItemPosition.MIDDLE);
        TextView qzoneText = tools.append(shareLayout, R.string.sharesdk_share_qzone,
            R.drawable.sharesdk_ic_dialog_app_qzone, ShareItemTools.ItemPosition.MIDDLE);
        TextView otherShareText = tools.append(shareLayout, R.string.sharesdk_more,
            R.drawable.sharesdk_ic_dialog_app_more, ShareItemTools.ItemPosition.LAST);

        return new View[]{weixinText, weixinMomentText, qqText, qzoneText, otherShareText};
    }


    /**
     * Lists every app that accepts ACTION_SEND for the entity's type, drops the Weixin, QQ and
     * Qzone entries that the other four items already cover, and shows the rest in a chooser.
     * Query failures, an empty list and start failures are all logged and the method returns
     * without effect.
     */
    private void launchSystemShare(ShareEntity shareEntity) {
        Logger.i(TAG, "share to system share");
        if (shareEntity == null || mContext == null) {
            Logger.e(TAG, "shareEntity or mContext is null");
            return;
        }
        // share
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type must be set before the query, since it decides which activities match.
        // Types with no case leave the intent untyped.
        setIntentType(shareIntent, shareEntity.getShareType());
        List<ResolveInfo> infos = null;
        try {
            infos = mContext.getPackageManager().queryIntentActivities(shareIntent, 0);
        } catch (RuntimeException e) {
            Logger.e(TAG, "Share failed, queryIntentActivities RuntimeException");
            return;
        }
        if (ListUtil.isEmpty(infos)) {
            Logger.e(TAG, "Share failed, share list is empty or null.");
            return;
        }

        String title = shareEntity.getShareText();
        // create share intent
        Intent sendIntent = shareEntity.buildShareIntent(mContext);
        List<Intent> otherShareIntents = new ArrayList<Intent>();
        for (ResolveInfo info : infos) {
            ActivityInfo activityInfo = info.activityInfo;
            if (isRemovePackage(activityInfo)) {
                continue;
            }
            sendIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            otherShareIntents.add(new LabeledIntent(sendIntent, activityInfo.packageName,
                    info.loadLabel(mContext.getPackageManager()), info.icon));
        }
        // Also reached when every resolved app was filtered out by isRemovePackage.
        if (otherShareIntents.isEmpty()) {
            Logger.e(TAG, "Share failed, share list is empty or null.");
            return;
        }

        // The first target becomes the chooser's main intent and the rest go in
        // EXTRA_INITIAL_INTENTS. With three remaining targets, one is passed here and two go in
        // the extra.
        Intent chooserIntent = Intent.createChooser(otherShareIntents.remove(0), title);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherShareIntents.toArray(new LabeledIntent[0]));
        try {
            mContext.startActivity(chooserIntent);
        } catch (Exception exp) {
            Logger.e(TAG, "Share failed, share exception.");
        }
    }


    /**
     * Returns true for null or empty package entries and for any activity whose package or class
     * name contains one of the three package names. Because contains is used, QZONE_PACKAGE_NAME
     * also matches longer names that begin with it.
     */
    private boolean isRemovePackage(ActivityInfo activity) {
        return activity == null || activity.packageName == null || activity.packageName.isEmpty()
            || activity.packageName.contains(WEIXIN_PACKAGE_NAME) || activity.name.contains(WEIXIN_PACKAGE_NAME)
            || activity.packageName.contains(QQ_PACKAGE_NAME) || activity.name.contains(QQ_PACKAGE_NAME)
            || activity.packageName.contains(QZONE_PACKAGE_NAME) || activity.name.contains(QZONE_PACKAGE_NAME);
    }

    /**
     * Sends Qzone text through ShareQQActivity with share type 0 and an empty "extMap" bundle.
     */
    private void publishTextToQzone(String textContent) {
        Logger.i(TAG, "publishTextToQzone");
        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", textContent);
        params.putBundle("extMap", new Bundle());
        startQQShareActivity(params, 0);
    }

    /**
     * The thumbnail is passed through WeChatShareSafeParamsUtil before sending. The transaction is
     * the current time in milliseconds with "webpage" appended. A null API or a thrown exception
     * is only logged.
     */
    private void sendWXReq(Bitmap thumb, WXMediaMessage message, int scene) {
        message.thumbData = WeChatShareSafeParamsUtil.getSafeThumbData(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "webpage";
        req.message = message;
        req.scene = scene;

        try {
            if (Share2WeChat.getWXApi() != null) {
                Share2WeChat.getWXApi().sendReq(req);
            } else {
                Logger.e(TAG, "getWXApi is null!");
            }
        } catch (Exception exp) {
            Logger.e(TAG, "share to Wechat failed.", exp.getMessage());
        }
    }


    /**
     * TEXT, WEBPAGE and VIDEO all share as plain text, because the receiving app gets a text or
     * link rather than the media itself.
     */
    private void setIntentType(Intent intent, ShareType shareType) {
        switch (shareType) {
            case TEXT:
            case WEBPAGE:
            case VIDEO:
                intent.setType("text/plain");
                break;
            case IMAGE:
                intent.setType("image/*");
                break;
            default:
                break;
        }
    }

    /**
     * weixinPage is the SDK scene (session or timeline) for SDK sends. nodeName picks the URL key
     * for each type and is also the activity class for image sends. A missing Weixin app shows a
     * toast and stops before any content is read.
     */
    private void shareToWeixin(ShareEntity shareEntity, int weixinPage, String nodeName) {
        Logger.i(TAG, "share to weixin friend circle");
        if (!PackageUtils.isTargetApkExist(mContext, WEIXIN_PACKAGE_NAME)) {
            ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                mContext.getString(R.string.sharesdk_share_weixin_friends)));
            return;
        }

        String weiXinTitle = shareEntity.getTitle();
        // weiXinTitle is only used by the WEBPAGE case below; VIDEO builds its own title from the
        // same URL key.
        if (nodeName.equals(WEIXIN_SHARE_TO_TIME_LINE_NAME)) {
            weiXinTitle = getTitle(weiXinTitle, shareEntity.getUrl("weixinmoments"));
        } else {
            weiXinTitle = getTitle(weiXinTitle, shareEntity.getUrl("wechat"));
        }

        switch (shareEntity.getShareType()) {
            case TEXT:
                // Empty text returns without a toast or log.
                if (StringUtils.isEmpty(shareEntity.getText())) {
                    return;
                }
                shareTextToWeixin(shareEntity.getText(), weixinPage);
                break;
            case VIDEO:
                String url = shareEntity.getUrl(nodeName.equals(WEIXIN_SHARE_TO_TIME_LINE_NAME)
                    ? "weixinmoments"
                    : "wechat");
                shareUrlToWeixin(url, getTitle(shareEntity.getTitle(), url),
                    shareEntity.getDescription(), shareEntity.getBitmap(), weixinPage);
                break;
            case IMAGE:
                shareImageToWeixin(shareEntity.getImageUri(), nodeName);
                break;
            case WEBPAGE:
                ShareToType shareToType = nodeName.equals(WEIXIN_SHARE_TO_TIME_LINE_NAME)
                    ? ShareToType.SHARE_TO_MOMENTS : ShareToType.SHARE_TO_WEIXIN;
                shareUrlToWeixin(shareEntity.getShareUrl(shareToType), weiXinTitle,
                    shareEntity.getShareDescription(mContext, shareToType),
                    shareEntity.getShareBitMap(shareToType), weixinPage);
                break;
            default:
                break;
        }
    }


    /**
     * Scales the thumbnail to 200x200. When scaling creates a new bitmap, the caller's bitmap is
     * recycled, so the entity's bitmap must not be drawn again after this call. A null or recycled
     * input falls back to the bundled share-card logo. If no thumbnail can be produced, nothing is
     * sent.
     */
    private void shareUrlToWeixin(String url, String title, String desc, Bitmap bitmap, int scene) {
        Bitmap resizedBmp = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            resizedBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            if (resizedBmp != bitmap) {
                Logger.i(TAG, "recycle bitmap");
                bitmap.recycle();
            }
        } else {
            Logger.d(TAG, "The bitmap for WeChat obtained from the cache is null.");
            resizedBmp = BitmapUtils.decodeResource(mContext.getResources(),
                R.drawable.sharesdk_ic_browser_logo_share_card, 200, 200);
        }

        if (resizedBmp != null) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = WeChatShareSafeParamsUtil.getSafeUrl(url);
            WXMediaMessage message = new WXMediaMessage(webpageObject);
            message.title = WeChatShareSafeParamsUtil.getSafeTitle(title);
            message.description = WeChatShareSafeParamsUtil.getSafeDesc(desc);
            sendWXReq(resizedBmp, message, scene);
        }
    }

    /**
     * Sends text without calling sendWXReq, because a text message has no thumbnail. The same text
     * fills both the text object and the description, each passed through its own
     * WeChatShareSafeParamsUtil method, and "text" is appended to the transaction time.
     */
    private void shareTextToWeixin(String text, int weixinPage) {
        Logger.i(TAG, "shareTextToWeixin");
        WXTextObject textObject = new WXTextObject();
        textObject.text = WeChatShareSafeParamsUtil.getSafeText(text);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        message.description = WeChatShareSafeParamsUtil.getSafeDesc(text);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "text";
        req.message = message;
        req.scene = weixinPage;
        try {
            if (Share2WeChat.getWXApi() != null) {
                Share2WeChat.getWXApi().sendReq(req);
            } else {
                Logger.e(TAG, "getWXApi is null!");
            }
        } catch (Exception exp) {
            Logger.e(TAG, "share to Wechat failed.", exp.getMessage());
        }
    }

    /**
     * Sends the image by intent rather than through the SDK, using nodeName as the explicit
     * activity so friends and moments reach different screens. A null URI stops before any intent
     * is built.
     */
    private void shareImageToWeixin(Uri imageUri, String nodeName) {
        Logger.i(TAG, "shareImageToWeixin");
        if (imageUri == null) {
            Logger.e(TAG, "imageUri is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // let the target app read the image URI
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.setClassName(WEIXIN_PACKAGE_NAME, nodeName);
            final Intent chooserIntent = Intent.createChooser(intent, WEIXIN_SHARE);
            if (chooserIntent == null) {
                Logger.e(TAG, "chooserIntent is nul");
                return;
            }
            mContext.startActivity(chooserIntent);

        } catch (Exception exp) {
            Logger.e(TAG, "Weixin Share failed, share exception.");
        }
    }

    /**
     * TEXT goes to QQ's JumpActivity. VIDEO and WEBPAGE go through ShareQQActivity with share type
     * 2 and differ only in how the URL and summary are fetched. IMAGE needs a non-null URI. Both
     * text and image failures are logged and return.
     */
    private void shareToQQ(ShareEntity shareEntity) {
        Logger.i(TAG, "share to QQ");
        if (!PackageUtils.isTargetApkExist(mContext, QQ_PACKAGE_NAME)) {
            ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                mContext.getString(R.string.sharesdk_share_qq)));
            return;
        }
        switch (shareEntity.getShareType()) {
            case TEXT:
                if (StringUtils.isEmpty(shareEntity.getText())) {
                    Logger.e(TAG, "share text is null");
                    return;
                }
                shareTxtToQQ(shareEntity.getText());
                break;
            case VIDEO:
                shareWebPageToQQ(shareEntity.getUrl("qq"),
                    getTitle(shareEntity.getTitle(), shareEntity.getUrl("qq")),
                    shareEntity.getContent(mContext, "qq"),
                    shareEntity.getImageUrl());
                break;

            case IMAGE:
                Uri imageUri = shareEntity.getImageUri();
                if (imageUri == null) {
                    Logger.e(TAG, "image uri is null");
                    return;
                }
                shareImageToQQ(imageUri);
                break;
            case WEBPAGE:
                shareWebPageToQQ(shareEntity.getShareUrl(ShareToType.SHARE_TO_QQ),
                    getTitle(shareEntity.getTitle(), shareEntity.getUrl("qq")),
                    shareEntity.getShareDescription(mContext, ShareToType.SHARE_TO_QQ),
                    shareEntity.getImageUrl());
                break;
            default:
                break;
        }
    }

    /**
     * IMAGE checks that the Qzone app is installed, because it targets QZONE_IMAGE_SHARE_NAME
     * directly. All other types check the QQ app and then go through ShareQQActivity.
     */
    private void shareToZone(ShareEntity shareEntity) {
        Logger.i(TAG, "share to QQ zone");
        if (ShareType.IMAGE.equals(shareEntity.getShareType())) {
            if (!PackageUtils.isTargetApkExist(mContext, QZONE_PACKAGE_NAME)) {
                ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                    mContext.getString(R.string.sharesdk_share_qzone)));
                return;
            }
        } else {
            if (!PackageUtils.isTargetApkExist(mContext, QQ_PACKAGE_NAME)) {
                ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                    mContext.getString(R.string.sharesdk_share_qq)));
                return;
            }
        }
        switch (shareEntity.getShareType()) {
            case TEXT:
                if (StringUtils.isEmpty(shareEntity.getText())) {
                    return;
                }
                publishTextToQzone(shareEntity.getText());
                break;
            case IMAGE:
                shareImageToQzone(shareEntity.getImageUri());
                break;
            case VIDEO:
                shareWebPageToZone(shareEntity.getUrl("qqzone"),
                    shareEntity.getTitle(), shareEntity.getContent(mContext, "qqzone"),
                    shareEntity.getImageUrl());
                break;
            case WEBPAGE:
                shareWebPageToZone(shareEntity.getShareUrl(ShareToType.SHARE_TO_QQZONE),
                    getTitle(shareEntity.getTitle(), shareEntity.getUrl("qqzone")),
                    shareEntity.getContent(mContext, "qqzone"),
                    shareEntity.getImageUrl());
                break;
            default:
                break;
        }
    }


    /**
     * Same intent shape as shareImageToWeixin, with the Qzone publish activity as the fixed
     * target.
     */
    private void shareImageToQzone(Uri imageUri) {
        Logger.i(TAG, "shareImageToQzone");
        if (imageUri == null) {
            Logger.e(TAG, "imageUri is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // let the target app read the image URI
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.setClassName(QZONE_PACKAGE_NAME, QZONE_IMAGE_SHARE_NAME);
            final Intent chooserIntent = Intent.createChooser(intent, QZONE_SHARE);
            if (chooserIntent == null) {
                Logger.e(TAG, "chooserIntent is null");
                return;
            }
            mContext.startActivity(chooserIntent);

        } catch (Exception exp) {
            Logger.e(TAG, "Qzone share failed, share exception.");
        }
    }


    /**
     * Builds an explicit plain-text ACTION_SEND to JumpActivity and wraps it in a chooser. Start
     * failures are logged and ignored.
     */
    private void shareTxtToQQ(String text) {
        Logger.i(TAG, "shareTxtToQQ");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        try {
            intent.setClassName(QQ_PACKAGE_NAME, QQ_TEXT_SHARE_NAME);
            final Intent chooserIntent = Intent.createChooser(intent, QQ_SHARE);
            if (chooserIntent == null) {
                return;
            }
            mContext.startActivity(chooserIntent);
        } catch (Exception exp) {
            Logger.e(TAG, "QQ Share failed, share exception.");
        }
    }

    /**
     * Uses the same JumpActivity component as shareTxtToQQ, with an image stream and a read-URI
     * grant in place of text.
     */
    private void shareImageToQQ(Uri imageUri) {
        Logger.i(TAG, "shareImageToQQ");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // let the target app read the image URI
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.setClassName(QQ_PACKAGE_NAME, QQ_TEXT_SHARE_NAME);
            final Intent chooserIntent = Intent.createChooser(intent, QQ_SHARE);
            if (chooserIntent == null) {
                return;
            }
            mContext.startActivity(chooserIntent);

        } catch (Exception exp) {
            Logger.e(TAG, "QQ Share failed, share exception.");
        }
    }

    /**
     * Packs the QQ webpage fields into a Bundle and forwards it with share type 2. imageUrl is
     * stored as a single string, and this app's package name goes under "appName".
     */
    private void shareWebPageToQQ(String targetUrl, String title, String summary, String imageUrl) {
        Logger.i(TAG, "shareWebPageToQQ");
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", mContext.getPackageName());
        startQQShareActivity(params, 2);
    }

    /**
     * Same fields as shareWebPageToQQ, but with share type 1 and "imageUrl" stored as a
     * one-element string list. A null imageUrl therefore becomes a list holding one null.
     */
    private void shareWebPageToZone(String targetUrl, String title, String summary, String imageUrl) {
        Logger.i(TAG, "shareWebPageToZone");
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        ArrayList<String> imageList = new ArrayList<String>();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("appName", mContext.getPackageName());
        params.putString("targetUrl", targetUrl);
        imageList.add(imageUrl);
        params.putStringArrayList("imageUrl", imageList);
        startQQShareActivity(params, 1);
    }

    /**
     * The bundle's keys are copied into the intent extras, and then "sharetype" is added, so a
     * bundle key of that name would be overwritten. Start failures are only logged.
     */
    private void startQQShareActivity(Bundle bundle, int type) {
        Intent intent = new SafeIntent(new Intent(mContext, ShareQQActivity.class));
        intent.putExtras(bundle);
        intent.putExtra("sharetype", type);
        try {
            mContext.startActivity(intent);
        } catch (Exception exp) {
            Logger.e(TAG, "startQQShareActivity exception.", exp.getMessage());
        }
    }

    /**
     * Returns the inflated container, or null when the context or entity is null or the item views
     * cannot be built. mContext is assigned before any helper runs, because every helper reads it.
     */
    @Override
    public View share(Context context, ShareEntity shareEntity, ShareEntity.ShareCallBack callBack) {
        if (context == null || shareEntity == null) {
            Logger.e(TAG, "share parameters have null");
            return null;
        }
        this.mContext = context;
        View container = getShareContainer();
        if (container == null) {
            Logger.w(TAG, "container is null");
            return null;
        }

        View[] views = initShareView(container.findViewById(R.id.share_layout), shareEntity);
        // initShareView returns an empty array when share_layout is not a LinearLayout.
        if (DOMESTIC_SHARE_ICON_NUM != views.length) {
            Logger.e(TAG, "the views returned is null");
            return null;
        }

        // Recorded only after a successful build, so a failed call does not stop a later call from
        // rebuilding the row.
        mShareTheme = shareEntity.getShareTheme();
        mMenuWidth = shareEntity.getMenuWidth();

        // Each listener runs its share path and then notifies the callback with its target. The
        // callback fires even when the path returned early, for example when the app is not
        // installed.
        views[0].setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                shareToWeixin(shareEntity, SendMessageToWX.Req.WXSceneSession, WEIXIN_SHARE_TO_CONTACT_NAME);
                if (callBack != null) {
                    callBack.call(ShareEntity.AppShared.WECHAT);
                }
            }
        });

        views[1].setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                shareToWeixin(shareEntity, SendMessageToWX.Req.WXSceneTimeline, WEIXIN_SHARE_TO_TIME_LINE_NAME);
                if (callBack != null) {
                    callBack.call(ShareEntity.AppShared.WECHAT_MOMENTS);
                }
            }
        });

        views[2].setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                shareToQQ(shareEntity);
                if (callBack != null) {
                    callBack.call(ShareEntity.AppShared.QQ_CHAT);
                }
            }
        });

        views[3].setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                shareToZone(shareEntity);
                if (callBack != null) {
                    callBack.call(ShareEntity.AppShared.QQ_ZONE);
                }
            }
        });

        // The More item uses the system chooser path, which leaves out the Weixin, QQ and Qzone
        // apps.
        views[4].setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                launchSystemShare(shareEntity);
                if (callBack != null) {
                    callBack.call(ShareEntity.AppShared.MORE_SYSTEM);
                }
            }
        });

        return container;
    }
}
