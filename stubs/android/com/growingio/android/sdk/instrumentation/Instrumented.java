// Stand-in for the GrowingIO agent (not served): marks classes and methods the analytics agent instrumented.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
