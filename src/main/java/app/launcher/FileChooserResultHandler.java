package app.launcher;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sace.viewer.SystemDispatcher;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserResultHandler implements ActivityResultCallback {
    /**
     * 0 handles the file chooser result; any other value handles the return from the
     * install-permission screen.
     */
    public final int kind;
    public final SystemDispatcher dispatcher;

    public FileChooserResultHandler(SystemDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri[] uris;
        switch (this.kind) {
            case 0:
                // File chooser result: pass the picked URIs to the pending callback.
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // Any other code, cancel included, hands null to the callback.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    ClipData clipData = intent != null ? intent.getClipData() : null;
                    // A multiple pick arrives as ClipData and takes precedence over getData(); a
                    // single pick comes in getData(). With neither, the callback gets null, not an
                    // empty array.
                    if (clipData != null) {
                        ClipData clipData2 = intent.getClipData();
                        Intrinsics.checkNotNull(clipData2);
                        int itemCount = clipData2.getItemCount();
                        uris = new Uri[itemCount];
                        for (int i = 0; i < itemCount; i++) {
                            uris[i] = clipData2.getItemAt(i).getUri();
                        }
                    } else {
                        if ((intent != null ? intent.getData() : null) != null) {
                            uris = new Uri[1];
                            Uri data = intent.getData();
                            Intrinsics.checkNotNull(data);
                            uris[0] = data;
                        } else {
                            uris = null;
                        }
                    }
                    ValueCallback valueCallback = this.dispatcher.filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(uris);
                    }
                } else {
                    ValueCallback valueCallback = this.dispatcher.filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                    }
                }
                // Cleared on both result paths so this callback is not answered again by a later
                // result.
                this.dispatcher.filePathCallback = null;
                break;
            default:
                // Returned from the install-permission screen: install the pending file if allowed.
                ActivityResult activityResult2 = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activityResult2, "<unused var>");
                SystemDispatcher systemDispatcher = this.dispatcher;
                // Below API 26 nothing happens and pendingInstallFile is kept;
                // canRequestPackageInstalls exists only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (systemDispatcher.getPackageManager().canRequestPackageInstalls()) {
                        File file = systemDispatcher.pendingInstallFile;
                        if (file != null) {
                            systemDispatcher.installFile(file);
                            systemDispatcher.pendingInstallFile = null;
                            break;
                        }
                    }
                    // Reached when permission is still missing or no file is pending; both are
                    // handled as denied.
                    systemDispatcher.pendingInstallFile = null;
                    systemDispatcher.handleInstallPermissionDenied();
                    break;
                }
                break;
        }
    }
}
