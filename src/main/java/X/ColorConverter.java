/*
 * Converts a JS colour prop value (a number or a colour string) to an ARGB Integer for a view.
 */
package X;

import android.graphics.Color;
import android.view.View;

public final class ColorConverter {
    private ColorConverter() {
    }

    /** A JS colour: a number (ARGB, unsigned ones too) or a colour string; anything else gives null. */
    public static Integer toColor(View view, Object value) {
        if (value instanceof Number) {
            return (int) ((Number) value).longValue();
        }
        return value instanceof String ? Color.parseColor((String) value) : null;
    }
}
