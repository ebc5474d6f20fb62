/*
 * An Instrumentation subclass that overrides nothing from android.app.Instrumentation.
 */
package android.ext;

import android.app.Instrumentation;

public class BaseInstrumentation extends Instrumentation {
}
