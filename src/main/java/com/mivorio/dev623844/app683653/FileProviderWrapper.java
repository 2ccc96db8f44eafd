/*
 * Support-library FileProvider left unchanged, under its own class name for a manifest entry.
 */
package com.mivorio.dev623844.app683653;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
