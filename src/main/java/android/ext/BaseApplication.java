/*
 * An Application subclass that adds nothing to android.app.Application.
 */
package android.ext;

import android.app.Application;

public class BaseApplication extends Application {
}
