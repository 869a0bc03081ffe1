package com.sace.viewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.launcher.ActivityLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemDispatcherTest {
    final String page = System.getProperty("page", "https://example.org/");
    final SystemDispatcher dispatcher = Robolectric.buildActivity(SystemDispatcher.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup().get();
    final ShadowActivity shadow = shadowOf(dispatcher);
    final WebView webView = (WebView) shadow.getContentView();

    @Test
    public void startsOnThePage() {
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void launchesOnlyRegisteredKeys() {
        ActivityLauncher launcher = dispatcher.fileChooser;
        launcher.launch(new Intent());
        assertEquals(dispatcher.registry.keyToRequestCode.get(launcher.key).intValue(), shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(List.of(launcher.key), dispatcher.registry.launchedKeys);
        dispatcher.registry.launchedKeys.clear();
        assertThrows(ClassCastException.class, () -> launcher.launch("not an intent"));
        assertTrue(dispatcher.registry.launchedKeys.isEmpty());
        assertThrows(IllegalStateException.class, () -> new ActivityLauncher(dispatcher.registry, "none", new StartActivityForResult()).launch(new Intent()));
    }

    @Test
    public void picksReachThePage() {
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return 0; }
            public String[] getAcceptTypes() { return null; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return chooser; }
        };
        List<Uri[]> got = new ArrayList<>();
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, got::add, params));
        assertSame(chooser, shadow.getNextStartedActivityForResult().intent);
        Uri a = Uri.parse("a"), b = Uri.parse("b");
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", a));
        data.getClipData().addItem(new ClipData.Item(b));
        shadow.receiveResult(chooser, -1, data);
        assertArrayEquals(new Uri[] {a, b}, got.get(0));
        assertNull(dispatcher.filePathCallback);
        assertTrue(dispatcher.registry.launchedKeys.isEmpty());

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, got::add, params);
        shadow.receiveResult(chooser, 0, null);
        assertNull(got.get(1));
    }

    @Test
    public void installsOnceAllowedElseTellsTheUser() {
        File apk = new File("app.apk");
        dispatcher.installFile(apk);
        assertSame(apk, dispatcher.pendingInstallFile);
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(dispatcher.getPackageManager()).setCanRequestPackageInstalls(true);
        shadow.receiveResult(settings, -1, null);
        Intent installer = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertNull(dispatcher.pendingInstallFile);

        shadowOf(dispatcher.getPackageManager()).setCanRequestPackageInstalls(false);
        dispatcher.installFile(apk);
        shadow.receiveResult(settings, 0, null);
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(dispatcher.pendingInstallFile);
    }
}
