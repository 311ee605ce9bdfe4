/* Stand-in for the method-trace library's instrumentation hooks: method enter and exit markers, which record nothing here. */
package com.tencent.matrix.trace.core;

public class AppMethodBeat {

    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }
}
