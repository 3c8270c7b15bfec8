package cn.finalteam.loadingviewfinal.loadingview;

public final class R {
    public static final class attr {
        public static final int loadMoreMode = 2130903359;
        public static final int loadMoreView = 2130903360;
        public static final int noLoadMoreHideView = 2130903379;
    }
    public static final class id {
        public static final int click = 2131230921;
        public static final int pb_loading = 2131231414;
        public static final int scroll = 2131231537;
        public static final int tv_loading_msg = 2131231998;
    }
    
    public static final class layout {
        public static final int loading_view_final_footer_default = 2131362113;
    }
    
    public static final class string {
        public static final int loading_view_click_loading_more = 2131624028;
        public static final int loading_view_loading = 2131624029;
        public static final int loading_view_net_error = 2131624030;
        public static final int loading_view_no_more = 2131624031;
    }
    
    public static final class styleable {
        public static final int[] LoadingViewFinal = { 0x7f03013f, 0x7f030140, 0x7f030153 };
        public static final int LoadingViewFinal_loadMoreMode = 0;
        public static final int LoadingViewFinal_loadMoreView = 1;
        public static final int LoadingViewFinal_noLoadMoreHideView = 2;
    }
}
