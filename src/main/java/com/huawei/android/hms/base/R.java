package com.huawei.android.hms.base;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Base_Translucent = 2131886310;

        private style() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131821140;
        public static final int hms_bindfaildlg_message = 2131821141;
        public static final int hms_bindfaildlg_title = 2131821142;
        public static final int hms_confirm = 2131821143;
        public static final int hms_is_spoof = 2131821144;
        public static final int hms_spoof_hints = 2131821145;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492904;

        private layout() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131296583;

        private id() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099898;
        public static final int emui_color_gray_10 = 2131099899;
        public static final int emui_color_gray_7 = 2131099900;

        private color() {
        }
    }
}
