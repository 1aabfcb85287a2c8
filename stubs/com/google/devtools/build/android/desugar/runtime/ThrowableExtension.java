// Stand-in for the desugar runtime's ThrowableExtension: a(t) prints the stack trace.
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {
    public static void a(Throwable t) {
        t.printStackTrace();
    }
}
