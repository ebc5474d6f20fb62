/*
 * A second activity that, like ActivityMain, adds nothing to BaseActivity.
 */
package com.Rendavia;

import android.ext.BaseActivity;

public final class MainActivity extends BaseActivity {
}
