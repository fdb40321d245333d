/*
 * The screensaver's gradient bar: a fixed gradient drawn across its bounds, behind the children it
 * lays out. Its colours are the app's own choice (the code names none).
 */
package X;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.FrameLayout;

public class AirwaveScreenSaverGradientBarView extends FrameLayout {
    public static final int[] COLORS = {0xFF3D5AFE, 0xFF7C4DFF, 0xFFE040FB};

    public final Paint paint = new Paint();

    public AirwaveScreenSaverGradientBarView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.paint);
    }
}
