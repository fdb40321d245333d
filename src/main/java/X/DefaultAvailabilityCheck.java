/*
 * Voice search's default availability check: whether speech recognition is available.
 */
package X;

import android.content.Context;
import android.speech.SpeechRecognizer;

public final class DefaultAvailabilityCheck implements Factory<Context, Boolean> {
    public static final DefaultAvailabilityCheck INSTANCE = new DefaultAvailabilityCheck();

    @Override
    public Boolean create(Context context) {
        return SpeechRecognizer.isRecognitionAvailable(context);
    }
}
