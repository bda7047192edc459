package ru.sylano.rxslideup;

public final class R {
    private R() {
    }

    public static final class bool {

        public static final int is_right_to_left = 0x7f050006;

        private bool() {
        }
    }

    public static final class string {

        public static final int define_slideup_android = 0x7f0f003d;

        public static final int library_slideup_android_author = 0x7f0f004f;

        public static final int library_slideup_android_authorWebsite = 0x7f0f0050;

        public static final int library_slideup_android_classPath = 0x7f0f0051;

        public static final int library_slideup_android_isOpenSource = 0x7f0f0052;

        public static final int library_slideup_android_libraryDescription = 0x7f0f0053;

        public static final int library_slideup_android_libraryName = 0x7f0f0054;

        public static final int library_slideup_android_libraryVersion = 0x7f0f0055;

        public static final int library_slideup_android_libraryWebsite = 0x7f0f0056;

        public static final int library_slideup_android_licenseId = 0x7f0f0057;

        public static final int library_slideup_android_owner = 0x7f0f0058;

        public static final int library_slideup_android_repositoryLink = 0x7f0f0059;

        public static final int library_slideup_android_year = 0x7f0f005a;

        private string() {
        }
    }
}
