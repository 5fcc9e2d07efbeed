/*
 * Declares a FileProvider subclass with no members of its own, so all its behavior comes from
 * FileProvider.
 */
package com.rs.foundation.ip;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider{
}
