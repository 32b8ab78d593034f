package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130968780;
        public static final int cardCornerRadius = 2130968781;
        public static final int cardElevation = 2130968782;
        public static final int cardMaxElevation = 2130968784;
        public static final int cardPreventCornerOverlap = 2130968787;
        public static final int cardUseCompatPadding = 2130968788;
        public static final int cardViewStyle = 2130968789;
        public static final int contentPadding = 2130968934;
        public static final int contentPaddingBottom = 2130968935;
        public static final int contentPaddingLeft = 2130968937;
        public static final int contentPaddingRight = 2130968938;
        public static final int contentPaddingTop = 2130968940;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099734;
        public static final int cardview_light_background = 2131099735;
        public static final int cardview_shadow_end_color = 2131099736;
        public static final int cardview_shadow_start_color = 2131099737;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165319;
        public static final int cardview_default_elevation = 2131165320;
        public static final int cardview_default_radius = 2131165321;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131951645;
        public static final int CardView = 2131951907;
        public static final int CardView_Dark = 2131951908;
        public static final int CardView_Light = 2131951909;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static {
            int[] iArr = new int[13];
            iArr[0] = 16843071;
            iArr[1] = 16843072;
            iArr[2] = 2130968780;
            iArr[3] = 2130968781;
            iArr[4] = 2130968782;
            iArr[5] = 2130968784;
            iArr[6] = 2130968787;
            iArr[7] = 2130968788;
            iArr[8] = 2130968934;
            iArr[9] = 2130968935;
            iArr[10] = 2130968937;
            iArr[11] = 2130968938;
            iArr[12] = 2130968940;
            CardView = iArr;
        }

        private styleable() {
        }
    }
}
