/*
 * Declares a single custom permission name as a string constant.
 */
package com.renvetra.linRunShengPi;

public final class Manifest {

    public final static class permission {
        public static final String linRunShengPi = "getui.permission.GetuiService.com.ifcar99.linRunShengPi";
    }
}
