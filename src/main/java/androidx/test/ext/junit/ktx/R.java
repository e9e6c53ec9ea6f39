package androidx.test.ext.junit.ktx;

public final class R {
    private R() {}

    public static final class style {
        public static int WhiteBackgroundDialogTheme = 0x7f120359;
        public static int WhiteBackgroundTheme = 0x7f12035a;

        private style() {}
    }

    public static final class id {
        public static int view_tree_lifecycle_owner = 0x7f0906a5;

        private id() {}
    }
}
