package com.evtanix.madmirrors;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent = 0x7f040000;
        public static final int colorPrimary = 0x7f040001;
        public static final int colorPrimaryDark = 0x7f040002;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
        public static final int mad_icon = 0x7f020001;
        public static final int mad_splash = 0x7f020002;
        public static final int mad_splash_ru = 0x7f020003;
    }
    public static final class id {
        public static final int Share = 0x7f070004;
        public static final int cameraView = 0x7f070000;
        public static final int photoView = 0x7f070003;
        public static final int splashscreen = 0x7f070001;
        public static final int videoView = 0x7f070002;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_splash = 0x7f030001;
        public static final int activity_video = 0x7f030002;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int share = 0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
        public static final int splashScreenTheme = 0x7f060002;
    }
}
