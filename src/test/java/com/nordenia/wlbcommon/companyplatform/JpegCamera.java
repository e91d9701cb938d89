package com.nordenia.wlbcommon.companyplatform;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** The device's camera in these tests: a shot hands over the JPEG the test gives, as a real camera does. */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {

    static byte[] jpeg = new byte[0];

    @RealObject
    private Camera real;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
        stopPreview();
        jpegCallback.onPictureTaken(jpeg, real);
    }
}
