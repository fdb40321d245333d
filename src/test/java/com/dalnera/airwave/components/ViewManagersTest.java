/*
 * Exercises the app's view managers through the ReactHost that AppHarness starts. Views are
 * created and updated from prop maps the way React Native hands them over. They are laid out and
 * drawn into real bitmaps under Robolectric's native graphics mode, and their pixels, fields and
 * the base props recorded by BaseViewManager are checked. The create helper starts the app on
 * every call, so each test closes the transport server afterwards, while update reuses the host
 * that is already running.
 */
package com.dalnera.airwave.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import X.AirwaveLandscapeScrimView;
import X.AirwaveTYAAnimatedSummaryTextView;
import X.PaletteBackgroundView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.airwave.AppHarness;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.ViewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewManagersTest {
    @After
    public void closeTransport() throws InterruptedException {
        AppHarness.closeTransport();
    }

    /**
     * Finds the manager by its registered name and builds the view with the host's current React
     * context and the given props. Throws AssertionError with the manager name when no manager
     * matches.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V create(String manager, Object... props) {
        for (ViewManager candidate : AppHarness.start().getViewManagers()) {
            if (candidate.getName().equals(manager)) {
                return (V) candidate.createView(AppHarness.host().getCurrentReactContext(), map(props));
            }
        }
        throw new AssertionError(manager);
    }

    /**
     * Passes the props to every manager of that name for an existing view; an unmatched name
     * silently does nothing, unlike create.
     */
    @SuppressWarnings("unchecked")
    private static void update(View view, String manager, Object... props) {
        for (ViewManager candidate : AppHarness.host().getViewManagers()) {
            if (candidate.getName().equals(manager)) {
                candidate.updateProperties(view, map(props));
            }
        }
    }

    /**
     * Pairs the arguments as name, value, name, value, keeping their order; an odd count would
     * read past the end on the last pair.
     */
    private static Map<String, Object> map(Object... props) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < props.length; i += 2) {
            map.put((String) props[i], props[i + 1]);
        }
        return map;
    }

    /**
     * Numbers go into a JS array as doubles, the form the bridge gives array props.
     */
    private static WritableNativeArray array(double... values) {
        WritableNativeArray array = new WritableNativeArray();
        for (double value : values) {
            array.pushDouble(value);
        }
        return array;
    }

    /**
     * Measures with exact specs and lays out at the full size before drawing, so the view draws at
     * that size. The new ARGB_8888 bitmap starts fully transparent, so any pixel the view leaves
     * alone reads as Color.TRANSPARENT.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Besides the real props, names that match no prop are passed; the checks show they leave the
     * view as the real ones set it (alpha 0.5, dither on, one recorded base prop). Colours go in
     * as the double of their ARGB int, so 4278255360.0 reads back as 0xFF00FF00.
     */
    @Test
    public void scrimDrawsItsDarkGradientAndTakesTheBaseProps() {
        AirwaveLandscapeScrimView view = create("AirwaveLandscapeScrimView", "dither", true, "opacity", 0.5,
                "pQacity", 0.1, "eJther", false, "backgroundColor", 4278255360.0, "accessibilityLabelledBy", "title",
                "bDcessibilityLabelledBy", "x", "unknown", 1.0);

        assertTrue(view.paint.isDither());
        assertEquals(0.5f, view.getAlpha(), 0f);
        assertEquals(0xFF00FF00, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Collections.singletonMap("accessibilityLabelledBy", "title"), BaseViewManager.props(view));

        // With the background cleared, only the scrim's own gradient is drawn: nearly opaque black
        // at x 0 and nearly clear at x 99. The OR with 0xFF000000 compares only the RGB part
        // against black.
        update(view, "AirwaveLandscapeScrimView", "backgroundColor", null);
        Bitmap bitmap = draw(view, 100, 10);
        assertTrue(Color.alpha(bitmap.getPixel(0, 5)) > 200);
        assertEquals(Color.BLACK, bitmap.getPixel(0, 5) | 0xFF000000);
        assertTrue(Color.alpha(bitmap.getPixel(99, 5)) < 10);

        // The generated props setter reports every prop it accepts together with its type name: 47
        // in all, the scrim's own dither alongside the base view props.
        Map<String, String> types = new HashMap<>();
        new AirwaveLandscapeScrimViewManager$$PropsSetter().getProperties(types);
        assertEquals(47, types.size());
        assertEquals("boolean", types.get("dither"));
        assertEquals("String", types.get("importantForAccessibility"));
        assertEquals("Dynamic", types.get("accessibilityLabelledBy"));
        assertEquals("Color", types.get("outlineColor"));
    }

    /**
     * Palette width 80 limits the colours to x 0 to 79 of the 100-pixel bitmap: red at the left
     * edge, blue at x 79. The video rect covers x 40 to 59, so x 50 stays clear, and x 90 lies
     * past the width.
     */
    @Test
    public void paletteDrawsItsColoursAroundTheVideoRectUnlessDisabled() {
        PaletteBackgroundView view = create("AirwaveLandscapePaletteBackgroundView",
                "paletteColors", array(4294901760.0, 4278190335.0), "videoRectLeft", 40.0, "videoRectTop", 0.0,
                "videoRectWidth", 20.0, "videoRectHeight", 10.0, "width", 80.0, "dimDuringScroll", true, "zIndex", 2.0);

        Bitmap bitmap = draw(view, 100, 10);
        assertTrue(Color.red(bitmap.getPixel(0, 5)) > 240 && Color.blue(bitmap.getPixel(0, 5)) < 15);
        assertTrue(Color.blue(bitmap.getPixel(79, 5)) > 240 && Color.red(bitmap.getPixel(79, 5)) < 15);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 5));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(90, 5));
        assertTrue(view.dimDuringScroll);
        assertEquals(2, BaseViewManager.props(view).get("zIndex"));

        // With enabled false nothing is drawn; the later update with a non-boolean enabled and
        // null colours still draws nothing.
        update(view, "AirwaveLandscapePaletteBackgroundView", "enabled", false);
        assertEquals(Color.TRANSPARENT, draw(view, 100, 10).getPixel(0, 5));
        update(view, "AirwaveLandscapePaletteBackgroundView", "enabled", "yes", "paletteColors", null);
        assertEquals(Color.TRANSPARENT, draw(view, 100, 10).getPixel(0, 5));

        // The view gets a FrameLayout parent and params before the size props are sent; the
        // fractions truncate, so 120.7 gives 120 and 64.2 gives 64.
        new FrameLayout(view.getContext()).addView(view, new FrameLayout.LayoutParams(10, 10));
        update(view, "AirwaveLandscapePaletteBackgroundView", "height", 120.7, "width", 64.2);
        assertEquals(120, view.getLayoutParams().height);
        assertEquals(64, view.getLayoutParams().width);
    }

    /**
     * The child fills the bar's full 200 by 20. The bar's ends are both opaque yet differ in
     * colour, so the pixels come from the bar's own gradient drawn behind a child that draws
     * nothing.
     */
    @Test
    public void gradientBarDrawsBehindTheChildrenItLaysOut() {
        FrameLayout bar = create("AirwaveScreenSaverGradientBar");
        View child = new View(bar.getContext());
        bar.addView(child);

        Bitmap bitmap = draw(bar, 200, 20);
        assertEquals(200, child.getRight());
        assertEquals(20, child.getBottom());
        assertEquals(255, Color.alpha(bitmap.getPixel(0, 10)));
        assertEquals(255, Color.alpha(bitmap.getPixel(199, 10)));
        assertNotEquals(bitmap.getPixel(0, 10), bitmap.getPixel(199, 10));
    }

    /**
     * Base props such as zIndex and opacity reach views whose managers have their own delegates.
     */
    @Test
    public void theDelegatesHandTheBasePropsToTheBaseDelegate() {
        View bar = create("AirwaveScreenSaverGradientBar", "opacity", 0.3, "zIndex", 3.0);
        assertEquals(3, BaseViewManager.props(bar).get("zIndex"));
        // The bar is drawn through a parent because the parent applies a view's alpha when it
        // draws that view. Opacity 0.3 of 255 is 76.5, checked as 77 within 3.
        FrameLayout root = new FrameLayout(bar.getContext());
        root.addView(bar);
        assertEquals(77, Color.alpha(draw(root, 200, 20).getPixel(100, 10)), 3);

        View text = create("AirwaveTYAAnimatedSummaryText", "backgroundColor", 4294901760.0);
        assertEquals(Color.RED, draw(text, 50, 20).getPixel(0, 0));
    }

    /**
     * The highlight ranges 0, 5, 7 yield a single span that ends at 5; the third value stays
     * stored but adds no span. Two gradient colours leave the default array in place, while a
     * later update with three replaces it.
     */
    @Test
    public void summaryTextShowsItsTextColoursItsRangesAndAnimates() {
        String manager = "AirwaveTYAAnimatedSummaryText";
        AirwaveTYAAnimatedSummaryTextView view = create(manager, "text", "Hello world", "textColor", 4294901760.0,
                "textSize", 30.0, "highlightRanges", array(0, 5, 7), "gradientColors", array(1, 2));

        assertEquals("Hello world", view.getText().toString());
        assertEquals(0xFFFF0000, view.getCurrentTextColor());
        assertEquals(30f, view.getTextSize(), 0f);
        assertSame(AirwaveTYAAnimatedSummaryTextView.DEFAULT_GRADIENT_COLORS, view.gradientColors);
        assertEquals(3, view.highlightRanges.length);
        Spanned highlighted = (Spanned) view.getText();
        CharacterStyle[] spans = highlighted.getSpans(0, 11, CharacterStyle.class);
        assertEquals(1, spans.length);
        assertEquals(5, highlighted.getSpanEnd(spans[0]));

        // A textSize that is not a number leaves the size at 30.
        update(view, manager, "text", "Hello world", "textSize", "big", "gradientColors", array(1, 2, 3));
        assertEquals(30f, view.getTextSize(), 0f);
        assertEquals(3, view.gradientColors[2]);
        // Sending the same colours and ranges again must keep the very same text object, so
        // nothing is rebuilt.
        CharSequence shown = view.getText();
        update(view, manager, "gradientColors", array(1, 2, 3), "highlightRanges", array(0, 5, 7));
        assertSame(shown, view.getText());

        // A dummy cache entry, so that an empty cache after the update proves the cache was
        // cleared; a null text then shows as an empty string.
        view.cachedLayouts.put(1, null);
        update(view, manager, "blurRadius", 4.0, "text", null);
        assertTrue(view.cachedLayouts.isEmpty());
        assertEquals("", view.getText().toString());

        // The view is attached to the activity's window before the animation props are sent.
        AppHarness.host().getCurrentReactContext().currentActivity().setContentView(view);
        // A negative start delay of -250 is stored as 0; the update to 200 then becomes the
        // animator's start delay.
        update(view, manager, "startDelayMs", -250.0, "initialScale", 0.5, "shouldAnimate", true);
        assertEquals(0, view.startDelayMs);
        update(view, manager, "startDelayMs", 200.0);
        assertEquals(0.5f, view.getScaleX(), 0f);
        assertEquals(200, view.animate().getStartDelay());
        assertNotNull(view.getPaint().getMaskFilter());
        // Two seconds of main looper time let the animation finish: scale back to 1 and the blur
        // mask filter removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, view.getScaleX(), 0f);
        assertNull(view.getPaint().getMaskFilter());
    }
}
