/*
 * Exercises the app's non-screen services against the local server the tests start. It covers
 * optimistic up-votes with their receiver notifications and queued cancels, rich-media and
 * activity posts with file uploads, the retried statistics log, APK download with progress, and a
 * sweep of plain domain requests whose answers must parse. Most tests send through
 * AppNetworkEngineSingleton and block with waitFor until a callback fires, then compare the parsed
 * beans with what the server recorded. Singletons outlive each test, so the up-vote tests reset
 * the manager's timer flag at start and end, and the log test allows for records other tests left
 * queued.
 */
package com.renvodex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import cn.belriria.apk_download_manage.ApkDownloadManage;
import cn.belriria.apk_download_manage.ApkDownloadTask;
import cn.belriria.apk_download_manage.ApkInfo;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListRequestDirectionEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core_module.SendLogManageSingleton;
import cn.belriria.core_module.domainbean_model.SendLog.SendLogNetRequestBean;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.renvodex.class_app.submit_rich_media.SubmitRichMediaContentManageSingletonEx;
import com.renvodex.class_app.submit_rich_media.interfaces.IRichMediaControl;
import com.renvodex.class_app.submit_rich_media.rich_media_controls.RichMediaControlOfImage;
import com.renvodex.class_app.submit_rich_media.rich_media_controls.RichMediaControlOfText;

import core_lib.domainbean_model.GetUserInfo.GetUserInfoNetRequestBean;
import core_lib.domainbean_model.Heartbeat.HeartbeatNetRequestBean;
import core_lib.domainbean_model.Login.LoginNetRequestBean;
import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.Logout.LogoutNetRequestBean;
import core_lib.domainbean_model.NewPostsList.NewPosts;
import core_lib.domainbean_model.NewPostsList.NewPostsListNetRequestBean;
import core_lib.domainbean_model.NewPostsList.NewPostsListNetRespondBean;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;
import core_lib.domainbean_model.OauthLogin.OauthLoginNetRequestBean;
import core_lib.domainbean_model.ResetPassword.ResetPasswordNetRequestBean;
import core_lib.domainbean_model.ResourceCenter.ResourceCenterNetRequestBean;
import core_lib.domainbean_model.ResourceCenter.ResourceCenterNetRespondBean;
import core_lib.domainbean_model.SubmitPosts.SubmitPostsNetRequestBean;
import core_lib.domainbean_model.UserPushSettings.PushBandControl;
import core_lib.domainbean_model.UserPushSettings.UserPushSettingsNetRequestBean;
import core_lib.domainbean_model.VerificationCode.VerificationCodeNetRequestBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.project_module.SubmitPostsManageSingleton;
import core_lib.simple_network_engine.AppErrorCodeEnum;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.upvote.IUpVoteResultReceiver;
import core_lib.upvote.SimpleUpVoteManageSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Calls the code offers without a screen: up-votes, posts, logs, APK download and the plain domain requests. */
public class DomainRequestsTest extends AppTestBase {

