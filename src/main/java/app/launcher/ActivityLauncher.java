package app.launcher;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityLauncher extends u30 {
    public final la registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityLauncher(la activityResultRegistry, String str, ActivityResultContract activityResultContract) {
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = activityResultContract;
    }

    @Override
    public final void Y(Object obj) {
        la activityResultRegistry = this.registry;
        LinkedHashMap linkedHashMap = activityResultRegistry.b;
        ArrayList<String> arrayList = activityResultRegistry.d;
        String str = this.key;
        Object obj2 = linkedHashMap.get(str);
        ActivityResultContract activityResultContract = this.contract;
        // A missing key means nothing was registered under it, so launching stops here with the
        // contract and input in the message.
        if (obj2 == null) {
            throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + activityResultContract + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
        }
        int intValue = ((Number) obj2).intValue();
        // Mark the key as launched; undo if the launch fails.
        arrayList.add(str);
        try {
            // The Intent cast sits inside the try, so a non-Intent input also takes the key back
            // out before the exception leaves.
            activityResultRegistry.b(intValue, activityResultContract, (Intent) obj);
        } catch (Exception e) {
            // remove(Object) drops only the first equal entry, so if the key was already in the
            // list once, one copy stays.
            arrayList.remove(str);
            throw e;
        }
    }
}
