package app.launcher;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public final class ActivityLauncher extends ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        ActivityResultRegistry activityResultRegistry = this.registry;
        ArrayList<String> launchedKeys = activityResultRegistry.launchedKeys;
        Integer requestCode = activityResultRegistry.keyToRequestCode.get(key);
        ActivityResultContract activityResultContract = this.contract;
        // A missing key means nothing was registered under it, so launching stops here with the
        // contract and input in the message.
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        // Mark the key as launched; undo if the launch fails.
        launchedKeys.add(key);
        try {
            // The Intent cast sits inside the try, so a non-Intent input also takes the key back
            // out before the exception leaves.
            activityResultRegistry.onLaunch(requestCode, activityResultContract, (Intent) input);
        } catch (Exception e) {
            // remove(Object) drops only the first equal entry, so if the key was already in the
            // list once, one copy stays.
            launchedKeys.remove(key);
            throw e;
        }
    }
}
