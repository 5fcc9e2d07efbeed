/*
 * Subclasses FileProvider with no added behaviour, giving it a class of its own.
 */
package com.rs.business.abs.update;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
