package app.launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/** Starts an activity from an Intent and gets its result back. */
public final class o1 {
    public final ActivityResult a(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
