package com.we.modoo.modoo;

public final class R {
    public static final class string {
        public static final int modoo_init_first = 2131492950;
        public static final int modoo_login_callback_not_set = 2131492951;
        public static final int modoo_login_wexin_cancel = 2131492952;
        public static final int modoo_login_wexin_failed = 2131492953;
        public static final int modoo_login_wexin_success = 2131492954;
        public static final int modoo_share_callback_not_set = 2131492955;
        public static final int modoo_share_wexin_cancel = 2131492956;
        public static final int modoo_share_wexin_failed = 2131492957;
        public static final int modoo_share_wexin_success = 2131492958;
        public static final int modoo_wechat_not_install = 2131492959;
    }
}
