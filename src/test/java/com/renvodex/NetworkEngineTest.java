/*
 * Exercises the app's network engine singleton against the test server from AppTestBase. It covers
 * domain-bean replies and error beans, file download and resumed download, image upload, form
 * requests without parameters, the tribeToken header and the session cookie. Requests go out
 * through the engine, and answers land in an Answer listener. Its await waits for onEnd and then
 * requires that every success or failure callback ran on the main looper's thread. The server
 * object records headers, uploads, push client ids and tokens, and the asserts read those records
 * afterwards. The engine is one shared singleton, so login state and cookies set by one call carry
 * into later calls.
 */
package com.renvodex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.IUploadFileAsyncHttpResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.file.UploadFileInfoFromServer;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.RequestContentTypeEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.http_engine.ok_http.HttpEngineOfOkHttp;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestIsCancelled;
import cn.belriria.core.simple_network_engine.net_layer.domainbean.IDomainBeanRequestAsyncHttpResponseListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import core_lib.domainbean_model.Login.LoginNetRequestBean;
import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.ReportPushClientId.ReportPushClientIdNetRequestBean;
import core_lib.engine_helper.project.CacheManageSingletonForHZT;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The network engine as App joins it, against the server stand-in. */
public class NetworkEngineTest extends AppTestBase {
    /**
     * One engine for every test. Calling init again later keeps its cookie, which
     * sessionCookieComesBackAndOutlivesTheEngineUntilCleared relies on.
     */
    private static final AppNetworkEngineSingleton engine = AppNetworkEngineSingleton.getInstance;

    /** Keeps a request's answer; every callback must come on the main thread. */
    private static final class Answer extends IRespondBeanAsyncResponseListener<Object> implements IFileAsyncHttpResponseListener, IUploadFileAsyncHttpResponseListener {
        Object value;
        ErrorBean error;
        /**
         * onMain starts true and is ANDed in every success and failure callback, so a single
         * callback off the main thread makes it false for good.
         */
        boolean ended, onMain = true;

        @Override public void onSuccess(Object bean) { value = main(bean); }
        @Override public void onSuccess(File file, String url) { value = main(file); }
        @Override public void onSuccess(UploadFileInfoFromServer info) { value = main(info); }
        @Override public void onFailure(ErrorBean errorBean) { error = main(errorBean); }
        /**
         * Progress is neither recorded nor checked for its thread.
         */
        @Override public void onProgress(float progress) { }
        @Override public void onEnd() { ended = true; }

        private <V> V main(V v) {
            // Compares against the main looper's thread object; the passed value is returned
            // unchanged so the callbacks can assign it in one expression.
            onMain &= Thread.currentThread() == Looper.getMainLooper().getThread();
            return v;
        }

        Answer await() {
            // Only onEnd sets ended, so a request whose onEnd never comes makes waitFor give up
            // with the label "the answer".
            waitFor("the answer", () -> ended);
            assertTrue(onMain);
            return this;
        }
    }

    private static Answer send(Object bean) {
        Answer answer = new Answer();
        engine.requestDomainBean(bean, answer);
        // Blocks until the answer has ended; value or error is read from the returned listener.
        return answer.await();
    }

    private static LoginNetRespondBean login() {
        // Only onSuccess sets value, so a refused login returns null here.
        return (LoginNetRespondBean) send(new LoginNetRequestBean("13800000001", "123456")).value;
    }

    @Test
    public void beanComesBackParsedAndARefusalAsErrorBean() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginNetRespondBean user = login();
        assertEquals("10013", user.getUserID());
        assertEquals("星河", user.getNickName());
        assertEquals(GlobalConstant.UserTypeEnum.Normal, user.getUserState());
        assertEquals(GlobalConstant.GenderEnum.Male, user.getUserGender());
        // The single-argument lastHeader reads a header of the last request; deviceInfo is sent as
        // a JSON string.
        JsonObject device = JsonParser.parseString(server.lastHeader("deviceInfo")).getAsJsonObject();
        assertEquals("Android", device.get("deviceType").getAsString());
        assertEquals("1", device.get("appVersionCode").getAsString());
        assertEquals("official", device.get("channel").getAsString());

