/*
 * Extends Glide's AppGlideModule and overrides nothing, so it adds no configuration.
 */
package com.branotra.sax.player.MainPackage;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
