/*
 * Stand-in for the Umeng common SDK's field switches (com.umeng.commonsdk, not on Maven Central). The real
 * SDK's server can turn collection of a field off; with no server every field keeps its default, allowed.
 */
package com.umeng.commonsdk.config;

public class FieldManager {

    public static boolean allow(String field) {
        return true;
    }
}
