/*
 * Lays out and paints one subtitle cue, either text or a bitmap, onto a Canvas inside a parent
 * box. update compares the cue, style and box with the values kept in the public input fields.
 * Only when any of them differ does it copy them and recompute the derived fields (textLayout,
 * textLeft, textTop, textPaddingX or bitmapRect). Unless the text is empty, it then calls draw,
 * which reads only those stored fields. Spacing, corner, outline and shadow sizes are fixed once
 * in the constructor from the theme and display density, so one instance serves one cue slot at a
 * time.
 */
package app.player;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.util.Util;

public final class CaptionRenderer {

  /**
   * The cue's own "unset" marker. It is compared with == and !=, so it must be passed exactly.
   */
  private static final float DIMEN_UNSET = Cue.DIMEN_UNSET;
  /**
   * Compared with the cue's lineType, its line and position anchors, and the style's edgeType in
   * update and draw.
   */
  private static final int LINE_TYPE_FRACTION = 0;
  private static final int ANCHOR_TYPE_MIDDLE = 1;
  private static final int ANCHOR_TYPE_END = 2;
  private static final int EDGE_TYPE_OUTLINE = 1;
  private static final int EDGE_TYPE_DROP_SHADOW = 2;
  private static final int EDGE_TYPE_RAISED = 3;
  private static final int EDGE_TYPE_DEPRESSED = 4;

  /**
   * Scratch rectangle reused for each line's background in draw.
   */
  public final RectF lineRect = new RectF();
  /**
   * The four sizes below all equal 2dp in pixels, as rounded in the constructor.
   */
  public final float cornerRadius;
  public final float outlineWidth;
  public final float shadowRadius;
  public final float shadowOffset;
  /**
   * Line spacing read from the theme's lineSpacingMultiplier and lineSpacingExtra, and passed to
   * every StaticLayout built in update.
   */
  public final float spacingMult;
  public final float spacingAdd;
  /**
   * Draws the glyphs and carries size, typeface, color and shadow; update also reads its typeface
   * back as the stored style value.
   */
  public final TextPaint textPaint;
  /**
   * Fills the window rectangle and the per-line background rectangles.
   */
  public final Paint paint;

  // Previous input variables.
  public CharSequence cueText;
  /**
   * Compared by reference with !=, so a different Bitmap object forces a new bitmapRect even when
   * the pixels are equal.
   */
  public Bitmap cueBitmap;
  public Layout.Alignment textAlignment;
  public float line;
  public int lineType;
  public int lineAnchor;
  public float position;
  public int positionAnchor;
  public float size;
  public float bitmapHeight;
  public int windowColor;
  public int backgroundColor;
  public int edgeType;
  public int edgeColor;
  public int textColor;
  public float textSize;
  public float bottomPaddingFraction;
  public int parentLeft;
  public int parentTop;
  public int parentRight;
  public int parentBottom;

  // Derived drawing variables.
  public StaticLayout textLayout;
  /**
   * Canvas translation for the layout; textPaddingX widens the backgrounds on both sides.
   */
  public int textLeft;
  public int textTop;
  public int textPaddingX;
  /**
   * Target of the scaled bitmap in canvas pixels, set only by the bitmap branch of update.
   */
  public Rect bitmapRect;
  public boolean stripSpans;
  public boolean ignoreStyles;

