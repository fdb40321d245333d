/*
 * The landscape background: the palette colours JS gives as a gradient from left to right over the
 * view (this.viewWidth x this.viewHeight once JS has set them), left clear over the video rect so the video
 * behind shows. Disabled, or with no colours, it draws nothing.
 */
package X;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Shader;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public class PaletteBackgroundView extends View {
    /**
     * One Paint is reused across draws; each onDraw replaces its shader.
     */
    public final Paint paint = new Paint();
    public boolean paletteEnabled = true;
    public boolean dimDuringScroll;
    /**
     * A width or height of 0 or less means the view's own getWidth or getHeight is used.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Empty by default, so nothing is drawn until JS sends colours.
     */
    public int[] paletteColors = new int[0];
    /**
     * With the video rect's width or height at 0, nothing is cut out of the background.
     */
    public float videoRectLeft;
    public float videoRectTop;
    public float videoRectWidth;
    public float videoRectHeight;

    public PaletteBackgroundView(Context context) {
        super(context);
    }

    public void setDimDuringScroll(boolean dimDuringScroll) {
        this.dimDuringScroll = dimDuringScroll;
    }

    public void setPaletteEnabled(boolean enabled) {
        this.paletteEnabled = enabled;
        invalidate();
    }

    public void setViewWidth(float width) {
        this.viewWidth = width;
        invalidate();
    }

    public void setViewHeight(float height) {
        this.viewHeight = height;
        invalidate();
    }

    public void setPaletteColors(ReadableArray colors) {
        // A null array gives an empty palette, which turns drawing off; the array is replaced, so
        // a shorter list leaves no old colours behind.
        this.paletteColors = new int[colors != null ? colors.size() : 0];
        for (int i = 0; i < this.paletteColors.length; i++) {
            this.paletteColors[i] = colors.getInt(i);
        }
        invalidate();
    }

    public void setVideoRectLeft(float left) {
        this.videoRectLeft = left;
        invalidate();
    }

    public void setVideoRectTop(float top) {
        this.videoRectTop = top;
        invalidate();
    }

    public void setVideoRectWidth(float width) {
        this.videoRectWidth = width;
        invalidate();
    }

    public void setVideoRectHeight(float height) {
        this.videoRectHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.paletteEnabled || this.paletteColors.length == 0) {
            return;
        }
        // E.g. viewWidth 0 on a view 1920 pixels wide gives w 1920.
        float w = this.viewWidth > 0 ? this.viewWidth : getWidth();
        float h = this.viewHeight > 0 ? this.viewHeight : getHeight();
        // LinearGradient needs at least two colours, so a single colour is doubled into a flat
        // fill, e.g. {c} becomes {c, c}.
        int[] colors = this.paletteColors.length > 1 ? this.paletteColors : new int[] {this.paletteColors[0], this.paletteColors[0]};
        // Both y values are 0, so the gradient runs horizontally; null positions spread the
        // colours evenly over 0 to w, and CLAMP repeats the edge colours beyond that.
        this.paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
        // save and restore keep the clip to this one draw.
        canvas.save();
        if (this.videoRectWidth > 0 && this.videoRectHeight > 0) {
            // DIFFERENCE keeps all but the rect, e.g. left 100, top 50, width 640, height 360
            // leaves x 100 to 740 and y 50 to 410 unpainted.
            canvas.clipRect(this.videoRectLeft, this.videoRectTop, this.videoRectLeft + this.videoRectWidth,
                    this.videoRectTop + this.videoRectHeight, Region.Op.DIFFERENCE);
        }
        // Paints w by h from the origin, which can differ from the view's bounds once JS sets its
        // sizes.
        canvas.drawRect(0, 0, w, h, this.paint);
        canvas.restore();
    }
}
