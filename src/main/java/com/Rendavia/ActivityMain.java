/*
 * An activity that adds nothing to the BaseActivity it extends.
 */
package com.Rendavia;

import android.ext.BaseActivity;

public final class ActivityMain extends BaseActivity {
}
