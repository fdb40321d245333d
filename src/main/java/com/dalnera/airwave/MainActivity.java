/*
 * The React root: it starts the React host and tells it which activity is current.
 */
package com.dalnera.airwave;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;

/**
 * A plain Activity rather than a React activity subclass, so it forwards its own lifecycle events
 * to the host.
 */
public class MainActivity extends Activity {
    private ReactHost reactHost() {
        return ((ReactApplication) getApplication()).getReactHost();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        // Called for its side effect: the first reactHost() call makes the application build the
        // host. The returned context is not used.
        reactHost().getCurrentReactContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactHost().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        // The host is told before super.onDestroy, which mirrors onHostResume being called after
        // super.onResume.
        reactHost().onHostDestroy(this);
        super.onDestroy();
    }
}
