/*
 * Drives the media chooser screen through its three routes (system camera, in-app camera and album
 * picker) and through the cases where it refuses or closes. Each test starts the screen with
 * extras, clicks a button, captures the activity it launches, builds or answers that activity
 * itself, and then relays the outcome back with receiveResult or lets the chooser finish. The
 * @Before method gives every test mounted storage, the camera permission and the same three image
 * paths in DeviceImages.IMAGES, served through the media store. The in-app camera test sets
 * JpegCamera.jpeg before shooting and expects the saved originals to hold exactly those bytes.
 */
package com.nordenia.wlbcommon.companyplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.photochooser.WlbCameraActivity;
import com.nordenia.wlbmiddleware.photopicker.GalleryPickActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Bitmap compression and decoding produce real pixels, which the
 * watermark test reads back. JpegCamera is installed as a shadow for the in-app camera's shots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectMediaActivityTest {

    /**
     * The DCIM folder under the app's external files directory, which holds the three gallery
     * images.
     */
    private File pictures;

    @Before
    public void device() throws Exception {
        // This runs before any activity is built, so every screen in a test sees mounted storage
        // and a granted camera permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pictures = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        pictures.mkdirs();
        // IMAGES is static and shared by all tests, so it is emptied before the three fresh paths
        // are added; without this, each test would append three more.
        DeviceImages.IMAGES.clear();
        for (String name : new String[] { "a.png", "b.png", "c.png" }) {
            File image = new File(pictures, name);
            // The files carry .png names but hold the JPEG bytes of a solid blue 320x240 image;
            // the assertions compare only paths, never the format.
            Files.write(image.toPath(), jpeg(Color.BLUE));
            DeviceImages.IMAGES.add(image.getAbsolutePath());
        }
        DeviceImages provider = new DeviceImages();
        // attachInfo gives the provider its context before it is registered under the media store
        // authority, so media store queries made by the screens reach this provider.
        provider.attachInfo(RuntimeEnvironment.getApplication(), null);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }

    /**
     * Encodes a solid-colour 320x240 bitmap as JPEG at quality 95. It is used both for the gallery
     * files and for the in-app camera's shot, whose exact bytes are later compared with the saved
     * original.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * setup() runs the screen through create, start, resume and visible, so its buttons can be
     * clicked at once. The given extras are copied onto an explicit intent for
     * SelectMediaActivity.
     */
    private static SelectMediaActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMediaActivity.class).putExtras(extras);
        return Robolectric.buildActivity(SelectMediaActivity.class, intent).setup().get();
    }

    @Test
    public void theSystemCameraShootsIntoANewFileOfTheMediaFolder() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SelectMediaActivity media = start(new Intent().putExtra("mediadic", "/wlb/img"));
        // No activity resolves ACTION_IMAGE_CAPTURE yet, so the click only shows the no-camera
        // toast.
        media.findViewById(R.id.btn_take_photo).performClick();
        assertEquals(media.getString(R.string.gallery_msg_no_camera), ShadowToast.getTextOfLatestToast());

        ActivityInfo camera = new ActivityInfo();
        camera.packageName = "com.example.camera";
        camera.name = "com.example.camera.Capture";
        // A fake activity with an ACTION_IMAGE_CAPTURE filter makes the capture intent resolvable.
        // The filter needs CATEGORY_DEFAULT because implicit intents passed to startActivity match
        // only filters that carry that category.
        shadowOf(media.getPackageManager()).addOrUpdateActivity(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(media.getPackageManager()).addIntentFilterForActivity(new ComponentName(camera.packageName, camera.name), filter);
        media.findViewById(R.id.btn_take_photo).performClick();
        Intent shot = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(capture.getAction(), shot.getAction());
        // The output Uri's path names the new file. Its expected parent is the external storage
        // root joined with the mediadic extra.
        String file = ((android.net.Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wlb/img", new File(file).getParent());

        shadowOf(media).receiveResult(shot, Activity.RESULT_OK, new Intent());
        assertTrue(media.isFinishing());
        Intent result = shadowOf(media).getResultIntent();
        assertEquals(Arrays.asList("file://" + file), result.getStringArrayListExtra("originalphotopaths"));
        assertTrue(result.getBooleanExtra("camera", false));
    }

    @Test
    public void theAppCameraSavesEachShotWithAWatermarkedCopy() throws Exception {
        // one chosen already: of 3, the camera has room for 2
        ArrayList<String> chosen = new ArrayList<String>(Arrays.asList(DeviceImages.IMAGES.get(0)));
        // The address extra is expected to reach the camera unchanged, and maxphotocount is the
        // room left, which is maxmediacount minus the number of preselected paths.
        SelectMediaActivity media = start(new Intent().putExtra("definecamera", true).putExtra("address", "上海市南京东路")
                .putExtra("maxmediacount", 3).putStringArrayListExtra("selectedpahts", chosen));
        media.findViewById(R.id.btn_take_photo).performClick();
        Intent open = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(WlbCameraActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("上海市南京东路", open.getStringExtra("address"));
        assertEquals(2, open.getIntExtra("maxphotocount", 0));

        WlbCameraActivity camera = Robolectric.buildActivity(WlbCameraActivity.class, open).setup().get();
        SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camera_preview);
        // surfaceCreated is called by hand on every callback the camera registered on the
        // preview's holder, so the camera treats its preview as ready before shooting.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // This is set before both shots, so both stored originals should hold these exact gray
        // JPEG bytes.
        JpegCamera.jpeg = jpeg(Color.rgb(200, 200, 200));
        camera.findViewById(R.id.camera_shoot).performClick();
        camera.findViewById(R.id.camera_shoot).performClick();
        assertEquals("已拍 2/2", ((TextView) camera.findViewById(R.id.camera_counter)).getText().toString());
        // A third shot past maxphotocount is refused with a toast, which leaves two shots.
        camera.findViewById(R.id.camera_shoot).performClick();
        assertEquals("最多只能拍2张照片", ShadowToast.getTextOfLatestToast());
        camera.findViewById(R.id.camera_done).performClick();
        Intent shots = shadowOf(camera).getResultIntent();

        ArrayList<String> originals = shots.getStringArrayListExtra("originalphotopaths");
        ArrayList<String> marked = shots.getStringArrayListExtra("watermaskphotopaths");
        assertEquals(2, marked.size());
        byte[] markedBytes = Files.readAllBytes(new File(marked.get(0)).toPath());
        Bitmap copy = BitmapFactory.decodeByteArray(markedBytes, 0, markedBytes.length);
        // The top-right area keeps the shot's gray. Masking with 0xF0F0F0 drops the low four bits
        // of each channel, so JPEG rounding (for example, 200 read back as 201) does not fail the
        // check. A pixel near the bottom edge, where the watermark is expected, must differ from
        // it.
        assertEquals(Color.rgb(200, 200, 200) & 0xF0F0F0, copy.getPixel(300, 10) & 0xF0F0F0);
        assertNotEquals(copy.getPixel(300, 10), copy.getPixel(300, 235));
        // The unmarked original is the camera's bytes written unchanged.
        assertTrue(Arrays.equals(JpegCamera.jpeg, Files.readAllBytes(new File(originals.get(0)).toPath())));

        // The camera's result is relayed to the chooser as if the started activity had returned
        // it.
        shadowOf(media).receiveResult(open, Activity.RESULT_OK, shots);
        Intent result = shadowOf(media).getResultIntent();
        assertEquals(marked, result.getStringArrayListExtra("watermaskphotopaths"));
        // There are three originals: the preselected path plus the two shots. The watermarked file
        // names are joined by a comma with no space.
        assertEquals(3, result.getStringArrayListExtra("originalphotopaths").size());
        assertEquals(new File(marked.get(0)).getName() + "," + new File(marked.get(1)).getName(),
                result.getStringExtra("watermaskphotonames"));
        assertTrue(result.getBooleanExtra("camera", false));
    }

    @Test
    public void theAlbumPicksUpToTheLimitKeepingWhatWasChosen() {
        ArrayList<String> chosen = new ArrayList<String>(Arrays.asList(DeviceImages.IMAGES.get(0)));
        SelectMediaActivity media = start(new Intent().putExtra("maxmediacount", 2).putStringArrayListExtra("selectedpahts", chosen));
        media.findViewById(R.id.btn_pick_photo).performClick();
        Intent open = shadowOf(media).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), open.getComponent().getClassName());

        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, open).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gallery_grid);
        // The picker lists all three device images.
        assertEquals(3, grid.getAdapter().getCount());
        // Only one of the two taps fits within the limit of 2 alongside the preselected image; the
        // other is refused with the max-count toast.
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        assertEquals(picker.getString(R.string.photochooser_maxcount, 2), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.gallery_confirm).performClick();
        // Advances the main looper by 100 ms, so any delayed work posted by the confirm runs
        // before the chooser's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(media.isFinishing());
        Intent result = shadowOf(media).getResultIntent();
        // The result keeps the preselected path first, adds the newly picked one, and flags the
        // result as not from the camera.
        assertEquals(Arrays.asList(DeviceImages.IMAGES.get(0), DeviceImages.IMAGES.get(2)),
                result.getStringArrayListExtra("originalphotopaths"));
        assertFalse(result.getBooleanExtra("camera", true));
    }

    @Test
    public void theLimitsAndATapOutsideClose() {
        // Two paths selected out of a limit of two leaves no room, so the camera button toasts the
        // limit and the screen stays open.
        ArrayList<String> full = new ArrayList<String>(DeviceImages.IMAGES.subList(0, 2));
        SelectMediaActivity atLimit = start(new Intent().putExtra("maxmediacount", 2).putStringArrayListExtra("selectedpahts", full));
        atLimit.findViewById(R.id.btn_take_photo).performClick();
        assertEquals(atLimit.getString(R.string.photochooser_maxcount, 2), ShadowToast.getTextOfLatestToast());
        assertFalse(atLimit.isFinishing());

        // With canchoose false, the album button toasts that choosing is forbidden and closes the
        // screen.
        SelectMediaActivity forbidden = start(new Intent().putExtra("canchoose", false));
        forbidden.findViewById(R.id.btn_pick_photo).performClick();
        assertEquals(forbidden.getString(R.string.limitforbidden), ShadowToast.getTextOfLatestToast());
        assertTrue(forbidden.isFinishing());

        SelectMediaActivity outside = start(new Intent());
        // A click on the dialog's outer layout closes the screen.
        outside.findViewById(R.id.dialog_layout).performClick();
        assertTrue(outside.isFinishing());

        SelectMediaActivity back = start(new Intent());
        back.findViewById(R.id.btn_pick_photo).performClick();
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, shadowOf(back).getNextStartedActivity())
                .setup().get();
        // Backing out of the picker also closes the chooser, with no result intent set.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertTrue(back.isFinishing());
        assertEquals(null, shadowOf(back).getResultIntent());
    }
}
