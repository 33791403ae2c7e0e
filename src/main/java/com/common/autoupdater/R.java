package com.common.autoupdater;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f0200ed;

		public static final int linear_shape = 0x7f020142;
    }
    public static final class id {
        public static final int textView=0x7f0601ef;
		public static final int progressBar=0x7f060156;
		public static final int button_cancel = 0x7f0601ca;
		public static final int button_ok = 0x7f0601c9;
		public static final int rootView = 0x7f060259;
		public static final int textView_title = 0x7f060088;
    }
    public static final class layout {
        public static final int download_progress_view=0x7f030074;
		public static final int main_update = 0x7f030094;
		public static final int download_hint_view = 0x7f030073;
   }
    public static final class string {
        public static final int app_name=0x7f080000;
		public static final int find_new_version=0x7f08002d;
		public static final int download_for_you=0x7f08002e;
		public static final int download_prepare=0x7f08002f;
		public static final int downloading=0x7f080030;
		public static final int download_success=0x7f080031;
		public static final int downlaod_failed=0x7f080032;
    }
    public static final class style {

        public static final int AppBaseTheme=0x7f090000;

        /** Application theme.
        */
        public static final int AppTheme=0x7f090001;
		public static final int Theme_CustomDialog_NoBackground = 0x7f090005;
    }
}
