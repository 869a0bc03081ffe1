package app.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Result registry of one Activity. */
public final class ActivityResultRegistry {
    public final LinkedHashMap<String, Integer> keyToRequestCode = new LinkedHashMap<>();
    /** Launched keys still waiting for their result. */
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    private final HashMap<String, ActivityResultContract> contracts = new HashMap<>();
    private final HashMap<String, ActivityResultCallback> callbacks = new HashMap<>();
    private final Activity activity;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ActivityLauncher register(String key, ActivityResultContract contract, ActivityResultCallback callback) {
        keyToRequestCode.put(key, keyToRequestCode.size());
        contracts.put(key, contract);
        callbacks.put(key, callback);
        return new ActivityLauncher(this, key, contract);
    }

    public void onLaunch(int requestCode, ActivityResultContract contract, Intent input) {
        activity.startActivityForResult(input, requestCode);
    }

    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : keyToRequestCode.entrySet()) {
            String key = entry.getKey();
            // Only a launched key takes a result, and only once.
            if (entry.getValue() == requestCode && launchedKeys.remove(key)) {
                callbacks.get(key).onActivityResult(contracts.get(key).parseResult(resultCode, data));
            }
        }
    }
}
