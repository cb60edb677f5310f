package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the Tiny image compressor (no registry serves it): a batch of image files is
 * decoded and written again as JPEG files, off the main thread; the callback comes on the main
 * thread with the written paths.
 */
public class Tiny {

    private static final Tiny INSTANCE = new Tiny();
    private static final int QUALITY = 76;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public BatchFileCompressEngine source(String[] sources) {
        return new BatchFileCompressEngine(sources);
    }

    public static class BatchFileCompressOptions {
        /** Where each compressed file goes, one per source; a missing one goes beside its source. A null source is skipped and gives a null path. */
        public String[] outfiles;
    }

    public static class BatchFileCompressEngine {
        private final String[] sources;
        private BatchFileCompressOptions options = new BatchFileCompressOptions();

        private BatchFileCompressEngine(String[] sources) {
            this.sources = sources;
        }

        public BatchFileCompressEngine batchAsFile() {
            return this;
        }

        public BatchFileCompressEngine withOptions(BatchFileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String[] out = new String[sources.length];
                    boolean ok = true;
                    for (int i = 0; i < sources.length && ok; i++) {
                        if (sources[i] == null) {
                            continue;
                        }
                        String target = options.outfiles != null && i < options.outfiles.length && options.outfiles[i] != null
                                ? options.outfiles[i] : sources[i] + ".tiny.jpg";
                        ok = compress(sources[i], target);
                        out[i] = target;
                    }
                    final boolean success = ok;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, success ? out : null);
                        }
                    });
                }
            }).start();
        }

        private static boolean compress(String source, String target) {
            Bitmap bitmap = BitmapFactory.decodeFile(source);
            if (bitmap == null) {
                return false;
            }
            File file = new File(target);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } catch (IOException e) {
                return false;
            } finally {
                bitmap.recycle();
            }
        }
    }
}
