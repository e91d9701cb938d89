/*
 * Runs a custom camera screen that takes a series of photos and keeps each one as an original JPEG
 * plus a watermarked copy, until the user finishes or reaches the count limit. The camera is
 * opened in onResume and released in onPause. Preview starts only when both the camera and the
 * surface exist, and whichever of them arrives last calls startPreview. The previewing flag gates
 * shooting: takePhoto clears it, and the JPEG callback saves both files and restarts preview.
 * Paths of saved pairs collect in two parallel lists that done returns to the caller.
 */
package com.nordenia.wlbmiddleware.photochooser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.util.ImageTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 自定义相机: 连续拍照, 每张保存原图和加了水印(客户, 照片类型, 地址, 时间)的副本,
 * 完成时返回水印图路径 watermaskphotopaths, 原图路径 originalphotopaths 和水印图文件名 watermaskphotonames
 */
public class WlbCameraActivity extends ActivitySupportParent implements SurfaceHolder.Callback, View.OnClickListener {

	// 水印内容, 为空的行不画
	private String customer;
	private String phototype;
	private String address;

	// 最多拍几张
	private int maxPhotoCount;

	/**
	 * Non-null only between a successful openCamera and releaseCamera.
	 */
	private Camera camera;
	private SurfaceHolder holder;

	// 预览的Surface是否已建好
	private boolean surfaceReady = false;

	// 正在预览才能拍照; 拍照后预览停止, 处理完照片再重新开始
	private boolean previewing = false;

	private TextView tvCounter;

