/*
 * The application class, inheriting all behavior from BaseApplication unchanged.
 */
package com.Rendavia;

import android.ext.BaseApplication;

public final class Application extends BaseApplication {
}
