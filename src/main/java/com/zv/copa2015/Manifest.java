/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.zv.copa2015;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zv.copa2015.permission.C2D_MESSAGE";
    }
}
