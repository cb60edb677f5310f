package com.zxy.tiny.callback;

/**
 * Stand-in for Tiny (no registry serves it): told whether a batch compressed and where the
 * compressed files are.
 */
public interface FileBatchCallback {

    void callback(boolean isSuccess, String[] outfile);
}
