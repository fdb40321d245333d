/*
 * Formats a JS exception's message and stack frames into the text the exceptions manager reports.
 */
package shared;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class JsStackFormatter {
    private JsStackFormatter() {
    }

    /** "message, stack:" and then a "method@line:column" line for each frame. */
    public static String format(ReadableArray stack, String message) {
        StringBuilder text = new StringBuilder().append(message).append(", stack:\n");
        for (int i = 0; stack != null && i < stack.size(); i++) {
            ReadableMap frame = stack.getMap(i);
            text.append(frame.getString("methodName")).append('@').append(frame.getInt("lineNumber"))
                    .append(':').append(frame.getInt("column")).append('\n');
        }
        return text.toString();
    }
}
