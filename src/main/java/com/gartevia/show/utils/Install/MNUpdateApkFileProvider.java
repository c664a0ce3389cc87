/*
 * Subclasses FileProvider without adding any behavior, giving the app its own provider class.
 */
package com.gartevia.show.utils.Install;

import androidx.core.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