    /** Robolectric starts with no SD card, so App's start made no cache directories: mount it and make them as on a device. */
    @Before
    public void mountSdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The APK test later builds its download root from these directories, so they must exist
        // before each test body runs.
        LocalCacheDataPathConstantTools.createLocalCacheDirectories();
    }

    /** Sends a bean through the app's engine; returns {respond bean, ErrorBean}. */
    private static Object[] send(Object bean) {
        // Slot 0 takes the parsed bean, slot 1 the ErrorBean, and slot 2 is set only by onEnd.
        // Waiting on slot 2 lets a failing request return as well, with slot 0 left null.
        Object[] r = new Object[3];
        AppNetworkEngineSingleton.getInstance.requestDomainBean(bean, new IRespondBeanAsyncResponseListener<Object>() {
            @Override public void onSuccess(Object respondBean) { r[0] = respondBean; }
            @Override public void onFailure(ErrorBean errorBean) { r[1] = errorBean; }
            @Override public void onEnd() { r[2] = true; }
        });
        // Gives up after waitFor's 10 s real-time limit and fails the test instead of hanging.
        waitFor("the answer to " + bean.getClass().getSimpleName(), () -> r[2] != null);
        return r;
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock, so delayed messages such as the 3 s up-vote poll or
        // the 30 s log retry fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static LocalPhoto photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40 by 30 PNG into the app cache so the upload has bytes to read.
            // file.length() is taken after the stream closes, so it is the final size.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new LocalPhoto(name, "", file.getPath(), file.length(), 30, 40);
    }

    /** Robolectric drops the main looper's messages after each test, which ends the singleton's 3 s loop for good. */
    private static void letUpVoteStartItsLoop() throws Exception {
        // The flag is changed through reflection on the shared instance. Each up-vote test calls
        // this at its start and end, so test order does not matter.
        Field timer = SimpleUpVoteManageSingleton.class.getDeclaredField("isTurnOnTimer");
        timer.setAccessible(true);
        timer.set(SimpleUpVoteManageSingleton.getInstance, false);
    }

    @Test
    public void upVoteThenCancelIsCountedByTheServer() throws Exception {
        letUpVoteStartItsLoop();
        // The first video in the resource-center reply is the target, so the server must list at
        // least one video.
        RichMediaElement video = ((ResourceCenterNetRespondBean) send(new ResourceCenterNetRequestBean())[0]).getVideoList().get(0);
        // The baseline is read from the server, so counts left by earlier tests cancel out of
        // every later comparison.
        int before = server.upvoteCount(video.getId());
        List<Boolean> heard = new ArrayList<>();
        // The same lambda is registered as a general receiver and also passed to upVote. Each
        // notification appends the object's liked flag at that moment.
        IUpVoteResultReceiver receiver = o -> heard.add(o.isUpVote());
        SimpleUpVoteManageSingleton.getInstance.registerUpVoteResultReceiver(receiver);

        SimpleUpVoteManageSingleton.getInstance.upVote(video, receiver);
        // The local state changes before any network traffic: with a base of 5, the object already
        // shows liked and 6.
        assertTrue(video.isUpVote());
        assertEquals(before + 1, video.getUpVoteNum());
        // Two notifications are expected, the immediate local one and the one after the server's
        // answer.
        waitFor("the up-vote on the server", () -> heard.size() == 2);
        assertEquals(before + 1, server.upvoteCount(video.getId()));

        SimpleUpVoteManageSingleton.getInstance.upVote(video, receiver);
        // The second tap is only queued locally. Advancing 3 s lets the poll send the cancel.
        idleFor(3); // the queue is polled every 3 s
        waitFor("the cancel on the server", () -> heard.size() == 4);
        assertEquals(before, server.upvoteCount(video.getId()));
        // true, true comes from the up-vote (local, then server), and false, false from the cancel
        // in the same order.
        assertEquals(Arrays.asList(true, true, false, false), heard);
        assertEquals(before, video.getUpVoteNum());
        SimpleUpVoteManageSingleton.getInstance.unregisterUpVoteResultReceiver(receiver);
        letUpVoteStartItsLoop();
    }

    /** A tap while the up-vote is in flight is sent after it, and its answer keeps what the tap showed. */
    @Test
    public void aTapWhileTheUpVoteIsInFlightIsSentAfterItAndKept() throws Exception {
        letUpVoteStartItsLoop();
        RichMediaElement video = ((ResourceCenterNetRespondBean) send(new ResourceCenterNetRequestBean())[0]).getVideoList().get(0);
        int before = server.upvoteCount(video.getId());
        List<Boolean> heard = new ArrayList<>();
        IUpVoteResultReceiver receiver = o -> heard.add(o.isUpVote());
        SimpleUpVoteManageSingleton.getInstance.registerUpVoteResultReceiver(receiver);

        SimpleUpVoteManageSingleton.getInstance.upVote(video, receiver);
        shadowOf(Looper.getMainLooper()).idle(); // the first poll sends the up-vote
        SimpleUpVoteManageSingleton.getInstance.upVote(video, receiver); // and is cancelled before its answer
        // The count reaches 3 as up-vote local, cancel local, then the up-vote's server answer.
        // That answer must not flip the object back to liked.
        waitFor("the up-vote's answer", () -> heard.size() == 3);
        idleFor(3);
        waitFor("the cancel's answer", () -> heard.size() == 4);
        // The end state follows the last tap: not liked, and both the local count and the server
        // total back at the baseline.
        assertEquals(before, server.upvoteCount(video.getId()));
        assertFalse(video.isUpVote());
        assertEquals(before, video.getUpVoteNum());
        SimpleUpVoteManageSingleton.getInstance.unregisterUpVoteResultReceiver(receiver);
        letUpVoteStartItsLoop();
    }

    @Test
    public void aPostOfTextAndAnImageIsUploadedAndSubmitted() throws Exception {
        // A bare Activity hosts the controls. Only the image control is set as content, so its
        // view is attached and loads the photo.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        RichMediaControlOfText text = new RichMediaControlOfText(editor);
        text.setText("今晚的星空");
        RichMediaControlOfImage image = new RichMediaControlOfImage(editor, photo("sky.png"));
        editor.setContentView(image);
        // The photo appears in the control's ImageView only after looper work, so the test waits
        // for a drawable before submitting.
        waitFor("the picked photo in its control", () -> ((ImageView) image.findViewById(R.id.image)).getDrawable() != null);
        List<IRichMediaControl> contents = Arrays.asList(text, image);
        Object[] result = new Object[2];
        // The first argument is "" and the contents are the text then the image. Their order is
        // checked below as indexes 0 and 1 of the stored contents.
        SubmitRichMediaContentManageSingletonEx.getInstance.submitMoodPosts("", contents,
                new SubmitRichMediaContentManageSingletonEx.SubmitRichMediaContentAsyncResponseListener<NewPosts>() {
                    public void onBegin() { }
                    public void onSuccess(NewPosts posts) { result[0] = posts; }
                    public void onFailure(ErrorBean e) { result[0] = e; }
                    public void onProgressUpdate(float progress) { }
                    public void onEnd(NetRequestResultEnum resultEnum, NewPosts posts, ErrorBean e) { result[1] = resultEnum; }
                });
        // Slot 1 is written only by onEnd, so this wait also ends on failure, and the next
        // assertion then reports the result enum.
        waitFor("the post", () -> result[1] != null);
        assertEquals(NetRequestResultEnum.SUCCESS, result[1]);
        JsonObject onServer = server.posts.get(0);
        assertEquals(((NewPosts) result[0]).getPostsId(), onServer.get("_id").getAsString());
        // The post property arrives as the Mood constant's name, not its code 1.
        assertEquals("Mood", onServer.get("postProperty").getAsString());
        assertEquals("今晚的星空", onServer.getAsJsonArray("contents").get(0).getAsJsonObject().get("text").getAsString());
        String imageUrl = onServer.getAsJsonArray("contents").get(1).getAsJsonObject()
                .getAsJsonObject("image").getAsJsonObject("largeImage").get("imageUrl").getAsString();
        // The stored image address is absolute. Removing the server base and its slash gives the
        // key under which the upload was saved.
        assertNotNull(server.files.get(imageUrl.replace(server.base + "/", "")));
    }

    /** The activity post (submitactivity) uploads its images first; one with neither text nor image is refused. */
    @Test
    public void activityPostsUploadFirstAndNeedTextOrImage() throws Exception {
        List<Object> heard = new ArrayList<>();
        SubmitPostsManageSingleton.SubmitPostsAsyncResponseListener<Object> listener = new SubmitPostsManageSingleton.SubmitPostsAsyncResponseListener<Object>() {
            public void onBegin() { }
            public void onSuccess(Object bean) { heard.add("ok"); }
            public void onFailure(ErrorBean e) { heard.add(e.getMsg()); }
            public void onEnd(NetRequestResultEnum resultEnum, ErrorBean e) { heard.add(resultEnum); }
        };
        SubmitPostsManageSingleton.getInstance.submitPosts(new SubmitPostsNetRequestBean("a1", "观星活动", GlobalConstant.TopicTypeEnum.Activity), listener);
        // The refusal is synchronous: the one message is recorded before submitPosts returns, with
        // no onEnd entry, so no waiting is needed.
        assertEquals(Collections.singletonList("text 和 imageList 不能为同时空."), heard);

        heard.clear();
        SubmitPostsNetRequestBean bean = new SubmitPostsNetRequestBean("a1", "观星活动", GlobalConstant.TopicTypeEnum.Activity);
        bean.setText("第一次看到银河");
        bean.setImageList(Collections.singletonList(photo("milky.png")));
        SubmitPostsManageSingleton.getInstance.submitPosts(bean, listener);
        waitFor("the activity post", () -> heard.contains(NetRequestResultEnum.SUCCESS));
        JsonObject onServer = server.posts.get(0);
        assertEquals("观星活动", onServer.get("title").getAsString());
        // Two entries, the text and the single image, backed by exactly one upload.
        assertEquals(2, onServer.getAsJsonArray("contents").size());
        assertEquals(1, server.uploads.size());
    }

    /** A log sent while the network is down stays queued and reaches the server on a 30 s retry. */
    @Test
    public void aLogRecordIsRetriedUntilItArrives() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active NetworkInfo is saved so it can be restored later, and then the test reports
        // no active network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SendLogManageSingleton.getInstance.sendLog(new SendLogNetRequestBean(GlobalConstant.LogEnum.ResourceDownload.getEvent(), "v001"));
        // Ten simulated seconds is shorter than the 30 s retry, so the offline record has had no
        // second attempt yet.
        idleFor(10);
        assertTrue(server.sendLogs.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // one queued record a tick; records other tests left in the singleton's queue may go first
        waitFor("the log on the server", () -> {
            // Each check advances one 30 s retry tick. The loop keeps ticking until the record
            // appears or waitFor's real-time limit runs out.
            idleFor(30);
            return server.sendLogs.stream().anyMatch(l -> l.get("objectId").getAsString().equals("v001"));
        });
        // The stored event is LogEnum's event text, not the constant's name.
        assertEquals("resourceDownload", server.sendLogs.stream()
                .filter(l -> l.get("objectId").getAsString().equals("v001")).findFirst().get().get("event").getAsString());
    }

    @Test
    public void theManagerDownloadsAnApkWithProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The trailing slash is kept because the manager receives the root as a path prefix
        // string.
        String root = LocalCacheDataPathConstantTools.promotionAppsDirCachePathInSDCard().getPath() + "/";
        ApkDownloadManage.getInstance.init(app, root, 1, AppNetworkEngineSingleton.getInstance.getNetworkEngine());
        byte[] apk = server.files.get("files/app.apk");
        // apkSize is set to the exact byte length of the server's file, and the address points at
        // that same file.
        ApkInfo info = new Gson().fromJson("{name:'星河部落', apkName:'tribe.apk', apkSize:" + apk.length
                + ", apkUrl:'" + server.base + "/files/app.apk'}", ApkInfo.class);
        ApkDownloadTask task = new ApkDownloadTask(info);
        List<Float> progress = new ArrayList<>();
        // Only Progress notifications are recorded, each with the task's progress at that moment.
        // The last one is expected to be 100.
        task.addObserver((o, what) -> {
            if (what == ApkDownloadTask.ObserverEnum.Progress) progress.add(task.getDownloadProgress());
        });

        assertTrue(ApkDownloadManage.getInstance.addTask(task));
        // addTask starts the download at once, so the state is Downloading before any looper work.
        assertEquals(ApkDownloadTask.StateEnum.Downloading, task.getState());
        waitFor("the APK", () -> task.getState() == ApkDownloadTask.StateEnum.DownloadCompleted);
        // The saved file must equal the server's bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(task.getApkFile().toPath()));
        assertEquals(100f, progress.get(progress.size() - 1), 0.01f);

        // the app starts again: the saved task's folder is found and kept
        ApkDownloadManage.getInstance.init(app, root, 1, AppNetworkEngineSingleton.getInstance.getNetworkEngine());
        // After a second init on the same root, the completed file is still on disk.
        assertTrue(task.getApkFile().exists());
    }

    @Test
    public void passwordLoginIsParsedAndAWrongPasswordAnsweredWithItsStatus() {
        // These are the phone and password of a user the server already knows; slot 0 holds the
        // parsed bean.
        LoginNetRespondBean login = (LoginNetRespondBean) send(new LoginNetRequestBean("13800000001", "123456"))[0];
        assertEquals("10013", login.getUserID());
        assertEquals("星河", login.getNickName());
        // userState parses into Normal, the constant whose code is 1.
        assertEquals(GlobalConstant.UserTypeEnum.Normal, login.getUserState());
        assertFalse(login.getTribeToken().isEmpty());

        // A wrong password yields no bean. Slot 1 holds the ErrorBean, whose numeric code maps
        // back to the password-wrong value.
        ErrorBean wrong = (ErrorBean) send(new LoginNetRequestBean("13800000001", "654321"))[1];
        assertEquals(AppErrorCodeEnum.Server_Custom_Error_PasswordWrong, AppErrorCodeEnum.valueOfErrorCodeEnum(wrong.getCode()));
    }

    /** The beans no screen sends: each answer parses into its respond bean with its key fields. */
    @Test
    public void theOtherDomainBeansParseTheirAnswers() {
        // A JSON null gender on the stored user checks that the user-info parser accepts a null
        // field.
        server.users.get("10013").add("userGender", JsonNull.INSTANCE);
        assertEquals("10013", ((LoginNetRespondBean) send(new GetUserInfoNetRequestBean("13800000001", "nim-token-10013"))[0]).getUserID());
        NewPosts post = ((NewPostsListNetRespondBean) send(new NewPostsListNetRequestBean(ListRequestDirectionEnum.Refresh, "t1"))[0]).getList().get(0);
        assertEquals("p001", post.getPostsId());
        assertNotNull(post.getContents().get(0).getMediaType());
        assertEquals(1, post.getImageList().size());
        // Removing the second content entry, the picture, and then merging the refreshed post with
        // replaceToOther must also empty the post's derived image list.
        server.posts.get(0).getAsJsonArray("contents").remove(1); // the post loses its picture
        post.replaceToOther(((NewPostsListNetRespondBean) send(new NewPostsListNetRequestBean(ListRequestDirectionEnum.Refresh, "t1"))[0]).getList().get(0));
        assertTrue(post.getImageList().isEmpty());
        ResourceCenterNetRespondBean center = (ResourceCenterNetRespondBean) send(new ResourceCenterNetRequestBean())[0];
        assertEquals(2, center.getImageCategoryList().size());
        assertNotNull(center.getBannerList().get(0).getType());
        assertNotNull(send(new UserPushSettingsNetRequestBean(new PushBandControl()))[0]);
        assertNotNull(send(new HeartbeatNetRequestBean())[0]);
        // A code is requested first so the server has one to check in the password reset.
        send(new VerificationCodeNetRequestBean("13800000002"));
        assertNotNull(send(new ResetPasswordNetRequestBean("13800000002", "new-pass", server.lastCode("13800000002")))[0]);
        // Logging in with the new password shows the reset took effect on the server.
        assertNotNull(send(new LoginNetRequestBean("13800000002", "new-pass"))[0]);
        OauthLoginNetRequestBean weibo = new OauthLoginNetRequestBean(GlobalConstant.ThirdPartyPlatformEnum.SinaWeibo, "wb1217", "wb-token", null);
        String weiboUser = ((LoginNetRespondBean) send(weibo)[0]).getUserID();
        // The same third-party id sent twice must resolve to the same user id, not create a second
        // user.
        assertEquals(weiboUser, ((LoginNetRespondBean) send(weibo)[0]).getUserID());
        // Logout is sent last so every earlier request runs before the session ends.
        assertNotNull(send(new LogoutNetRequestBean())[0]);
    }
}
