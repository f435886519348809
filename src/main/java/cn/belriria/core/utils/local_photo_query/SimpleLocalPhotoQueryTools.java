/*
 * Loads JPEG and PNG images, but not GIFs, from the external media store on a background thread
 * and passes a listener both a flat list and a map of album name to images. queryLocalPhoto saves
 * the listener and starts a ReloadPhotosAsyncTask unless isQuerying shows one running. The task
 * raises the flag in onPreExecute, fills the collections in doInBackground, then lowers the flag
 * and calls the listener in onPostExecute on the main thread.
 */
package cn.belriria.core.utils.local_photo_query;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.belriria.core.utils.ApplicationSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For query the local photo of user.
 */
public enum SimpleLocalPhotoQueryTools {
    /**
     * The single constant makes this enum a singleton; its fields hold the state shared by every
     * caller.
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();

    private volatile boolean isQuerying = false;
    private OnLocalPhotoQueryListener photoQueryListener;


    // -------------------------------------public methods------------------------------------------
    public void queryLocalPhoto(OnLocalPhotoQueryListener photoQueryListener) {
        // A null listener throws a RuntimeException at once, before anything is stored.
        if (photoQueryListener == null) {
            throw new RuntimeException("入参 photoQueryListener 为空.");
        }

        // Assigned ahead of the isQuerying check, so while a query runs a new call just swaps in
        // the listener that will get that query's result.
        this.photoQueryListener = photoQueryListener;

        if (isQuerying) {
            return;
        }

        new ReloadPhotosAsyncTask().execute();
    }

    @SuppressWarnings("unused")
    public void init(Context context) {
        // 可以不调用此方法.
    }

    private class ReloadPhotosAsyncTask extends AsyncTask<Void, Void, Void> {

        private List<LocalPhoto> photoList;
        private Map<String, List<LocalPhoto>> albumList;

        @Override
        protected void onPreExecute() {
            // Runs on the caller's thread during execute(), so a second queryLocalPhoto call
            // already sees the flag as set.
            isQuerying = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // New collections are made for each run and filled on the worker thread only.
            photoList = new ArrayList<>();
            albumList = new HashMap<>();
            reloadPhotos();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Lowered before the callback, so onQueryComplete can itself start another query.
            isQuerying = false;

            if (photoQueryListener != null) {
                photoQueryListener.onQueryComplete(photoList, albumList);
            }

            // Only the task's references are dropped; the listener still holds the collections it
            // was given.
            photoList = null;
            albumList = null;
        }

        private void reloadPhotos() {
            Context context = ApplicationSingleton.getInstance.getApplication();
            ContentResolver cr = context.getContentResolver();
            // Two values for the two placeholders in the selection below, matched by position.
            String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
            String[] projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.PICASA_ID,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.TITLE,
            };
            String selection = MediaStore.Images.Media.MIME_TYPE + " in (?,?)";
            // Sorted newest-modified first; since rows are appended as read, both the flat list
            // and each album list follow this order.
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";

            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, mimeTypes, sortOrder);
            // With no cursor the listener still gets an empty list and an empty map.
            if (cursor == null)
                return;
            if (cursor.moveToFirst()) {

                do {
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    // Images with a zero width or height are skipped; continue in a do-while goes
                    // to the moveToNext condition, so the loop still moves on.
                    if (width == 0 || height == 0)
                        continue;
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Entries with an empty path or a file missing on disk are skipped.
                    if (TextUtils.isEmpty(path) || !new File(path).exists())
                        continue;
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

                    // 加入 photolist
                    photoList.add(new LocalPhoto(name, "", path, size, height, width));

                    // 加入 albumlist
                    String album = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    // A list is created the first time an album name appears; a null name is
                    // stored under a null HashMap key. The photo in the album is a second
                    // LocalPhoto object, equal to the flat-list one since equality compares only
                    // the path.
                    if (!albumList.containsKey(album)) {
                        albumList.put(album, new ArrayList<LocalPhoto>());
                    }
                    albumList.get(album).add(new LocalPhoto(name, "", path, size, height, width));

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    // -------------------------------------public interface----------------------------------------
    public interface OnLocalPhotoQueryListener {
        void onQueryComplete(List<LocalPhoto> photoList, Map<String, List<LocalPhoto>> albumList);
    }
}
