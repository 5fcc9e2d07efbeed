/*
 * Receives an APK reference as the data URI of its launching or new intent and hands it to the
 * system package installer. Content URIs are copied into a temp file under the app's external
 * files and re-exposed through FileProvider. File URIs first go through a storage permission
 * request, whose InstallPermissionCallback starts the install or finishes. An intent without data
 * finishes the activity at once.
 */
package com.norvanor.tools.tool.wxapk;

import app.module.tool.component.install.PackageChangeReceiver;
import app.permission.PermissionHelper;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ApkOneInstallerActivity extends BaseActivityWithoutPresenter {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        // Registered on the application context, so the receiver stays active after this
        // short-lived activity finishes. Each onCreate registers a new instance.
        getApplicationContext().registerReceiver(new PackageChangeReceiver(), intentFilter);
        Intent intent = getIntent();
        Uri data = intent != null ? intent.getData() : null;
        if (data != null) {
            handleUri(data);
        } else {
            finish();
        }
    }

    /**
     * ACTION_VIEW with the APK MIME type opens the installer, and the read grant lets it open a
     * FileProvider content URI. NEW_TASK starts it in its own task, and the activity finishes
     * right after launching.
     */
    public static final void startInstall(ApkOneInstallerActivity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same path as onCreate, for an existing instance that receives another intent.
        Uri data = intent == null ? null : intent.getData();
        if (data != null) {
            handleUri(data);
        } else {
            finish();
        }
    }

    public final void handleUri(Uri uri) {
        try {
            Uri apkUri;
            String scheme = uri.getScheme();
            if (scheme != null) {
                // The scheme hash picks a branch and equals confirms it. The content branch needs
                // the second constant and "content", and the file branch needs the first constant
                // and "file". Any other scheme, or a null one, returns without finishing.
                int hashCode = scheme.hashCode();
                if (hashCode != 3143036) {
                    if (hashCode == 951530617 && scheme.equals("content")) {
                        InputStream openInputStream = getContentResolver().openInputStream(uri);
                        apkUri = null;
                        if (openInputStream != null) {
                            try {
                                // With no external directory, apkUri stays null and the method
                                // returns before any install.
                                File externalFilesDir = getExternalFilesDir("temp_apk");
                                if (externalFilesDir != null) {
                                    String lastPathSegment = uri.getLastPathSegment();
                                    // temp file prefixes need at least three characters
                                    if (lastPathSegment == null || lastPathSegment.length() < 3) {
                                        lastPathSegment = "temp";
                                    }
                                    // createTempFile adds a unique part to the name, so two copies
                                    // with the same last segment do not overwrite each other.
                                    File createTempFile = File.createTempFile(lastPathSegment, ".apk", externalFilesDir);
                                    FileOutputStream out = new FileOutputStream(createTempFile);
                                    try {
                                        // Copies in 8 KB chunks until read returns -1; a read of 0
                                        // just loops again.
                                        byte[] buf = new byte[8192];
                                        int read = openInputStream.read(buf);
                                        while (read >= 0) {
                                            out.write(buf, 0, read);
                                            read = openInputStream.read(buf);
                                        }
                                    } finally {
                                        out.close();
                                    }
                                    // The authority must match a FileProvider declared for this
                                    // package, or getUriForFile throws.
                                    apkUri = FileProvider.getUriForFile(ApkOneInstallerActivity.this, getPackageName() + ".fileprovider", createTempFile);
                                }
                            } finally {
                                openInputStream.close();
                            }
                        }
                        if (apkUri == null) {
                            return;
                        }
                        startInstall(ApkOneInstallerActivity.this, apkUri);
                        return;
                    }
                    return;
                }
                if (scheme.equals("file")) {
                    // The file URI is passed on unchanged. The callback installs it on grant and
                    // finishes on denial.
                    PermissionHelper.getInstance().requestActivityPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new InstallPermissionCallback(uri, this));
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from opening or copying the stream leave handleUri as they are,
            // not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
