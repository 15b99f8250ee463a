package me.dm7.barcodescanner.zbar;

public final class R {
    public static final class color {
        public static final int viewfinder_border = 0x7f060031;
        public static final int viewfinder_laser = 0x7f060032;
        public static final int viewfinder_mask = 0x7f060033;
    }

    public static final class id {
        public static final int camera_preview = 0x7f080042;
        public static final int view_finder_view = 0x7f080043;
    }

    public static final class integer {
        public static final int viewfinder_border_length = 0x7f090001;
        public static final int viewfinder_border_width = 0x7f090002;
    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 0x7f030019;
    }
}
