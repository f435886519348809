// Stand-in for the NetEase NIM UIKit (not served): image picker with no camera. Returns "file_path":
// outPath if a file is there, else a copy (to outPath, or a new cache file) of the newest file in
// getExternalFilesDir(DIRECTORY_PICTURES), uncropped; RESULT_CANCELED if there is none.
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class PickImageActivity extends Activity {
    private static final String EXTRA_FILE_PATH = "file_path";

    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect,
                             int selectMax, boolean supportOriginal, boolean crop, int outputX, int outputY) {
        activity.startActivityForResult(new Intent(activity, PickImageActivity.class).putExtra(EXTRA_FILE_PATH, outPath), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        File out = outPath != null ? new File(outPath) : new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!out.isFile()) {
                Files.copy(newestPicture().toPath(), out.toPath());
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, out.getPath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File newestPicture() throws FileNotFoundException {
        File newest = null;
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        for (File f : files != null ? files : new File[0]) {
            if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        if (newest == null) {
            throw new FileNotFoundException("no picture");
        }
        return newest;
    }
}
