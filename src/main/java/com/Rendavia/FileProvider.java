/*
 * A file provider with no members of its own; unlike its siblings, it is not final.
 */
package com.Rendavia;

import android.files.BaseFileProvider;

public class FileProvider extends BaseFileProvider {
}
