/*
 * Holds one constant string naming an app-scoped C2D_MESSAGE permission.
 */
package com.lantatix.fblikes;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lantatix.fblikes.permission.C2D_MESSAGE";
    }
}
