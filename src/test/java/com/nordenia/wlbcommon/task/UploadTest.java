/*
 * Checks the upload tasks against the stub server: photos sent with a JSON payload, the two ways
 * an upload fails, and the personal profile edit with and without a picture. Each test writes
 * small text files as photos, runs the task, waits for its callback or toast, and reads back what
 * the server state stored, where file contents are kept Base64-encoded under a path. A plain
 * Activity logged in as one user serves as the tasks' context.
 */
package com.nordenia.wlbcommon.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.provider.Settings;

import com.nordenia.stubserver.State;
import com.nordenia.testsupport.StubServerTest;
import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlboa.personalcenter.PersonalEditTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UploadTest extends StubServerTest {

    private static final String HQ = "B7E1C2D4-5A6F-4E3B-9C8D-7F6E5D4C3B2A";

    private Activity caller;
    /**
     * A one-element array lets the callback lambdas store the result. It is reset to null before
     * each later task that is waited on.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void callerLoggedIn() {
        // A fixed ANDROID_ID is set before login, so the device id the client reads is the same on
        // every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        loginHeadOffice("赵六");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String photo(String name, String content) throws Exception {
        // The name is appended as is to the folder path returned by ImageTools. The files hold
        // plain text, because only their bytes are compared.
        File file = new File(ImageTools.getPhotoPathWithDicName(caller, "shots") + name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    private JSONObject stored() throws Exception {
        // A map from the server path of each stored file to its Base64 content.
        return server.getState().account(HQ).getJSONObject("files");
    }

    @Test
    public void photosGoAsOneZipThatTheServerStoresAndAnswers() throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(photo("a.jpg", "first photo"));
        paths.add(photo("b.jpg", "second photo"));
        JSONArray json = new JSONArray().put(new JSONObject().put("remark", "门店陈列"));
        new UploadPhotoManagementPhotoTask(caller, "UploadPhoto", paths, "upload", json,
                result -> answer[0] = result).execute();
        waitUntil(() -> answer[0] != null);

        JSONObject result = (JSONObject) answer[0];
        assertEquals(0, result.getInt("code"));
        // The server answers with the stored paths. org.json writes each slash escaped as \/, so
        // the expected string contains \\/ in Java source.
        assertEquals("[\"photo\\/2\\/a.jpg\",\"photo\\/2\\/b.jpg\"]", result.getJSONArray("files").toString());
        assertArrayEquals("second photo".getBytes(StandardCharsets.UTF_8),
                Base64.getDecoder().decode(stored().getString("photo/2/b.jpg")));
        // The JSON array sent with the photos is kept in the account's uploads list.
        assertEquals("门店陈列", State.list(server.getState().account(HQ), "uploads").getJSONObject(0)
                .getJSONArray("json").getJSONObject(0).getString("remark"));
    }

    @Test
    public void theServersRefusalShowsItsMessageAndAnythingElseSubmitFail() throws Exception {
        // An empty photo list is refused by the server, and its message is shown after the
        // wrongback prefix and a colon.
        new UploadPhotoManagementPhotoTask(caller, "UploadPhoto", new ArrayList<String>(), "upload", new JSONArray(),
                result -> answer[0] = result).execute();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(caller.getString(R.string.HttpAsyncTaskBase_sub_wrongback) + ":没有收到照片",
                ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With the server stopped, the request fails outright and shows submit_fail; neither
        // failure gives the callback a non-null result.
        server.stop();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(photo("c.jpg", "third photo"));
        new UploadPhotoManagementPhotoTask(caller, "UploadPhoto", paths, "upload", new JSONArray(),
                result -> answer[0] = result).execute();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(caller.getString(R.string.submit_fail), ShadowToast.getTextOfLatestToast());
        assertNull(answer[0]);
    }

    @Test
    public void thePersonalEditStoresThePictureAndTheFields() throws Exception {
        String picture = photo("me.png", "portrait");
        // Sends the picture path and a JSON string of fields; the answer string is also shown as a
        // toast.
        new PersonalEditTask("SavePersonalPicture", null, picture, "{\"tel\":\"13911112222\"}", caller,
                result -> answer[0] = result).execute();
        waitUntil(() -> answer[0] != null);
        assertEquals(caller.getString(R.string.personaleditright), answer[0]);
        assertEquals(answer[0], ShadowToast.getTextOfLatestToast());
        // The user with loginid 2 gets the new field and the picture's file name, and the picture
        // itself is stored under user/2/.
        JSONObject user = State.find(server.getState().account(HQ).getJSONArray("users"), "loginid", "2");
        assertEquals("13911112222", user.getString("tel"));
        assertEquals("me.png", user.getString("picname"));
        assertArrayEquals("portrait".getBytes(StandardCharsets.UTF_8),
                Base64.getDecoder().decode(stored().getString("user/2/me.png")));

        answer[0] = null;
        // An empty picture path still saves the fields.
        new PersonalEditTask("SavePersonalPicture", null, "", "{\"email\":\"zl@example.com\"}", caller,
                result -> answer[0] = result).execute();
        waitUntil(() -> answer[0] != null);
        assertEquals(caller.getString(R.string.personaleditright), answer[0]);
        assertEquals("zl@example.com", user.getString("email"));

        answer[0] = null;
        // An unknown method name gets the personaleditwrong answer.
        new PersonalEditTask("SaveNothing", null, "", "{}", caller, result -> answer[0] = result).execute();
        waitUntil(() -> answer[0] != null);
        assertEquals(caller.getString(R.string.personaleditwrong), answer[0]);
    }
}