  @SuppressWarnings("ResourceType")
  public CaptionRenderer(Context context) {
    final int[] viewAttr = {
      android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier
    };

    // With no AttributeSet the values come from the context theme; indexes 0 and 1 follow viewAttr
    // order, with defaults of 0px extra and a 1x multiplier.
    TypedArray styledAttributes = context.obtainStyledAttributes(null, viewAttr, 0, 0);
    spacingAdd = styledAttributes.getDimensionPixelSize(0, 0);
    spacingMult = styledAttributes.getFloat(1, 1);
    styledAttributes.recycle();

    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // 2dp to pixels: at densityDpi 480, 2*480/160 = 6.
    int twoDpInPixels = Math.round((2f * displayMetrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT);
    cornerRadius = twoDpInPixels;
    outlineWidth = twoDpInPixels;
    shadowRadius = twoDpInPixels;
    shadowOffset = twoDpInPixels;

    // Subpixel text keeps glyph positions fractional, so measured line widths can be non-integer,
    // hence the ceil in update.
    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setSubpixelText(true);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
  }

  /**
   * The box arguments are canvas pixel edges, textSizePx is in pixels, and paddingFraction is a
   * share of the box height used only when the cue has no line.
   */
  public void update(Cue cue, boolean ignoreStyles, boolean stripSpans, CaptionStyleCompat captionStyle, float textSizePx, float paddingFraction, Canvas canvas, int boxLeft, int boxTop, int boxRight, int boxBottom) {
    // A cue with a bitmap takes the bitmap path even if it also carries text.
    boolean cueAsText = cue.bitmap == null;
    int windowColor;
    if (cueAsText) {
      if (TextUtils.isEmpty(cue.text)) {
        // Empty text returns before draw, so nothing is painted for this cue.
        return;
      }
      windowColor = cue.windowColorSet && ignoreStyles ? cue.windowColor : captionStyle.windowColor;
    } else {
      // Bitmap cues still store a window color, so the change check below compares a fixed value.
      windowColor = Color.BLACK;
    }

    // Each stored field is compared with the new input; if all match, layout is skipped and the
    // previous result is only redrawn.
    if (!Util.areEqual(this.cueText, cue.text) ||
            !Util.areEqual(textAlignment, cue.textAlignment) ||
            cueBitmap != cue.bitmap ||
            line != cue.line ||
            lineType != cue.lineType ||
            !Util.areEqual(lineAnchor, cue.lineAnchor) ||
            position != cue.position ||
            !Util.areEqual(positionAnchor, cue.positionAnchor) ||
            size != cue.size ||
            bitmapHeight != cue.bitmapHeight ||
            this.stripSpans != stripSpans ||
            this.ignoreStyles != ignoreStyles ||
            textColor != captionStyle.foregroundColor ||
            backgroundColor != captionStyle.backgroundColor ||
            this.windowColor != windowColor ||
            edgeType != captionStyle.edgeType ||
            edgeColor != captionStyle.edgeColor ||
            !Util.areEqual(textPaint.getTypeface(), captionStyle.typeface) ||
            textSize != textSizePx ||
            bottomPaddingFraction != paddingFraction ||
            parentLeft != boxLeft ||
            parentTop != boxTop ||
            parentRight != boxRight ||
            parentBottom != boxBottom) {

      cueText = cue.text;
      textAlignment = cue.textAlignment;
      cueBitmap = cue.bitmap;
      line = cue.line;
      lineType = cue.lineType;
      lineAnchor = cue.lineAnchor;
      position = cue.position;
      positionAnchor = cue.positionAnchor;
      size = cue.size;
      bitmapHeight = cue.bitmapHeight;
      this.stripSpans = stripSpans;
      this.ignoreStyles = ignoreStyles;
      textColor = captionStyle.foregroundColor;
      backgroundColor = captionStyle.backgroundColor;
      this.windowColor = windowColor;
      edgeType = captionStyle.edgeType;
      edgeColor = captionStyle.edgeColor;
      // The typeface is stored only in textPaint, which the check above reads back.
      textPaint.setTypeface(captionStyle.typeface);
      textSize = textSizePx;
      bottomPaddingFraction = paddingFraction;
      parentLeft = boxLeft;
      parentTop = boxTop;
      parentRight = boxRight;
      parentBottom = boxBottom;

      if (cueAsText) {
        int parentWidth = parentRight - parentLeft;
        int parentHeight = parentBottom - parentTop;

        textPaint.setTextSize(textSize);
        // Padding is one eighth of the text size, rounded: size 44 gives 5.5 + 0.5, truncated to
        // 6.
        int textPaddingY = (int) (this.textSize * 0.125f + 0.5f);
        // Width left for wrapping after padding on both sides: a 1000px box with padding 6 gives
        // 988, and a size of 0.8 then makes 790.
        int textWidth = parentWidth - textPaddingY * 2;

        if (this.size != DIMEN_UNSET) {
          textWidth = (int) (textWidth * this.size);
        }

        // A box no wider than twice the padding, or a zero size, leaves no room, so no new layout
        // is built.
        if (textWidth > 0) {
          CharSequence text;
          if (ignoreStyles && stripSpans) {
            text = cueText;
          } else if (!ignoreStyles) {
            text = cueText.toString();
          } else {
            // Copies the text so its size spans can be removed, making every glyph use textPaint's
            // size while other spans stay.
            text = new SpannableStringBuilder(cueText);
            int spanCount = text.length();
            for (AbsoluteSizeSpan absoluteSizeSpan :
                    ((Spanned) text).getSpans(0, spanCount, AbsoluteSizeSpan.class)) {
              ((SpannableStringBuilder) text).removeSpan(absoluteSizeSpan);
            }
            for (RelativeSizeSpan relativeSizeSpan :
                    ((Spanned) text).getSpans(0, spanCount, RelativeSizeSpan.class)) {
              ((SpannableStringBuilder) text).removeSpan(relativeSizeSpan);
            }
          }

          Layout.Alignment textAlignment = this.textAlignment == null ? Layout.Alignment.ALIGN_CENTER : this.textAlignment;
          // This first layout only measures the wrapped lines at the full allowed width.
          textLayout = new StaticLayout(text, this.textPaint, textWidth,
                  textAlignment, spacingMult, spacingAdd, true);

          int textHeight = this.textLayout.getHeight();
          int textLineCount = this.textLayout.getLineCount();
          int textMaxWidth = 0;
          for (int i = 0; i < textLineCount; i++) {
            // Widest wrapped line, rounded up because line widths are fractional.
            textMaxWidth = Math.max((int) Math.ceil(this.textLayout.getLineWidth(i)), textMaxWidth);
          }

          // With no size the box shrinks to fit the widest line; with a size it keeps that width
          // unless the text fills it.
          if (this.size == DIMEN_UNSET || textMaxWidth >= textWidth) {
            textWidth = textMaxWidth;
          }
          textWidth += textPaddingY * 2;

          int textLeft;
          int textRight;
          if (this.position != DIMEN_UNSET) {
            // Horizontal anchor from the fraction: a 1000px box at left 0 with position 0.5 gives
            // 500, and a middle anchor with a 400px box then starts at (1000-400)/2 = 300.
            int anchorPosition = Math.round(parentWidth * this.position) + parentLeft;
            if (this.positionAnchor == ANCHOR_TYPE_END) {
              textLeft = anchorPosition - textWidth;
            } else if (this.positionAnchor == ANCHOR_TYPE_MIDDLE) {
              textLeft = (anchorPosition * 2 - textWidth) / 2;
            } else {
              textLeft = anchorPosition;
            }
            // The left edge is clamped to the parent first, then the right edge, so a box near
            // either side is cut rather than moved.
            textLeft = Math.max(textLeft, this.parentLeft);
            textRight = Math.min(textLeft + textWidth, this.parentRight);
          } else {
            // Without a position the box is centered in the parent.
            textLeft = (parentWidth - textWidth) / 2 + parentLeft;
            textRight = textLeft + textWidth;
          }

          // Width after clamping; zero or less skips the rest of the layout.
          textWidth = textRight - textLeft;
          if (textWidth > 0) {
            int textTop;
            if (this.line != DIMEN_UNSET) {
              int anchorPosition;
              if (this.lineType == LINE_TYPE_FRACTION) {
                anchorPosition = parentTop + Math.round(parentHeight * this.line);
              } else {
                int firstLineHeight = this.textLayout.getLineBottom(0) - this.textLayout.getLineTop(0);
                if (this.line >= 0) {
                  anchorPosition = parentTop + Math.round(firstLineHeight * this.line);
                } else {
                  anchorPosition = parentBottom + Math.round(firstLineHeight * (1 + this.line));
                }
              }

              // End puts the bottom of the text at the anchor, middle centers it, and any other
              // value puts its top there.
              if (this.lineAnchor == ANCHOR_TYPE_END) {
                textTop = anchorPosition - textHeight;
              } else if (this.lineAnchor == ANCHOR_TYPE_MIDDLE) {
                textTop = (anchorPosition * 2 - textHeight) / 2;
              } else {
                textTop = anchorPosition;
              }

              // The bottom is checked first, so text taller than the box is aligned to the bottom
              // edge and may start above the top.
              if (textTop + textHeight > this.parentBottom) {
                textTop = this.parentBottom - textHeight;
              } else if (textTop < this.parentTop) {
                textTop = this.parentTop;
              }
            } else {
              // With no line, the text sits above the bottom by paddingFraction of the box height;
              // 600px at 0.08 gives 48px.
              textTop = parentBottom - textHeight - (int) (parentHeight * this.bottomPaddingFraction);
            }

            // Rebuilt at the final clamped width so alignment and wrapping match the box that draw
            // paints.
            textLayout = new StaticLayout(text, this.textPaint, textWidth,
                    textAlignment, this.spacingMult, this.spacingAdd, true);
            this.textLeft = textLeft;
            this.textTop = textTop;
            // Horizontal padding equals the value computed from the text size.
            textPaddingX = textPaddingY;
          }
        }
      } else {
        int parentWidth = parentRight - parentLeft;
        int parentHeight = parentBottom - parentTop;

        // Bitmap placement uses position for x and line for y, both as fractions of the box.
        float anchorX = parentLeft + (this.position * parentWidth);
        float anchorY = parentTop + (this.line * parentHeight);

        int width = Math.round(parentWidth * this.size);
        // Height is bitmapHeight times the box height if set, else width times the bitmap's aspect
        // ratio: a 400px width for a 200x100 bitmap gives 200px.
        int height = Math.round((this.bitmapHeight != DIMEN_UNSET ? this.bitmapHeight * parentHeight
                : width * (this.cueBitmap.getHeight() / (float) this.cueBitmap.getWidth())));
        if (this.lineAnchor == ANCHOR_TYPE_END) {
          anchorX -= width;
        } else if (this.lineAnchor == ANCHOR_TYPE_MIDDLE) {
          anchorX -= (width / 2);
        }
        int x = Math.round(anchorX);

        if (this.positionAnchor == ANCHOR_TYPE_END) {
          anchorY -= height;
        } else if (this.positionAnchor == ANCHOR_TYPE_MIDDLE) {
          anchorY -= (height / 2);
        }
        int y = Math.round(anchorY);
        bitmapRect = new Rect(x, y, x + width, y + height);
      }
    }

    // Runs on every call, whether or not the layout was cached, so the canvas is repainted each
    // time.
    draw(canvas, cueAsText);
  }

  /**
   * Paints from the fields update stored; cueAsText must match the kind of cue last laid out,
   * since text drawing needs textLayout and bitmap drawing needs cueBitmap and bitmapRect.
   */
  public final void draw(Canvas canvas, boolean cueAsText) {
    if (cueAsText) {
      if (textLayout != null) {
        // Save and translate put the layout's origin at textLeft and textTop; restoreToCount
        // undoes this at the end.
        final int saveCount = canvas.save();
        canvas.translate(textLeft, textTop);

        // Fully transparent colors are skipped; the window spans the whole layout plus padding on
        // each side.
        if (Color.alpha(windowColor) > 0) {
          paint.setColor(windowColor);
          canvas.drawRect(-textPaddingX, 0, textLayout.getWidth() + textPaddingX, textLayout.getHeight(),
                  paint);
        }

        if (Color.alpha(backgroundColor) > 0) {
          paint.setColor(backgroundColor);
          // Each line rectangle starts where the previous one ended, so adjacent line backgrounds
          // touch without gaps.
          float previousBottom = textLayout.getLineTop(0);
          int lineCount = textLayout.getLineCount();
          for (int i = 0; i < lineCount; i++) {
            lineRect.left = textLayout.getLineLeft(i) - textPaddingX;
            lineRect.right = textLayout.getLineRight(i) + textPaddingX;
            lineRect.top = previousBottom;
            lineRect.bottom = textLayout.getLineBottom(i);
            previousBottom = lineRect.bottom;
            canvas.drawRoundRect(lineRect, cornerRadius, cornerRadius, paint);
          }
        }

        // Outline draws a stroked pass in edgeColor here, and the normal fill below then paints
        // over its inside.
        if (edgeType == EDGE_TYPE_OUTLINE) {
          textPaint.setStrokeJoin(Paint.Join.ROUND);
          textPaint.setStrokeWidth(outlineWidth);
          textPaint.setColor(edgeColor);
          textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
          textLayout.draw(canvas);
        } else if (edgeType == EDGE_TYPE_DROP_SHADOW) {
          // Drop shadow only sets the shadow layer; the single fill pass below draws the text and
          // shadow together.
          textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, edgeColor);
        } else if (edgeType == EDGE_TYPE_RAISED
                || edgeType == EDGE_TYPE_DEPRESSED) {
          // Raised puts white up-left and edgeColor down-right, depressed the reverse; this pass
          // draws the up-left shadow and the fill pass below draws the other.
          boolean raised = edgeType == EDGE_TYPE_RAISED;
          int colorUp = raised ? Color.WHITE : edgeColor;
          int colorDown = raised ? edgeColor : Color.WHITE;
          float offset = shadowRadius / 2f;
          textPaint.setColor(textColor);
          textPaint.setStyle(Paint.Style.FILL);
          textPaint.setShadowLayer(shadowRadius, -offset, -offset, colorUp);
          textLayout.draw(canvas);
          textPaint.setShadowLayer(shadowRadius, offset, offset, colorDown);
        }

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textLayout.draw(canvas);
        // The shadow is cleared so the next draw starts without it; the outline's stroke width
        // stays set but is unused once the style is FILL.
        textPaint.setShadowLayer(0, 0, 0, 0);
        canvas.restoreToCount(saveCount);
      }
    } else /* cueAsBitmap */ {
      // A null source rect scales the whole bitmap into bitmapRect, and a null paint uses default
      // drawing.
      canvas.drawBitmap(cueBitmap, null, bitmapRect, null);
    }
  }
}
