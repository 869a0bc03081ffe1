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
public final class la {
    /** Key to request code. */
    public final LinkedHashMap<String, Integer> b = new LinkedHashMap<>();
    /** Launched keys still waiting for their result. */
    public final ArrayList<String> d = new ArrayList<>();
    private final HashMap<String, ActivityResultContract> contracts = new HashMap<>();
    private final HashMap<String, ActivityResultCallback> callbacks = new HashMap<>();
    private final Activity activity;

    public la(Activity activity) {
        this.activity = activity;
    }

    public ActivityLauncher register(String key, ActivityResultContract contract, ActivityResultCallback callback) {
        b.put(key, b.size());
        contracts.put(key, contract);
        callbacks.put(key, callback);
        return new ActivityLauncher(this, key, contract);
    }

    public void b(int requestCode, ActivityResultContract contract, Intent input) {
        activity.startActivityForResult(input, requestCode);
    }

    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : b.entrySet()) {
            String key = entry.getKey();
            // Only a launched key takes a result, and only once.
            if (entry.getValue() == requestCode && d.remove(key)) {
                callbacks.get(key).onActivityResult(contracts.get(key).parseResult(resultCode, data));
            }
        }
    }
}
