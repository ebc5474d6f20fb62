/*
 * An instrumentation class that adds nothing to BaseInstrumentation.
 */
package com.Rendavia;

import android.ext.BaseInstrumentation;

public final class Instrumentation extends BaseInstrumentation {
}
