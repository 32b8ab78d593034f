// Stand-in for the unserved app-store SDK: resource ids of the SDK's own card layouts and strings. The SDK's
// resources are not part of this build, so every id is 0 (no such resource).
package com.huawei.appgallery.agdprosdk;

public class ResourceIds {
    public static class layout {
        public static int agd_bigicon_horizontal_normalcard_item = 0;
        public static int agd_horizontal_app_card_xml = 0;
        public static int agd_horizontal_card = 0;
        public static int agd_horizontal_normalcard_item_v2 = 0;
        public static int agd_progress_install_blue = 0;
        public static int agd_shop_in_shop_horizontal_withmore_layout = 0;
    }

    public static class id {
        public static int label = 0;
        public static int recycle_view = 0;
        public static int recyclerview_horizontal_card = 0;
        public static int subheader_more_layout = 0;
        public static int subheader_title_left = 0;
        public static int subtitle_with_more = 0;
    }

    public static class StringIds {
        public static int agdpro_guide_install_quick_app_center = 0;
        public static int agdpro_guide_update_quick_app_center = 0;
        public static int agdpro_update = 0;
        public static int agdsdk_cancel = 0;
        public static int agdsdk_install = 0;
    }
}
