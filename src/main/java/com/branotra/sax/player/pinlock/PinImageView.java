/*
 * An ImageView that can wiggle sideways and fades in when selected; both effects run as property
 * animations on the view itself.
 */
package com.branotra.sax.player.pinlock;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PinImageView extends ImageView {
    public PinImageView(Context context) {
        super(context);
    }

    public PinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Steps translationX through plus and minus 8 pixels and back to 0 in 200 ms; a repeat count
     * of 2 gives three runs, about 600 ms in all.
     */
    public void shake() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX",-2,-4,-6,-8,-6,-4,-2,0,2,4,6,8,6,4,2,0);
        objectAnimator.setDuration(200);
        objectAnimator.setRepeatCount(2);
        objectAnimator.start();
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Only selecting animates: alpha rises from 0.2 to 1 over 200 ms, while deselecting leaves
        // alpha unchanged.
        if (selected) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.2f,0.4f, 0.8f, 1);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }
    }


}
