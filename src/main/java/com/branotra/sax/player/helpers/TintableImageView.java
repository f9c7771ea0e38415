/*
 * An ImageView that keeps a ColorStateList and applies the color matching its current drawable
 * state as a color filter. The list comes from the tint XML attribute when the view is inflated
 * with attributes, or from setColorFilter(ColorStateList). drawableStateChanged then picks the
 * color again on each state change, such as press or selection.
 */
package com.branotra.sax.player.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.branotra.sax.player.R;

public class TintableImageView extends ImageView {

    /**
     * Stays null when no tint attribute is given, and drawableStateChanged then leaves the filter
     * alone.
     */
    public ColorStateList tintList;

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the first attribute in R.styleable.TintableImageView; the array is recycled
        // once the value is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, 0, 0);
        tintList = typedArray.getColorStateList(R.styleable.TintableImageView_tint);
        typedArray.recycle();
    }

    /**
     * Same as the two-argument constructor, except that defStyleAttr can supply a default tint
     * from the theme.
     */
    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        tintList = typedArray.getColorStateList(R.styleable.TintableImageView_tint);
        typedArray.recycle();
    }

    /**
     * Stores the list for later state changes and applies its color for the current state at once;
     * a state with no entry falls back to 0, transparent.
     */
    public void setColorFilter(ColorStateList tint) {
        tintList = tint;
        super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        // Stateless lists are skipped, because their color never changes with state.
        if (tintList != null && tintList.isStateful()) {
            setColorFilter(tintList.getColorForState(getDrawableState(), 0));
        }
    }
}