        // Same phone number with a different password: value stays null, and the refusal arrives
        // as an ErrorBean with code 300007 and the server's message.
        Answer refused = send(new LoginNetRequestBean("13800000001", "654321"));
        assertNull(refused.value);
        assertEquals(300007, refused.error.getCode());
        assertEquals("密码错误", refused.error.getMsg());
    }

    @Test
    public void fileDownloadsToDiskAndUploadsBackWithItsId() throws Exception {
        // Takes any served key ending in ".png"; get() throws NoSuchElementException if the server
        // holds none.
        String image = server.files.keySet().stream().filter(p -> p.endsWith(".png")).findFirst().get();
        // The target starts as an empty file, so every byte compared below must come from the
        // download.
        File file = file("image.png", new byte[0]);
        Answer download = new Answer();
        // Server keys are relative paths, so the URL is base, a slash, then the key.
        engine.requestFileDownload(server.base + "/" + image, file.getPath(), download);
        // For a download, value is the File that the success callback received, which must be the
        // requested path.
        assertEquals(file, download.await().value);
        assertArrayEquals(server.files.get(image), Files.readAllBytes(file.toPath()));

        Answer upload = new Answer();
        engine.requestImageUpload(file.getPath(), upload);
        UploadFileInfoFromServer info = (UploadFileInfoFromServer) upload.await().value;
        JsonObject stored = server.uploads.get(info.getFileId());
        assertEquals(stored.get("fileUrl").getAsString(), info.getFileUrl());
        assertEquals("image.png", stored.get("fileName").getAsString());
        // Strips the base and the following slash from the returned URL to get its key. For a base
        // of length n, the key starts at index n + 1. The stored upload must hold the same bytes
        // as the downloaded image.
        assertArrayEquals(server.files.get(image), server.files.get(info.getFileUrl().substring(server.base.length() + 1)));
        // Checks the upload did not leave a descriptor to the file open in this process.
        assertFalse("the upload left the file open", isOpen(file));
    }

    /** An interrupted download goes on from what is on disk (Range), as the APK download asks. */
    @Test
    public void resumedDownloadAppendsTheRest() throws Exception {
        byte[] apk = server.files.get("files/app.apk");
        // Leaves the first 100 bytes of the APK on disk, as an interrupted download would.
        File file = file("app.apk.tmp", Arrays.copyOf(apk, 100));
        Answer download = new Answer();
        // The true argument asks for a resumed download from the existing file's length.
        engine.requestFileDownload(server.base + "/files/app.apk", null, file.getPath(), true, download);
        download.await();
        // 100 bytes already on disk give a Range of "bytes=100-", which is the index of the first
        // missing byte.
        assertEquals("bytes=100-", server.lastHeader("files/app.apk", "Range"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // a range from the end on is ignored: the whole file comes back and replaces what is on disk
        Answer whole = new Answer();
        // The file is now complete, so the range starts at its length, past the last byte. If the
        // full reply were appended instead of replacing the file, it would be twice the APK's
        // length and the compare would fail.
        engine.requestFileDownload(server.base + "/files/app.apk", null, file.getPath(), true, whole);
        whole.await();
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** A form request without parameters goes out with an empty form. */
    @Test
    public void formRequestsWithoutParamsAreSent() {
        List<String> answers = new ArrayList<>();
        // Both success and failure add one entry, so the wait below counts answers of either kind.
        IDomainBeanRequestAsyncHttpResponseListener listener = new IDomainBeanRequestAsyncHttpResponseListener() {
            @Override public void onSuccess(INetRequestIsCancelled handle, Object bytes) { answers.add("ok"); }
            @Override public void onFailure(INetRequestIsCancelled handle, ErrorBean error) { answers.add(error.getMsg()); }
        };
        HttpEngineOfOkHttp http = new HttpEngineOfOkHttp(RuntimeEnvironment.getApplication());
        for (String method : new String[]{"POST", "PUT"}) {
            // All parameter arguments are null, and both POST and PUT must still reach the server
            // and call back.
            http.requestDomainBean(server.base + "/tribe/user/updategetui", method, RequestContentTypeEnum.Normal, null, null, null, null, listener);
        }
        waitFor("both answers", () -> answers.size() == 2);
    }

    @Test
    public void tribeTokenGoesOnlyWhileSignedIn() throws Exception {
        // A space, &, =, +, /, ? and non-ASCII text must all survive the request's encoding and
        // reach the server unchanged.
        String id = "cid 1&x=中文+/?";
        send(new ReportPushClientIdNetRequestBean(id, "Android", 10013));
        assertEquals(id, server.pushClientIds.get("10013"));
        // Nobody is signed in yet, so the request carries no tribeToken header.
        assertNull(server.lastHeader("tribe/user/updategetui", "tribeToken"));

        LoginNetRespondBean user = login();
        // Storing the signed-in user is what makes later requests carry that user's tribeToken.
        LoginManageSingleton.getInstance.updateLoginUserInfo(user);
        send(new ReportPushClientIdNetRequestBean("cid2", "Android", 10013));
        assertEquals(user.getTribeToken(), server.lastHeader("tribe/user/updategetui", "tribeToken"));
        Answer upload = new Answer();
        engine.requestImageUpload(file("a.png", new byte[]{1}).getPath(), upload);
        upload.await();
        // Uploads carry the same header as bean requests.
        assertEquals(user.getTribeToken(), server.lastHeader("uploadimage", "tribeToken"));

        LoginManageSingleton.getInstance.logout();
        // Logout reaches the server asynchronously, so the test waits until the server has dropped
        // the token before sending again.
        waitFor("logout", () -> !server.tokens.containsKey(user.getTribeToken()));
        send(new ReportPushClientIdNetRequestBean("cid3", "Android", 10013));
        assertNull(server.lastHeader("tribe/user/updategetui", "tribeToken"));
    }

    @Test
    public void sessionCookieComesBackAndOutlivesTheEngineUntilCleared() {
        send(new ReportPushClientIdNetRequestBean("cid", "Android", 10013));
        String cookie = engine.getCookie();
        // The engine reports the session cookie, which the server hands out under the name sid.
        assertTrue(cookie, cookie.startsWith("sid="));
        send(new ReportPushClientIdNetRequestBean("cid", "Android", 10013));
        // getCookie ends with a semicolon that the sent Cookie header lacks, so one is appended
        // before comparing.
        assertEquals(cookie, server.lastHeader("tribe/user/updategetui", "Cookie") + ";");

        // Re-initialising with the same base and cache must not lose the stored cookie.
        engine.init(RuntimeEnvironment.getApplication(), server.base, CacheManageSingletonForHZT.getInstance);
        send(new ReportPushClientIdNetRequestBean("cid", "Android", 10013));
        assertEquals(cookie, server.lastHeader("tribe/user/updategetui", "Cookie") + ";");

        // After clearing, the next request goes out without a Cookie header, and the reply's new
        // session differs from the old one.
        engine.clearCookie();
        send(new ReportPushClientIdNetRequestBean("cid", "Android", 10013));
        assertNull(server.lastHeader("tribe/user/updategetui", "Cookie"));
        assertFalse(engine.getCookie().equals(cookie));
    }

    /** Whether this process still holds the file open (Linux lists each open descriptor in /proc/self/fd). */
    private static boolean isOpen(File file) throws Exception {
        // Each entry of /proc/self/fd resolves to the file it holds open. listFiles returns null
        // where that directory does not exist, which ends in a NullPointerException.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalFile().equals(file.getCanonicalFile())) return true;
        }
        return false;
    }

    private static File file(String name, byte[] data) throws Exception {
        // Files.write creates the file in the app's cache directory or truncates an existing one,
        // then writes the given bytes.
        return Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath(), data).toFile();
    }
}
