package app.videoplayer.lib.core;

import com.branotra.sax.player.R;

public final class Styleable {
    /**
     * Index 0 is the resize_mode attribute.
     */
    public static final int[] AspectRatioFrameLayout = R.styleable.AspectRatioFrameLayout;
}
