package video.player.app.core;

import com.branotra.sax.player.R;

public final class Styleable {
    /**
     * Index 0 is the tint attribute, a colour or a colour state list.
     */
    public static final int[] TintableImageView = R.styleable.TintableImageView;
}
