/*
 * Stand-in for the maker's server-driven config: booleans read from the MC overrides JSON the app
 * keeps in SharedPreferences (airwave_e2e_test_state / mc_overrides_json), keyed by the key's name,
 * for example {"LFV_RECOMMENDATIONS_PUBLISH_ENABLED": true}. False when absent.
 */
package X;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class MobileConfigReader {
    public boolean getBoolean(MobileConfigKey key, GateMode mode) {
        String overrides = ApplicationContextHolder.get().getSharedPreferences("airwave_e2e_test_state", Context.MODE_PRIVATE)
                .getString("mc_overrides_json", null);
        try {
            return overrides != null && new JSONObject(overrides).optBoolean(key.name(), false);
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean isEnabled(MobileConfigKey flag) {
        return getBoolean(flag, GateMode.DEFAULT);
    }
}
