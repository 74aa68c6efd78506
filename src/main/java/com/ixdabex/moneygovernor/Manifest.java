/*
 * Exposes one permission name string as a constant, nested under permission.
 */
package com.ixdabex.moneygovernor;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dalu.dlqb.permission.JPUSH_MESSAGE";
    }
}
