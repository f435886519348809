/*
 * Runs the photo picker, its preview, the local-album viewer, the big-picture dialogs, the
 * feedback screen and the action sheet under Robolectric. The photos come from an in-memory
 * MediaStore, and the network side uses the test server. Before each test the Media provider is
 * registered under the "media" authority, external storage is marked mounted and the app's cache
 * directories are made; photo() then writes a PNG together with its row. Screen-to-screen flows
 * are driven by hand. start() takes the intent the current screen started for a result, passes it
 * through a Parcel, builds the target activity and records the start in the starts map; back()
 * later hands the finished screen's result to its starter. click() spaces taps at least 510 ms
 * apart and idles the main looper. waitForPages advances the looper until every pager page shows a
 * drawable.
 */
package com.renvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvodex.class_app.big_picture_show.BigPictureShowForNormalComment;
import com.renvodex.class_app.big_picture_show.BigPictureShowForPostsDialog;
import com.renvodex.class_app.big_picture_show.BigPictureShowForResourceImageList;
import com.renvodex.class_app.controls.ActionSheet;
import com.renvodex.class_app.controls.LocalPhotoPicker;
import com.renvodex.class_app.drawerapp.BigPictureShowForLocalAlbumActivity;
import com.renvodex.class_app.drawerapp.FeedbackActivity;
import com.renvodex.class_app.local_image_picker.activity.LocalImagePickerActivity;
import com.renvodex.class_app.local_image_picker.activity.LocalImagePreviewActivity;
import com.renvodex.class_app.local_photo_picker.NewLocalPhotoPickerActivity;
import com.renvodex.class_app.local_photo_picker.PhotoAlbumListModel;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.utils.SimpleMD5Tools;

