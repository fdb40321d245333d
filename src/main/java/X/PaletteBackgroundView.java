/*
 * The landscape background: the palette colours JS gives as a gradient from left to right over the
 * view (viewWidth x viewHeight once JS has set them), left clear over the video rect so the video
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
    private final Paint paint = new Paint();
    private boolean paletteEnabled = true;
    private boolean dimDuringScroll;
    private float viewWidth;
    private float viewHeight;
    private int[] paletteColors = new int[0];
    private float videoRectLeft;
    private float videoRectTop;
    private float videoRectWidth;
    private float videoRectHeight;

    public PaletteBackgroundView(Context context) {
        super(context);
    }

    public boolean isDimDuringScroll() {
        return dimDuringScroll;
    }

    public void setDimDuringScroll(boolean dimDuringScroll) {
        this.dimDuringScroll = dimDuringScroll;
    }

    public void setPaletteEnabled(boolean enabled) {
        paletteEnabled = enabled;
        invalidate();
    }

    public void setViewWidth(float width) {
        viewWidth = width;
        invalidate();
    }

    public void setViewHeight(float height) {
        viewHeight = height;
        invalidate();
    }

    public void setPaletteColors(ReadableArray colors) {
        paletteColors = new int[colors != null ? colors.size() : 0];
        for (int i = 0; i < paletteColors.length; i++) {
            paletteColors[i] = colors.getInt(i);
        }
        invalidate();
    }

    public void setVideoRectLeft(float left) {
        videoRectLeft = left;
        invalidate();
    }

    public void setVideoRectTop(float top) {
        videoRectTop = top;
        invalidate();
    }

    public void setVideoRectWidth(float width) {
        videoRectWidth = width;
        invalidate();
    }

    public void setVideoRectHeight(float height) {
        videoRectHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!paletteEnabled || paletteColors.length == 0) {
            return;
        }
        float w = viewWidth > 0 ? viewWidth : getWidth();
        float h = viewHeight > 0 ? viewHeight : getHeight();
        int[] colors = paletteColors.length > 1 ? paletteColors : new int[] {paletteColors[0], paletteColors[0]};
        paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.save();
        if (videoRectWidth > 0 && videoRectHeight > 0) {
            canvas.clipRect(videoRectLeft, videoRectTop, videoRectLeft + videoRectWidth, videoRectTop + videoRectHeight,
                    Region.Op.DIFFERENCE);
        }
        canvas.drawRect(0, 0, w, h, paint);
        canvas.restore();
    }
}
