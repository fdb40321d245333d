/*
 * The animated summary text: a TextView whose highlight ranges (start, end pairs) are painted with
 * the three gradient colours across the view's width. Animating, it starts at initialScale (and
 * blurred by blurRadius) and, after startDelayMs, grows to full size and sharpens. Its manager
 * writes the fields; resetLayout then shows the text and invalidateAnimation applies the rest.
 */
package X;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import java.util.HashMap;

public class AirwaveTYAAnimatedSummaryTextView extends TextView {
    public static final int[] DEFAULT_GRADIENT_COLORS = {0xFF8AB4F8, 0xFFC58AF9, 0xFFF28B82};
    public static final int[] DEFAULT_HIGHLIGHT_RANGES = new int[0];

    /** Layouts made for the text, by width; emptied when the text, line height or blur changes. */
    public final HashMap<Integer, Layout> cachedLayouts = new HashMap<>();
    public float blurRadius;
    public int[] gradientColors = DEFAULT_GRADIENT_COLORS;
    public int[] highlightRanges = DEFAULT_HIGHLIGHT_RANGES;
    public float initialScale = 1.0f;
    public float lineHeight = Float.NaN;
    public boolean shouldAnimate;
    public int startDelayMs;
    public String text = "";
    public int textColor = Color.WHITE;
    public float textSize = Float.NaN;

    public AirwaveTYAAnimatedSummaryTextView(Context context) {
        super(context);
        setTextColor(this.textColor);
    }

    /** A NaN size (the prop unset) keeps the current one. */
    @Override
    public void setTextSize(int unit, float size) {
        if (!Float.isNaN(size)) {
            super.setTextSize(unit, size);
        }
    }

    public static void resetLayout(AirwaveTYAAnimatedSummaryTextView view) {
        view.cachedLayouts.clear();
        view.setText(view.text);
        if (view.lineHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setLineHeight(Math.round(view.lineHeight));
        } else {
            view.setLineSpacing(0, 1);
        }
    }

    public static void invalidateAnimation(AirwaveTYAAnimatedSummaryTextView view) {
        SpannableString shown = new SpannableString(view.getText().toString());
        int[] colors = view.gradientColors;
        for (int i = 0; i + 1 < view.highlightRanges.length; i += 2) {
            int start = Math.max(0, Math.min(view.highlightRanges[i], shown.length()));
            int end = Math.min(view.highlightRanges[i + 1], shown.length());
            if (start < end) {
                shown.setSpan(new GradientSpan(view, colors), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(shown);
        view.animate().cancel();
        float scale = view.shouldAnimate ? view.initialScale : 1.0f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.getPaint().setMaskFilter(view.shouldAnimate && view.blurRadius > 0
                ? new BlurMaskFilter(view.blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
        if (view.shouldAnimate) {
            view.animate().scaleX(1.0f).scaleY(1.0f).setStartDelay(view.startDelayMs).withEndAction(() -> {
                view.getPaint().setMaskFilter(null);
                view.invalidate();
            });
        }
        view.invalidate();
    }

    /** Paints its text with the gradient colours, spread over the view's width. */
    private static final class GradientSpan extends CharacterStyle implements UpdateAppearance {
        public final TextView view;
        public final int[] colors;

        GradientSpan(TextView view, int[] colors) {
            this.view = view;
            this.colors = colors;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setShader(new LinearGradient(0, 0, Math.max(1, this.view.getWidth()), 0, this.colors, null, Shader.TileMode.CLAMP));
        }
    }
}
