/*
 * Frame layout that measures normally and then, if needed, measures itself again to match
 * aspectRatio in the way resizeMode chooses. Setting either value requests a new layout only when
 * the value changes. getNextResizeMode gives the next mode in the cycle 0 to 4.
 */
package com.branotra.sax.player.exoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.branotra.sax.player.R;

public final class AspectRatioFrameLayout extends FrameLayout {
    /**
     * Width divided by height. The default of 0 turns off any correction.
     */
    public float aspectRatio;
    public int resizeMode = 0;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.AspectRatioFrameLayout, 0, 0);
            try {
                // Read from the resize_mode XML attribute, defaulting to 0. The recycle call in
                // finally releases the TypedArray even if the read throws.
                this.resizeMode = obtainStyledAttributes.getInt(R.styleable.AspectRatioFrameLayout_resize_mode, 0);
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
    }

    public int getNextResizeMode() {
        int currentMode = getResizeMode();
        if (currentMode == 0) {
            return 1;
        }
        if (currentMode == 1) {
            return 2;
        }
        if (currentMode == 2) {
            return 3;
        }
        // A mode of 4, or any value outside 0 to 4, returns 0.
        return currentMode == 3 ? 4 : 0;
    }

    public int getResizeMode() {
        return this.resizeMode;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Mode 3 keeps the plain measurement.
        if (this.resizeMode != 3 && !(this.aspectRatio <= 0.0f)) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            float width = measuredWidth;
            float height = measuredHeight;
            // Relative difference between the wanted and the measured aspect ratio
            float aspectDeformation = this.aspectRatio / (width / height) - 1.0f;
            // A difference within one percent is accepted as it is.
            if (Math.abs(aspectDeformation) <= 0.01f) {
                return;
            }
            int mode = this.resizeMode;
            // Mode 1 always recomputes height from width, and mode 2 always recomputes width from
            // height. Mode 0 shrinks the side that is too long, and mode 4 grows the side that is
            // too short. For a 1000 by 1000 view and a ratio of 1.78, the deformation is 0.78, so
            // mode 0 gives a height of 561 and mode 4 gives a width of 1780.
            if (mode != 1 && (mode == 2 || (mode != 4 ? !(aspectDeformation > 0.0f) : aspectDeformation > 0.0f))) {
                measuredWidth = (int) (height * this.aspectRatio);
            } else {
                measuredHeight = (int) (width / this.aspectRatio);
            }
            // EXACTLY forces the corrected size.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
        }
    }

    public void setAspectRatio(float ratio) {
        if (this.aspectRatio != ratio) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setResizeMode(int mode) {
        if (this.resizeMode != mode) {
            this.resizeMode = mode;
            requestLayout();
        }
    }
}
