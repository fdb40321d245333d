/*
 * The landscape scrim: a dark gradient, from nearly opaque black at the left edge to clear at the
 * right, that keeps text over artwork readable. Its colours are the app's own choice (the code
 * names none). Dither on the paint smooths the gradient's banding.
 */
package X;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public class AirwaveLandscapeScrimView extends View {
    public static final int SCRIM_COLOR = 0xE6000000;

    public final Paint paint = new Paint();

    public AirwaveLandscapeScrimView(Context context) {
        super(context);
    }

    public void setDither(boolean dither) {
        this.paint.setDither(dither);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.paint.setShader(new LinearGradient(0, 0, w, 0, SCRIM_COLOR, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.paint);
    }
}
