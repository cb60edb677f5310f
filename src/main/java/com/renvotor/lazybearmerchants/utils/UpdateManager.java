/*
 * Creates and shows the dialog, so showDownloadDialog must be called on the main thread. The
 * download then runs on a new thread, and progress, success and failure are posted back through
 * mHandler, because the dialog may only be touched on the main thread. On success the dialog
 * closes and install opens the file; if any exception is thrown during the download, a failure
 * toast is shown instead.
 */
package com.renvotor.lazybearmerchants.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.renvotor.lazybearmerchants.bean.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version (address_android) with a progress dialog into the app's storage, then
 * hands the file to the package installer.
 */
public class UpdateManager {

    private final Context mContext;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every showDownloadDialog call; the posted runnables read the field when they
     * run, not when they are posted.
     */
    private ProgressDialog mDialog;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void showDownloadDialog(VersionInfo info) {
        mDialog = new ProgressDialog(mContext);
        mDialog.setTitle("正在下载新版本");
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A 0 to 100 scale, matching the percent computed in download.
        mDialog.setMax(100);
        // A compulsory update can't be put off.
        mDialog.setCancelable(!info.getCompulsory_android());
        mDialog.show();
        // Read on the main thread before the worker starts, so the worker only gets a String.
        final String address = info.getAddress_android();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(address);
            }
        }).start();
    }

    private void download(String address) {
        // The file name is fixed, so each download overwrites the previous file in the app's own
        // external files directory.
        File apk = new File(mContext.getExternalFilesDir(null), "lazybearmerchants.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // -1 when the server sends no length; percent then stays 0 for the whole download.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int read;
                long done = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done is a long, so done * 100 cannot overflow; with length 2,000,000 and
                    // done 500,000 this gives 25.
                    final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    // One runnable is posted per read, for each chunk of at most 8192 bytes.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.setProgress(percent);
                        }
                    });
                }
            }
            // Posted only after try-with-resources has closed both streams, so the file is
            // complete when install reads it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    install(apk);
                }
            });
        } catch (Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    ToastUtils.showTextToast(mContext, "下载失败，请稍后再试");
                }
            });
        }
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared for the app whose paths cover this
        // directory; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Without this grant the installer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
