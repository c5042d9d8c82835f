package me.zhouzhuo.zzexcelcreator;

public final class R {

    private R() {}

    public static final class string {
        public static final int app_name = 0x7f0e0076;
        private string() {}
    }
}
