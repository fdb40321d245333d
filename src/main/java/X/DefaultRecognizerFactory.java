/*
 * Voice search's default recognizer factory: makes a SpeechRecognizer for a context.
 */
package X;

import android.content.Context;
import android.speech.SpeechRecognizer;

public final class DefaultRecognizerFactory implements Factory<Context, SpeechRecognizer> {
    public static final DefaultRecognizerFactory INSTANCE = new DefaultRecognizerFactory();

    @Override
    public SpeechRecognizer create(Context context) {
        return SpeechRecognizer.createSpeechRecognizer(context);
    }
}
