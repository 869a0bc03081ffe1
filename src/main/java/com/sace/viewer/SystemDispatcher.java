package com.sace.viewer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.launcher.ActivityLauncher;
import app.launcher.ActivityResultRegistry;
import app.launcher.FileChooserResultHandler;

import java.io.File;

/** Shows the page that the starting Intent names. */
public class SystemDispatcher extends Activity {
    public ValueCallback<Uri[]> filePathCallback;
    public File pendingInstallFile;
    final ActivityResultRegistry registry = new ActivityResultRegistry(this);
    final ActivityLauncher fileChooser = registry.register("file_chooser", new StartActivityForResult(), new FileChooserResultHandler(this, 0));
    final ActivityLauncher installPermission = registry.register("install_permission", new StartActivityForResult(), new FileChooserResultHandler(this, 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                fileChooser.launch(params.createIntent());
                return true;
            }
        });
        setContentView(webView);
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        registry.dispatchResult(requestCode, resultCode, data);
    }

    public void installFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            pendingInstallFile = file;
            installPermission.launch(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"));
    }

    public void handleInstallPermissionDenied() {
        Toast.makeText(this, "Not allowed to install apps", Toast.LENGTH_LONG).show();
    }
}
