/*
 * Extends FileProvider without overriding anything, so it behaves exactly like the library class.
 */
package com.branotra.sax.player.helpers;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
