/*
 * A broadcast receiver that inherits all its behavior from BaseReceiver.
 */
package com.Rendavia;

import android.ext.BaseReceiver;

public final class Receiver extends BaseReceiver {
}
