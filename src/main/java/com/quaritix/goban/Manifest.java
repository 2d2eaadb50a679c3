/*
 * Holds the name of a custom permission as a string constant.
 */
package com.quaritix.goban;

public final class Manifest {
    public static final class permission {
        /**
         * 自定义权限
         */
        public static final java.lang.String TT_PANGOLIN = "com.quaritix.gobang.openadsdk.permission.TT_PANGOLIN";
    }
}
