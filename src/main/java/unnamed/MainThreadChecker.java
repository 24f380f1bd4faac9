/*
 * Groups static helpers: a reverse map lookup, an int successor table, a main-looper check, and
 * drawLayer, which paints a fill or shape plus an optional shadow. drawLayer returns the outline
 * it used, which can be passed back as brush on a later call so it is reused. The class is also a
 * ValueProvider whose get reads from FlagSupplier.
 */
package unnamed;

import android.os.Looper;

import java.util.Iterator;
import java.util.Map;

public class MainThreadChecker implements ValueProvider {

    public static MainThreadChecker instance;

    public static final MainThreadChecker defaultInstance = new MainThreadChecker();

    public static final MainThreadChecker secondaryInstance = new MainThreadChecker();

    // Returns the key of the first entry whose value equals obj, or null.
    public static final Float findKeyForValue(Map map, Object obj) {
        // Iteration follows the map's own entry order, so with duplicate values the first match in
        // that order wins; a non-Float key throws ClassCastException.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (Checks.areEqual(entry.getValue(), obj)) {
                return (Float) entry.getKey();
            }
        }
        return null;
    }

    // Maps 0..6 to 1..7, anything else to 0.
    public static int nextValue(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public Object get() {
        FlagSet flags = Flags.DEFAULT;
        return FlagSupplier.INSTANCE.get().value();
    }

    public static final boolean isMainThread() {
        // A thread without a Looper gets null from myLooper and so returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static final ShapeOutline drawLayer(DrawContext drawContext, ShapeSpec painter, long color, ShadowSpec shadow, float f, ShapeOutline brush, DrawDirection layoutDirection, Cache cache) {
        ShapeOutline result = null;
        // The EMPTY spec paints the color without building an outline, so this path returns null.
        if (painter == ShapeSpecs.EMPTY) {
            DrawContext.Companion.fill$default(drawContext, color, 0L, 0L, 0.0f, null, null, 0,
                    126, null);
            // The shadow offset and blur radius are derived from f and the current draw size.
            if (shadow != null) {
                DrawContext.Companion.shadow$default(drawContext, shadow.offset(f, drawContext.size()), 0L, 0L, shadow.blurRadius(f), null, null, 0,
                        118, null);
            }
        } else {
            // The passed brush is reused only when the cache matches the current size and the
            // layout direction equals the passed one; e.g. after a resize, createBrush builds a
            // new outline.
            if (Cache.matches(drawContext.size(), cache) && drawContext.getLayoutDirection() == layoutDirection) {
                result = brush;
            }
            // This also covers a matching cache paired with a null brush.
            if (result == null) {
                result = painter.createBrush(drawContext.size(), drawContext.getLayoutDirection(), drawContext);
            }
            // The fill and the optional shadow stroke use the same outline, so both follow one
            // shape.
            CanvasExecutor.fillShape(drawContext, result, color, 0.0f, null, null, 0,
                    60);
            if (shadow != null) {
                CanvasExecutor.strokeShape(drawContext, result, shadow.offset(f, drawContext.size()),
                        shadow.blurRadius(f), null, null, 0, 56);
            }
        }
        return result;
    }
}