import core_lib.domainbean_model.NewPostsList.BigPictureModel;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;
import core_lib.domainbean_model.ResourceCenter.ResourceListNetRequestBean;
import core_lib.domainbean_model.ResourceCenter.ResourceListNetRespondBean;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.presenter_cache.PCache;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PhotosPicturesFeedbackTest extends AppTestBase {

    /** The device's photo table (MediaStore's "media" provider), in memory. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes an in-memory database, so the rows live only as long as this
            // provider object.
            db = SQLiteDatabase.create(null);
            // Declaring _id as integer primary key makes it the row id, so inserts get increasing
            // ids. The other columns are untyped, which SQLite allows.
            db.execSQL("create table images (_id integer primary key, _data, _display_name, _size, bucket_display_name,"
                    + " bucket_id, picasa_id, width, height, title, mime_type, date_modified)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored, so every query reads the one images table with the caller's
            // projection, selection and order.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is appended to the uri; a failed insert gives -1.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Time of the last tap in milliseconds, shared across all tests. It starts at 0, so the first
     * tap never sleeps.
     */
    private static long lastClick;

    /** A device with its photos and a mounted SD card, where the app's start made its cache directories. */
    @Before
    public void device() {
        // "media" is the MediaStore authority, so resolver calls on MediaStore image uris reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Called after the mounted state is set; both run before each test.
        LocalCacheDataPathConstantTools.createLocalCacheDirectories();
    }

    /** Writes a real PNG and adds its MediaStore row, newest last; a row of width 0 is one the pickers skip. */
    private static String photo(String name, String album, int width) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Adding 10 keeps the bitmap at least 10 pixels wide, since createBitmap rejects a
            // zero width. A row written with width 0 still gets a readable 10×40 PNG.
            Bitmap.createBitmap(width + 10, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.SIZE, file.length());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        row.put(MediaStore.Images.Media.WIDTH, width);
        row.put(MediaStore.Images.Media.HEIGHT, 40);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // nanoTime keeps growing, so each later photo gets a larger date_modified value.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, System.nanoTime());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** A user's tap; taps closer than 500 ms are dropped by the app's double-click guard. */
    private static void click(View view) throws InterruptedException {
        // Sleeps until 510 ms have passed since the last tap. With the last tap at 1000 and now at
        // 1200, it sleeps 310 ms; at 1600 or later it does not sleep.
        Thread.sleep(Math.max(0, lastClick + 510 - System.currentTimeMillis()));
        view.performClick();
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Maps each activity built by start() to the started intent that launched it, so back() can
     * pass that intent to receiveResult. It is never cleared.
     */
    private static final Map<Activity, ShadowActivity.IntentForResult> starts = new HashMap<>();

    /** As the system does between screens, the intent crosses a Parcel. */
    private static Intent parcel(Intent intent) {
        // Writes the intent into a parcel and rewinds to position 0 before reading the copy back.
        // The test class loader is set so Parcelable extras of app classes can be unmarshalled.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        copy.setExtrasClassLoader(AppTestBase.class.getClassLoader());
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // Consumes the next started-for-result entry of that screen. If the screen started
        // nothing, it is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T activity = (T) Robolectric.buildActivity(screen, parcel(started.intent)).setup().get();
        starts.put(activity, started);
        return activity;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // Delivers the original intent, the finished screen's result code and a parcelled copy of
        // its result data.
        shadowOf(to).receiveResult(starts.get(from).intent, shadowOf(from).getResultCode(), parcel(shadowOf(from).getResultIntent()));
    }

    private static boolean loaded(View page) {
        // Whichever view is visible, the photo or the gif one, is the one that must hold a
        // drawable.
        ImageView image = page.findViewById(R.id.photoView).getVisibility() == View.VISIBLE
                ? page.findViewById(R.id.photoView) : page.findViewById(R.id.gifView);
        return image.getDrawable() != null && page.findViewById(R.id.progress_layout).getVisibility() == View.GONE;
    }

    /** Every page of the pager shows its picture and no progress wheel. */
    private static void waitForPages(ViewGroup pager, int count) {
        waitFor(count + " pictures", () -> {
            // Each poll moves the looper clock ahead 100 ms, so delayed posts of the image loaders
            // get run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A ViewPager keeps the current page and one page on each side by default, so count
            // must match that, not the list size.
            if (pager.getChildCount() != count) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                if (!loaded(pager.getChildAt(i))) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void pickTwoPreviewDropOneAndSendFeedbackWithTextAndPhoto() throws Exception {
        // a.png is inserted first, b.png second.
        photo("a.png", "相机", 60);
        photo("b.png", "相机", 50);
        signIn("13800000001");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        LocalPhotoPicker photos = feedback.findViewById(R.id.imagePicker);
        // Child 0 of the photo control is tapped, and start() requires the screen it launches to
        // be the multi-photo picker.
        click(photos.getChildAt(0));
        LocalImagePickerActivity picker = start(feedback, LocalImagePickerActivity.class);
        GridView grid = picker.findViewById(R.id.photo_gridView);
        waitFor("two thumbnails", () -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.image)).getDrawable() != null);
        click(grid.getChildAt(0).findViewById(R.id.icon_check));
        click(grid.getChildAt(1).findViewById(R.id.icon_check));
        // With both checked, the picker shows the count 2 against the limit 9.
        assertTrue(texts(picker).contains("2/9"));

        // Tapping the image rather than its check mark opens the preview at the second photo.
        click(grid.getChildAt(1).findViewById(R.id.image));
        LocalImagePreviewActivity preview = start(picker, LocalImagePreviewActivity.class);
        waitForPages(preview.findViewById(R.id.photoPager), 2);
        assertTrue(texts(preview).containsAll(Arrays.asList("2/2", "完成(2)")));
        ImageView mark = preview.findViewById(R.id.icon_check);
        assertTrue(mark.isSelected());
        // Unchecks the second photo. Paging to the first must still show it checked, and checking
        // the second again brings the count back to 2.
        click(mark);
        assertFalse(mark.isSelected());
        ViewPager pages = preview.findViewById(R.id.photoPager);
        pages.setCurrentItem(0);
        assertTrue(mark.isSelected());
        pages.setCurrentItem(1);
        click(mark);
        assertTrue(texts(preview).contains("完成(2)"));
        preview.onBackPressed();
        // The preview's result goes back to the picker before the picker's complete button is
        // tapped.
        back(picker, preview);
        click(picker.findViewById(R.id.complete_button));
        back(feedback, picker);
        assertEquals(2, photos.getSelectedImageList().size());
        // Three children: the two picked photos plus one more cell.
        assertEquals(3, photos.getChildCount());

        click(photos.getChildAt(0));
        BigPictureShowForLocalAlbumActivity album = start(feedback, BigPictureShowForLocalAlbumActivity.class);
        waitForPages(album.findViewById(R.id.photoPager), 2);
        assertEquals(View.GONE, album.findViewById(R.id.progress_layout).getVisibility());
        // Deleting the shown photo in the album viewer leaves one page, shown as "1/1", and the
        // feedback screen then holds 1 photo.
        click(album.findViewById(R.id.delete_button));
        assertTrue(texts(album).contains("1/1"));
        album.onBackPressed();
        back(feedback, album);
        assertEquals(1, photos.getSelectedImageList().size());

        ((EditText) feedback.findViewById(R.id.feedback_editText)).setText("图片打不开了, 请看截图");
        // This text is long enough to enable sending; a three-character text keeps it disabled, as
        // the last feedback test shows.
        assertTrue(feedback.findViewById(R.id.right_button).isEnabled());
        click(feedback.findViewById(R.id.right_button));
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals(1, server.feedback.size());
        assertEquals("图片打不开了, 请看截图", server.feedback.get(0).get("text").getAsString());
        assertEquals("10013", server.feedback.get(0).get("userID").getAsString());
        // The feedback's imageList holds an upload id the server knows, so the photo was uploaded
        // and its id sent with the text.
        String id = server.feedback.get(0).getAsJsonArray("imageList").get(0).getAsString();
        assertTrue(server.uploads.containsKey(id));
    }

    private static void show(FragmentActivity host, DialogFragment dialog, int pages) {
        dialog.show(host.getSupportFragmentManager(), "big");
        // Running the pending transaction now creates the dialog's view, which getView needs
        // below.
        host.getSupportFragmentManager().executePendingTransactions();
        waitForPages((ViewPager) dialog.getView().findViewById(R.id.big_picture_viewPager), pages);
    }

    @Test
    public void bigPictureScreensShowServedPicturesAndSaveOne() throws Exception {
        JsonObject sizes = server.resourceImages.get(0).getAsJsonObject("image");
        // 51200 bytes is 50 KB. The large size is 2097152 bytes, or 2 × 1024 × 1024, which the
        // comment viewer must show as "2.0MB".
        sizes.getAsJsonObject("mediumImage").addProperty("size", 51200);
        sizes.getAsJsonObject("largeImage").addProperty("size", 2097152);
        // A one-element array lets the anonymous listener hand the reply back to the test.
        ResourceListNetRespondBean[] page = new ResourceListNetRespondBean[1];
        AppNetworkEngineSingleton.getInstance.requestDomainBean(new ResourceListNetRequestBean(0),
                new IRespondBeanAsyncResponseListener<ResourceListNetRespondBean>() {
                    @Override
                    public void onSuccess(ResourceListNetRespondBean respondBean) {
                        page[0] = respondBean;
                    }
                });
        waitFor("starresourcelist", () -> page[0] != null);
        List<RichMediaElement> images = page[0].getList();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Shows the first two served images, starting at index 0.
        BigPictureShowForResourceImageList resources = BigPictureShowForResourceImageList.createInstance(0, images.subList(0, 2), true);
        show(host, resources, 2);
        assertEquals("摄影来自 : 星河", ((TextView) resources.getView().findViewById(R.id.source_textView)).getText().toString());
        resources.dismiss();

        // Images 0 and 2; image 0 carries the sizes set above.
        BigPictureShowForNormalComment comment = BigPictureShowForNormalComment.createInstance(0, Arrays.asList(images.get(0).getImage(), images.get(2).getImage()), true);
        show(host, comment, 2);
        assertEquals("2.0MB", ((TextView) comment.getView().findViewById(R.id.large_image_size_textView)).getText().toString());
        comment.dismiss();

        // Starts at index 1, the second image, whose gif is saved below.
        BigPictureShowForPostsDialog posts = BigPictureShowForPostsDialog.createInstance(1, Arrays.asList(
                BigPictureModel.createModelFromRichMediaElement(images.get(0)), BigPictureModel.createModelFromRichMediaElement(images.get(1))), true);
        show(host, posts, 2);
        // A model read back from a Parcel must still carry its large size.
        BigPictureModel crossed = parcel(new Intent().putExtra("model", (Parcelable) BigPictureModel.createModelFromRichMediaElement(images.get(0)))).getParcelableExtra("model");
        assertNotNull(crossed.getLargeSize()); // the sizes cross a Parcel too
        String gifUrl = images.get(1).getGif().getGifUrl();
        // The saved file's name is the MD5 of the gif URL plus ".gif", inside the HD image cache
        // directory.
        File saved = new File(LocalCacheDataPathConstantTools.HDImageCachePathInSDCard(), SimpleMD5Tools.getMd5(gifUrl) + ".gif");
        click(posts.getView().findViewById(R.id.large_image_download_button));
        // Done once the saved file is as long as the served gif.
        waitFor("the saved picture", () -> saved.length() == server.files.get("files/res_i002.gif").length);
    }

    /** The viewer's paging mode reads the pages that the engine cached, and asks for the next one past the last. */
    @Test
    public void theResourceViewerPagesThroughTheCachedList() throws Exception {
        // Adds 19 copies of the first image, with ids "i04" to "i022" and a numbered source each.
        for (int i = 4; i <= 22; i++) {
            JsonObject image = server.resourceImages.get(0).deepCopy();
            image.addProperty("_id", "i0" + i);
            image.addProperty("source", "摄影师" + i);
            server.resourceImages.add(image);
        }
        signIn("13800000001");
        // Fills the cache with a first page of 20 images before the viewer opens.
        firstResourcePage(20);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Paging mode from the cached list, starting at index 1. Pages 0, 1 and 2 are kept, so 3
        // pages are awaited.
        BigPictureShowForResourceImageList viewer = BigPictureShowForResourceImageList.createInstance(1, new ResourceListNetRequestBean(0));
        show(host, viewer, 3);
        TextView source = viewer.getView().findViewById(R.id.source_textView);
        assertEquals("摄影来自 : 小雨", source.getText().toString());

        ViewPager pager = viewer.getView().findViewById(R.id.big_picture_viewPager);
        // Index 20 is one past the last index, 19, of the 20 cached images.
        pager.setCurrentItem(20); // swiped past the last picture of the page
        // The next page adds 2 images, so the count grows from 20 to 22.
        waitFor("the next page", () -> pager.getAdapter().getCount() == 22);
        // The image at index 20 must be the copy numbered 21, so the next page follows the cached
        // one in order.
        assertEquals("摄影来自 : 摄影师21", source.getText().toString());
        waitForPages(pager, 3);
        // Waits until the cache holds a 20-image first page again.
        firstResourcePage(20); // a new first page replaces the cached pages

        // closed while the next page is on its way
        BigPictureShowForResourceImageList closed = BigPictureShowForResourceImageList.createInstance(19, new ResourceListNetRequestBean(0));
        closed.show(host.getSupportFragmentManager(), "closed");
        host.getSupportFragmentManager().executePendingTransactions();
        ((ViewPager) closed.getView().findViewById(R.id.big_picture_viewPager)).setCurrentItem(20);
        closed.dismiss();
        host.getSupportFragmentManager().executePendingTransactions();
        // Real time lets the reply come in, and idle() runs its callback after the dismissal. The
        // test passes if nothing throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void firstResourcePage(int cached) {
        // No listener: the request is sent only so that the engine caches its reply.
        AppNetworkEngineSingleton.getInstance.requestDomainBean(new ResourceListNetRequestBean(0), null);
        waitFor("the cached first page", () -> {
            // The cache is looked up with an equal request bean for page 0.
            ResourceListNetRespondBean page = PCache.getInstance.getCache(new ResourceListNetRequestBean(0));
            return page != null && page.getList().size() == cached;
        });
    }

    @Test
    public void leavingFeedbackAsksOnlyWhenSomethingIsTyped() throws Exception {
        FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertFalse(empty.findViewById(R.id.right_button).isEnabled());
        ((EditText) empty.findViewById(R.id.feedback_editText)).setText("   ");
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        FeedbackActivity typed = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = typed.findViewById(R.id.feedback_editText);
        text.setText("太短了");
        // Three characters keep the send button disabled; the longer text below enables it.
        assertFalse(typed.findViewById(R.id.right_button).isEnabled());
        text.setText("这是一条够十个字的意见反馈");
        assertTrue(typed.findViewById(R.id.right_button).isEnabled());
        // The left title button asks before leaving when text is typed, so the screen is not
        // finishing yet.
        click(typed.findViewById(R.id.left_button));
        assertFalse(typed.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("意见反馈尚未提交, 确定要退出吗?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the one that leaves; the screen must then be finishing.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(typed.isFinishing());
    }

    @Test
    public void pickerListsReadablePhotosByAlbumAndStopsAtTheLimit() throws Exception {
        photo("a.png", "相机", 60);
        photo("b.png", "截图", 50);
        // The width-0 row is skipped, and gone.png loses its file after its row is written, so
        // only 2 photos are listed.
        photo("zero.png", "相机", 0);
        new File(photo("gone.png", "相机", 30)).delete();
        LocalImagePickerActivity picker = Robolectric.buildActivity(LocalImagePickerActivity.class,
                LocalImagePickerActivity.newActivityIntent(RuntimeEnvironment.getApplication(), null, 1)).setup().get();
        GridView grid = picker.findViewById(R.id.photo_gridView);
        waitFor("the two readable photos", () -> grid.getChildCount() == 2);
        click(grid.getChildAt(0).findViewById(R.id.icon_check));
        click(grid.getChildAt(1).findViewById(R.id.icon_check));
        // The second check is refused with the toast, and the count stays at 1 of 1.
        assertEquals("最多可添加1张照片", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(picker).contains("1/1"));

        click(picker.findViewById(R.id.atlas_name_checkBox));
        ListView albums = picker.findViewById(R.id.photo_album_listView);
        // Three rows: all photos plus the two albums, each with its count.
        waitFor("the album list", () -> albums.getChildCount() == 3);
        assertTrue(texts(picker).containsAll(Arrays.asList("所有照片", "(2)", "相机", "(1)", "截图")));
        int shots = 0;
        // The album order is not assumed; the loop finds the row by its name.
        while (!"截图".equals(((PhotoAlbumListModel) albums.getItemAtPosition(shots)).getPhotoAlbumName())) {
            shots++;
        }
        albums.performItemClick(albums.getChildAt(shots), shots, 0);
        waitFor("the album's photo", () -> grid.getChildCount() == 1);
        assertTrue(texts(picker).contains("截图"));
    }

    /** Checks outlive a rotation, and a photo dropped in the preview shows unchecked in its own album too. */
    @Test
    public void pickerChecksOutliveRotationAndFollowThePreviewInEveryAlbum() throws Exception {
        String a = photo("a.png", "相机", 60);
        photo("b.png", "截图", 50);
        ActivityController<LocalImagePickerActivity> screen = Robolectric.buildActivity(LocalImagePickerActivity.class,
                LocalImagePickerActivity.newActivityIntent(RuntimeEnvironment.getApplication(), null, 9)).setup();
        GridView before = screen.get().findViewById(R.id.photo_gridView);
        waitFor("the photos", () -> before.getChildCount() == 2);
        click(cell(before, a).findViewById(R.id.icon_check));
        // recreate() replaces the activity as a rotation does, so the grid is looked up again on
        // the new instance.
        LocalImagePickerActivity picker = screen.recreate().get();
        GridView grid = picker.findViewById(R.id.photo_gridView);
        waitFor("the photos again", () -> grid.getChildCount() == 2);
        assertTrue(texts(picker).contains("1/9"));

        // Switches albums before previewing, so the preview starts from a different album than the
        // checked photo's.
        album(picker, "相机");
        album(picker, "截图");
        click(picker.findViewById(R.id.preview_button));
        LocalImagePreviewActivity preview = start(picker, LocalImagePreviewActivity.class);
        // Unchecks the only checked photo, a.png.
        click(preview.findViewById(R.id.icon_check));
        preview.onBackPressed();
        back(picker, preview);
        album(picker, "相机");
        // Back in a.png's own album, its cover must be INVISIBLE, which the test reads as
        // unchecked.
        assertEquals(View.INVISIBLE, cell(grid, a).findViewById(R.id.cover).getVisibility());
    }

    private static View cell(GridView grid, String path) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Matches by the path that LocalPhoto.getImage returns, among the grid's current
            // children only.
            if (path.equals(((LocalPhoto) grid.getItemAtPosition(i)).getImage())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell of " + path);
    }

    /** Opens the album list and picks the album of that name. */
    private static void album(LocalImagePickerActivity picker, String name) throws InterruptedException {
        click(picker.findViewById(R.id.atlas_name_checkBox));
        ListView albums = picker.findViewById(R.id.photo_album_listView);
        waitFor("the album list", () -> albums.getChildCount() == 3);
        int i = 0;
        // Finds the row index by album name rather than by position.
        while (!name.equals(((PhotoAlbumListModel) albums.getItemAtPosition(i)).getPhotoAlbumName())) {
            i++;
        }
        albums.performItemClick(albums.getChildAt(i), i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One sheet shown again, after the back key or after a row's tap, comes up with its panel in place. */
    @Test
    public void anActionSheetShowsAgainAfterTheBackKeyAndAfterARow() throws Exception {
        ActionSheet sheet = new ActionSheet(Robolectric.buildActivity(Activity.class).setup().get(), 18);
        sheet.setCancelButtonTitle("取消");
        sheet.addItems("保存图片");
        sheet.showMenu();
        // The back key closes the sheet; showMenu must then bring it back up.
        sheet.onBackPressed();
        sheet.showMenu();
        assertTrue(sheet.isShowing());
        // The view with id 101 is tapped, and the sheet must then be closed.
        click(sheet.findViewById(101));
        assertFalse(sheet.isShowing());
        sheet.showMenu();
        // On the third showing, the animation of that view's parent must not keep its end state.
        assertFalse(((View) sheet.findViewById(101).getParent()).getAnimation().getFillAfter());
    }

    @Test
    public void singlePhotoPickerPreviewsATappedPhotoAndReturnsIt() throws Exception {
        String path = photo("a.png", "相机", 60);
        NewLocalPhotoPickerActivity picker = Robolectric.buildActivity(NewLocalPhotoPickerActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.photo_gridView);
        waitFor("the photo", () -> grid.getChildCount() == 1
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        click(grid.getChildAt(0).findViewById(R.id.image));
        // The tapped photo opens in a popup window, the latest one the application shadow has
        // seen.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the big picture", () -> ((ImageView) popup.findViewById(R.id.photoView)).getDrawable() != null);
        click(popup.findViewById(R.id.choose_button));
        assertTrue(picker.isFinishing());
        // The static helper reads the photo out of the result intent, and its path must be the
        // inserted file's.
        assertEquals(path, NewLocalPhotoPickerActivity.getSelectedPhotoFormActivityResultData(shadowOf(picker).getResultIntent()).getImage());
    }
}
