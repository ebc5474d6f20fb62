/*
 * An empty Activity subclass that adds nothing to android.app.Activity.
 */
package android.ext;

import android.app.Activity;

public class BaseActivity extends Activity {
}