	// 原图和水印图的完整路径, 一一对应
	private ArrayList<String> originalPaths = new ArrayList<String>();
	private ArrayList<String> watermaskPaths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlbcamera);

		Intent intent = getIntent();
		customer = notNull(intent.getStringExtra("customer"));
		phototype = notNull(intent.getStringExtra("phototype"));
		address = notNull(intent.getStringExtra("address"));
		// Without the extra, up to 9 photos are allowed.
		maxPhotoCount = intent.getIntExtra("maxphotocount", 9);

		holder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
		holder.addCallback(this);

		tvCounter = (TextView) findViewById(R.id.camera_counter);
		findViewById(R.id.camera_shoot).setOnClickListener(this);
		findViewById(R.id.camera_done).setOnClickListener(this);
		updateCounter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		// Releasing before super.onPause frees the camera for other apps while this screen is
		// hidden; onResume opens it again.
		releaseCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		releaseCamera();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.camera_shoot) {
			takePhoto();
		} else if (id == R.id.camera_done) {
			done();
		}
	}

	@Override
	public void onBackPressed() {
		// Photos already saved stay on disk, but the caller receives no paths.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		surfaceReady = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// The camera stays open, but preview has to stop because its display is gone;
		// surfaceCreated starts it again.
		surfaceReady = false;
		if (camera != null) {
			camera.stopPreview();
		}
		previewing = false;
	}

	/**
	 * 打开后置相机, 设置预览和照片的方向; Surface已建好时开始预览
	 */
	private void openCamera() {
		// Keeps a camera that is already open, so a second call changes nothing.
		if (camera != null) {
			return;
		}
		try {
			// Camera.open() returns the first back-facing camera, or null when the device has
			// none.
			camera = Camera.open();
			if (camera != null) {
				// The same angle turns the on-screen preview and is written as the JPEG rotation,
				// so saved photos come out turned the same way as the preview.
				int rotation = getCameraRotation();
				camera.setDisplayOrientation(rotation);
				Camera.Parameters parameters = camera.getParameters();
				parameters.setPictureFormat(ImageFormat.JPEG);
				parameters.setRotation(rotation);
				List<String> focusModes = parameters.getSupportedFocusModes();
				// Continuous focus is set only when the device lists it; otherwise the default
				// focus mode stays.
				if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				}
				camera.setParameters(parameters);
			}
		} catch (RuntimeException e) {
			// 没有相机权限或相机被占用
			e.printStackTrace();
			// releaseCamera also sets camera to null, so the check below reports the failure.
			releaseCamera();
		}
		if (camera == null) {
			showToast(R.string.camera_openfailed);
			return;
		}
		startPreview();
	}

	/**
	 * 后置相机转到当前屏幕方向的角度(按 Camera.setDisplayOrientation 的说明计算)
	 */
	private int getCameraRotation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				// Surface.ROTATION_0..ROTATION_270 依次为 0..3
				int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
				// Example: sensor orientation 90 in portrait (rotation 0) gives 90; turned to
				// ROTATION_90 it gives (90 - 90 + 360) % 360 = 0. The + 360 keeps the result
				// positive when degrees is larger than the orientation.
				return (info.orientation - degrees + 360) % 360;
			}
		}
		// With no back camera the preview is left unrotated.
		return 0;
	}

	private void startPreview() {
		// Called from both openCamera and surfaceCreated; only the later of the two passes this
		// check, and previewing blocks a second start.
		if (camera == null || !surfaceReady || previewing) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			previewing = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// Cleared even when there is no camera, so takePhoto stays blocked until a new preview
		// starts.
		previewing = false;
	}

	private void takePhoto() {
		// The limit counts saved photos only, so a failed save does not use up a slot.
		if (originalPaths.size() >= maxPhotoCount) {
			showToast(String.format(getString(R.string.camera_maxcount), maxPhotoCount));
			return;
		}
		if (camera == null) {
			showToast(R.string.camera_openfailed);
			return;
		}
		// 预览还没开始, 或上一张还在处理
		if (!previewing) {
			return;
		}
		// Cleared before shooting so repeated taps are ignored until the callback restarts
		// preview.
		previewing = false;
		camera.takePicture(null, null, jpegCallback);
	}

	private final Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera cam) {
			savePhoto(data);
			// 继续预览, 拍下一张
			startPreview();
			// Runs after the save so the counter includes this photo.
			updateCounter();
		}
	};

	/**
	 * 保存原图 IMG_<时间>.jpg, 再在其副本上加水印存为 WM_<时间>.jpg; 照片无法解码时什么都不存
	 */
	private void savePhoto(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Asks for a mutable bitmap so the watermark can be drawn on it directly; the copy below
		// covers decoders that return an immutable one anyway.
		options.inMutable = true;
		Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null) {
			showToast(R.string.camera_badphoto);
			return;
		}

		String dir = ImageTools.getPhotoPathWithDicName(mContext, "camera");
		SimpleDateFormat stampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA);
		Date time = new Date();
		// 同一毫秒已有照片时顺延一毫秒, 不覆盖
		while (new File(dir + "IMG_" + stampFormat.format(time) + ".jpg").exists()
				|| new File(dir + "WM_" + stampFormat.format(time) + ".jpg").exists()) {
			// Both names share one stamp, so the loop moves on until neither file exists, keeping
			// the pair together; the shifted time is also the one printed on the watermark.
			time = new Date(time.getTime() + 1);
		}
		String stamp = stampFormat.format(time);
		File original = new File(dir + "IMG_" + stamp + ".jpg");
		File watermask = new File(dir + "WM_" + stamp + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(original);
			try {
				out.write(data);
			} finally {
				out.close();
			}

			if (!bitmap.isMutable()) {
				Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				bitmap.recycle();
				bitmap = copy;
			}
			drawWatermark(bitmap, time);

			out = new FileOutputStream(watermask);
			try {
				// compress returns false when it cannot encode; turning that into an IOException
				// sends it through the same cleanup as a write failure.
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
					throw new IOException("compress failed");
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Both files are removed so no half-saved pair is left behind; deleting a file that
			// was never created just returns false.
			original.delete();
			watermask.delete();
			showToast(R.string.camera_savefailed);
			return;
		} finally {
			// Runs on success and failure alike and frees the pixel memory once the JPEGs are
			// written.
			bitmap.recycle();
		}

		// Added only after both files are written, so index i of each list always refers to the
		// same shot.
		originalPaths.add(original.getAbsolutePath());
		watermaskPaths.add(watermask.getAbsolutePath());
	}

	/**
	 * 左下角: 半透明深色底上的白字, 依次为客户, 照片类型, 地址, 时间
	 */
	private void drawWatermark(Bitmap bitmap, Date time) {
		List<String> lines = new ArrayList<String>();
		// Empty extras are skipped; notNull in onCreate turned missing ones into "", so length()
		// never sees null.
		for (String line : new String[] { customer, phototype, address }) {
			if (line.length() > 0) {
				lines.add(line);
			}
		}
		// The time line is always added, so the band has at least one line.
		lines.add(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time));

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		// Text height is a 25th of the shorter side and at least 12 px; a 3000 x 4000 photo gets
		// 120 px text and 60 px padding.
		float textSize = Math.max(12f, Math.min(width, height) / 25f);
		textPaint.setTextSize(textSize);
		float padding = textSize / 2;

		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float lineHeight = metrics.descent - metrics.ascent;
		// The band is tall enough for all lines plus padding above and below, and it reaches the
		// bottom edge.
		float top = height - lines.size() * lineHeight - 2 * padding;

		Canvas canvas = new Canvas(bitmap);
		Paint bandPaint = new Paint();
		bandPaint.setColor(0x80000000);
		canvas.drawRect(0, top, width, height, bandPaint);
		// ascent is negative, so subtracting it moves the first baseline down by the text's
		// ascent, which puts the top of the letters one padding below the band's top.
		float y = top + padding - metrics.ascent;
		for (String line : lines) {
			canvas.drawText(line, padding, y, textPaint);
			y += lineHeight;
		}
	}

	private void updateCounter() {
		tvCounter.setText(getString(R.string.camera_counter, originalPaths.size(), maxPhotoCount));
	}

	/**
	 * 返回拍好的照片; 一张没拍时按取消返回
	 */
	private void done() {
		if (originalPaths.isEmpty()) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		List<String> names = new ArrayList<String>();
		for (String path : watermaskPaths) {
			names.add(new File(path).getName());
		}
		Intent data = new Intent();
		data.putStringArrayListExtra("watermaskphotopaths", watermaskPaths);
		data.putStringArrayListExtra("originalphotopaths", originalPaths);
		// Names are joined with commas in shot order, e.g. WM_<stamp1>.jpg,WM_<stamp2>.jpg.
		data.putExtra("watermaskphotonames", TextUtils.join(",", names));
		setResult(RESULT_OK, data);
		finish();
	}

	private static String notNull(String s) {
		return s == null ? "" : s;
	}
}
