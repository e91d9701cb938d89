/*
 * Lets the user add photos either with a camera or through a gallery picker, then returns the
 * collected paths to the caller by reusing the Intent that launched this activity. onCreate reads
 * the photo limit, storage folder, earlier selection and option flags from Intent extras. A click
 * on one of the buttons then opens the custom camera, the system camera or the gallery picker.
 * Results arrive in onActivityResult for the two cameras and in the IHandlerCallBack for the
 * picker. Each successful path writes originalphotopaths and camera onto lastIntent, calls
 * setResult(RESULT_OK) and finishes, so the shared originalPhotoPaths list is both the starting
 * selection and the returned result.
 */
package com.nordenia.wlbcommon.companyplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.photochooser.WlbCameraActivity;
import com.nordenia.wlbmiddleware.photopicker.config.GalleryConfig;
import com.nordenia.wlbmiddleware.photopicker.config.GalleryPick;
import com.nordenia.wlbmiddleware.photopicker.inter.IHandlerCallBack;
import com.nordenia.wlbmiddleware.photopicker.loader.PiccasoLoader;
import com.nordenia.wlbmiddleware.photopicker.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从本地图库或相机获取图片(选择图片的Activity)
 */
public class SelectMediaActivity extends ActivitySupportParent implements View.OnClickListener {

    //调用系统相机的返回码
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;

    //从图库调用返回码
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    //调用自定义相机的请求码
    protected static final int DEFINE_CAMERA = 58;

    //调用系统相机的请求码（带有返回值）
    private static final int SYSTEM_CAMERA = 59;

    private static final String TAG = "SelectPicActivity";

    //返回照片保存的地址的Bundle的Key值
    public static final String KEY_PHOTO_PATH = "photo_path";

    //上一个Activity传过来的Intent
    private Intent lastIntent;

    //原始图片的list
    private ArrayList<String> originalPhotoPaths;

    //加过水印的图片的list
    private ArrayList<String> watermaskPhotos;

    //加过水印的图片名
    protected StringBuilder watermaskPicnames;

    //能否选择图片【true表示能，其他表示不能】
    private boolean canChoose = true;

    //是否使用自定义相机
    private boolean defineCamera = false;

    //最大图片数(只有在自定义相机和选择版本中起作用)
    private int maxMediaCount = 9;

    //拍照与选图的存储目录
    private String mediaDic = "/wlb/img";

    /**
     * Forwarded unchanged to the custom camera; nothing in this class assigns it, so the camera
     * receives an empty string.
     */
    private String customer = "";

    /**
     * Also forwarded only to the custom camera, as an empty string since this class never
     * reassigns it.
     */
    private String phototype = "";

    /**
     * Address text from the "address" extra, forwarded to the custom camera as its "address"
     * extra.
     */
    private String mkAddr = "";

    //是在选择的基础上还是重新选取
    private boolean showSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //如果使用的扁平主题则使修改标题栏为手机自带并不显示--在安卓自带的selector中带的进度条在主题显示的时候需要标题栏
        if (WlbMiddlewareApplication.THEMES.equals("flattheme")) {
            // DEFINED_ACTIONBAR is a static field, so this false value applies to the whole
            // application until it is set back at the end of onCreate.
            WlbMiddlewareApplication.DEFINED_ACTIONBAR = false;
        }

        super.onCreate(savedInstanceState);

        getWlbMiddlewareApplication().addActivity(this);

        setContentView(R.layout.select_media_layout);

        //获取上一个Activity的Intent
        lastIntent = getIntent();

        //初始化照片的路径list
        originalPhotoPaths = new ArrayList<>();

        //初始化加过水印的图片list
        watermaskPhotos = new ArrayList<>();

        //初始化加过水印的图片名
        watermaskPicnames = new StringBuilder();

        //是否使用自定义相机
        defineCamera = getIntent().getBooleanExtra("definecamera", false);

        // Uses an empty string when the caller passes no "address" extra.
        mkAddr = getIntent().hasExtra("address") ? getIntent().getStringExtra("address") : "";

        // The default of 9 matches the field's initial value; the limit is compared with
        // originalPhotoPaths.size() before a camera opens and is passed as maxSize to the picker.
        maxMediaCount = getIntent().getIntExtra("maxmediacount", 9);

        //从intent中取出
        if (getIntent().hasExtra("mediadic")) {
            mediaDic = getIntent().getStringExtra("mediadic");
        }

        //已经选择的图片路径
        if (getIntent().hasExtra("selectedpahts")) {
            // Replaces the empty list created above with the caller's list, so later clear and add
            // calls act on the list read from the Intent; the key must match the caller's extra
            // exactly.
            originalPhotoPaths = getIntent().getStringArrayListExtra("selectedpahts");
        }

        //显示是选择的图片还是重新选择
        showSelected = getIntent().getBooleanExtra("showselected", true);

        //是否能够选择
        canChoose = lastIntent.hasExtra("canchoose") ? lastIntent.getBooleanExtra("canchoose", false) : true;

        // Tapping dialog_layout closes the chooser without setting a result, via onClick.
        dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
        dialogLayout.setOnClickListener(this);

        takePhotoBtn = (Button) findViewById(R.id.btn_take_photo);
        takePhotoBtn.setOnClickListener(this);

        pickPhotoBtn = (Button) findViewById(R.id.btn_pick_photo);
        pickPhotoBtn.setOnClickListener(this);

        initConfig();
        // The callback must exist before any click reaches toAlbum, which places iHandlerCallBack
        // into the gallery config.
        initPhotoPickerReturn();


        //如果使用的扁平主题则设置标题栏
        if (WlbMiddlewareApplication.THEMES.equals("flattheme")) {
            // Restores the flag cleared before super.onCreate, now that the layout has been set.
            WlbMiddlewareApplication.DEFINED_ACTIONBAR = true;
        }
    }


    /**
     * 图片选择的回调
     */
    private void initPhotoPickerReturn(){
        // Each picker outcome finishes the chooser, and only onSuccess sets a result.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // With showSelected the list is replaced by photoList; otherwise photoList is
                // appended to the caller's earlier paths. Example: with two earlier paths and
                // three picked, the result holds three or five paths respectively.
                if (showSelected) {
                    originalPhotoPaths.clear();
                }
                originalPhotoPaths.addAll(photoList);
                // camera=false marks these paths as coming from the picker, and lastIntent carries
                // the caller's own extras back with them.
                lastIntent.putExtra("originalphotopaths", originalPhotoPaths);
                lastIntent.putExtra("camera", false);
                setResult(RESULT_OK, lastIntent);
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onFinish() {
                // albumloader is created in toAlbum before the picker opens, so it is set whenever
                // this callback comes from a picker that toAlbum opened.
                albumloader.clearMemoryCache();
                finish();
            }

            @Override
            public void onError() {
                finish();
            }
        };
    }

    //选择图片的布局
    private LinearLayout dialogLayout;

    //调用相机的按钮
    private Button takePhotoBtn;

    //调用选择的按钮
    private Button pickPhotoBtn;

    /**
     * Config 配置对象，包含了所有的信息。
     */
    private GalleryConfig galleryConfig;

    private IHandlerCallBack iHandlerCallBack;

    private void initConfig() {

    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_layout) {//点击布局
            finish();

        } else if (id == R.id.btn_take_photo) {//调用相机
            if (showSelected) {
                // Blocks the camera only when the list size equals the limit exactly; for example,
                // 9 paths with a limit of 9 shows the max-count toast and returns.
                if (maxMediaCount == originalPhotoPaths.size()) {
                    Toast.makeText(this, String.format(getResources().getString(R.string.photochooser_maxcount), maxMediaCount), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // Without showSelected only a zero limit blocks the camera, and the message is
                // formatted with the fixed count 5, matching the maxcount(5) the picker gets in
                // this mode.
                if (maxMediaCount == 0) {
                    Toast.makeText(this, String.format(getResources().getString(R.string.photochooser_maxcount), 5), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //判断是否能够使用相机
            if (!cameraCanUse()) {
                // The chooser closes here without a result being set.
                Toast.makeText(this, "未开启相机权限", Toast.LENGTH_SHORT).show();
                finish();
            } else if (defineCamera) {
                toTakePhotoUseDefineCamera();
            } else {
                showSystemCameraAction();
            }

        } else if (id == R.id.btn_pick_photo) {   //调用系统图库

            // When choosing is disabled a toast is shown and the chooser closes with no result.
            if (canChoose) {
                toAlbum();
            } else {
                Toast.makeText(this, getResources().getString(R.string.limitforbidden), Toast.LENGTH_SHORT).show();
                finish();
            }

        } else {
            finish();
        }
    }

    /**
     * 判断相机是不是可被当前App调用
     */
    public boolean cameraCanUse() {
        // Probes by opening the default camera and writing its own parameters back. Any exception
        // from open, getParameters or setParameters marks the camera as unusable. The camera is
        // then released so the capture activity can open it, and a failure while releasing is only
        // logged and leaves the answer unchanged.
        boolean canUse = true;

        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return canUse;
            }
        }

        return canUse;
    }

    /**
     * 按还能选的图片数(最大数减去已选的)和图片来源调用自定义相机
     */
    private void toTakePhotoUseDefineCamera() {
        Intent intent = new Intent(this, WlbCameraActivity.class);
        intent.putExtra("customer", customer);
        intent.putExtra("phototype", phototype);
        intent.putExtra("address", mkAddr);
        // Passes the remaining room rather than the full limit; for example, a limit of 9 with 3
        // paths already chosen lets the camera take 6 more.
        intent.putExtra("maxphotocount", maxMediaCount - originalPhotoPaths.size());
        startActivityForResult(intent, DEFINE_CAMERA);
    }

    /**
     * Set only in showSystemCameraAction; when it is non-null in onSystemCameraResult, the capture
     * was written to this file.
     */
    private File cameraTempFile;

    /**
     * Static, so it outlives this instance; the scan client reads it when building the result.
     */
    private static Uri imageUri = null;

    /**
     * 调用系统相机
     */
    private void showSystemCameraAction() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, and then only a
        // toast is shown and the chooser stays open.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {

            // The file is created before launching so that its Uri can be passed as EXTRA_OUTPUT,
            // which tells the capture app where to write the full image.
            cameraTempFile = FileUtils.createLocalFile(this, mediaDic);
            imageUri = Uri.fromFile(cameraTempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, SYSTEM_CAMERA);

        } else {
            Toast.makeText(mContext, R.string.gallery_msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private PiccasoLoader albumloader;

    /**
     * 调用系统相册
     */
    private void toAlbum() {

        // The loader is created once per instance and reused on later opens; onFinish clears its
        // memory cache.
        if (albumloader == null) {
            albumloader = new PiccasoLoader();
        }

        boolean muiltSelect = true;

        // Only a limit of exactly 1 switches the picker to single selection; any other value,
        // including 0, keeps multi-select.
        if (maxMediaCount == 1) {
            muiltSelect = false;
        }

        // The two configs differ only in preselection and maxcount: with showSelected the current
        // paths are preselected and maxcount is -1, otherwise nothing is preselected and maxcount
        // is 5.
        if (showSelected) {
            galleryConfig = new GalleryConfig.Builder()
                    .imageLoader(albumloader)    // ImageLoader 加载框架（必填）
                    .isOpenCamera(false)              // 是否开启相机（必填）
                    .isShowCamera(false)              // 是否展示相机按钮
                    .pathList(originalPhotoPaths)   // 已选择的图片
                    .iHandlerCallBack(iHandlerCallBack)        // 监听接口（必填）
                    .provider(WlbMiddlewareApplication.fileprovider)         // provider (必填)
                    .multiSelect(muiltSelect)      // 是否多选
                    .crop(false)                     // 快捷开启裁切功能，仅当单选 或直接开启相机时有效
                    .filePath(mediaDic)               // 图片存放路径
                    .maxSize(maxMediaCount)                     // 最大选择图片数量
                    .maxcount(-1)
                    .build();
        } else {
            galleryConfig = new GalleryConfig.Builder()
                    .imageLoader(albumloader)    // ImageLoader 加载框架（必填）
                    .isOpenCamera(false)              // 是否开启相机（必填）
                    .isShowCamera(false)              // 是否展示相机按钮
                    .iHandlerCallBack(iHandlerCallBack)        // 监听接口（必填）
                    .provider(WlbMiddlewareApplication.fileprovider)         // provider (必填)
                    .multiSelect(muiltSelect)      // 是否多选
                    .crop(false)                     // 快捷开启裁切功能，仅当单选 或直接开启相机时有效
                    .filePath(mediaDic)               // 图片存放路径
                    .maxSize(maxMediaCount)                     // 最大选择图片数量
                    .maxcount(5)                   // 打开的图片选择器界面图片选择的最大数
                    .build();
        }

        // The picker reports back through iHandlerCallBack, not through onActivityResult.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    /**
     * 当除了自定义控件以外的地方被触及的时候就会执行
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself instead of being consumed by a child view
        // closes the chooser without a result.
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * 接受另一个Activity返回的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any request code other than the two camera codes closes the chooser.
        if (requestCode == DEFINE_CAMERA) {  //自定义相机获取数据

            onDefineCameraResult(requestCode, resultCode, data);

        } else if (requestCode == SYSTEM_CAMERA) {   //系统相机获取数据
            onSystemCameraResult(requestCode, resultCode, data);
        } else {
            finish();
        }
    }

    /**
     * 扫描文件，扫描完成后返回路径
     */
    public void scanFileUseUri(String stringuri) {
        // The client connects in its constructor and finishes the work in its callbacks, so the
        // local reference is not needed after this line.
        MyMediaScannerConnectionClient connection = new MyMediaScannerConnectionClient(getApplicationContext(), stringuri, null);
    }

    /**
     * Scans one file and then completes the camera result, so it needs the enclosing activity's
     * lastIntent and originalPhotoPaths.
     */
    public final class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mConn;
        private String mFilename;
        private String mMimetype;

        public MyMediaScannerConnectionClient(Context ctx, String filename, String mimetype) {
            mFilename = filename;
            // connect() returns before the service is bound; scanning starts in
            // onMediaScannerConnected.
            mConn = new MediaScannerConnection(ctx, this);
            mConn.connect();
        }

        public MyMediaScannerConnectionClient(Context ctx, File file, String mimetype) {
            this(ctx, file.getAbsolutePath(), mimetype);
        }

        public void onMediaScannerConnected() {
            // mMimetype is never assigned by either constructor, so null is passed as the MIME
            // type.
            mConn.scanFile(mFilename, mMimetype);
        }

        public void onScanCompleted(String path, android.net.Uri uri) {
            mConn.disconnect();
            // Adds the static imageUri rather than the path or Uri given to this callback, so the
            // result holds the file Uri prepared before capture.
            originalPhotoPaths.add(imageUri.toString());
            lastIntent.putExtra("camera", true);
            lastIntent.putExtra("originalphotopaths", originalPhotoPaths);
            setResult(Activity.RESULT_OK, lastIntent);
            finish();
        }
    }

    private void onSystemCameraResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            //拍照成功
            if (cameraTempFile != null) {
                originalPhotoPaths.add("file://" + cameraTempFile.getAbsolutePath());
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The new photo is broadcast for scanning, so the gallery picks it up.
                Uri uri = Uri.fromFile(cameraTempFile);
                intent.setData(uri);
                sendBroadcast(intent);

                lastIntent.putExtra("camera", true);
                lastIntent.putExtra("originalphotopaths", originalPhotoPaths);
                setResult(Activity.RESULT_OK, lastIntent);
                finish();

            } else {
                // Reached when cameraTempFile is null, in which case the scan client finishes the
                // chooser after scanning. A NullPointerException, for example from a null
                // imageUri, is only logged and the chooser stays open.
                try {
                    //优先使用相机返回的Uri，没有则使用预设的imageUri
                    if (data == null || data.getData() == null) {
                        scanFileUseUri(imageUri.toString());
                    } else {
                        scanFileUseUri(data.getData().toString());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        } else {
            //拍照取消
            if (cameraTempFile != null && cameraTempFile.exists()) {
                // Removes the file created before launch, so a cancelled capture leaves no file
                // behind.
                cameraTempFile.delete();
            }
            finish();
        }
    }

    /**
     * 自定义相机获取数据时执行的函数
     */
    private void onDefineCameraResult(int requestCode, int resultCode, Intent data) {
        // New paths and names are appended to values already held by this instance. With RESULT_OK
        // but null data, nothing is set and the chooser stays open.
        if (resultCode == RESULT_OK) {

            if (data != null) {

                //获取加水印图片与原始图片的list
                watermaskPhotos.addAll(data.getStringArrayListExtra("watermaskphotopaths"));
                originalPhotoPaths.addAll(data.getStringArrayListExtra("originalphotopaths"));
                watermaskPicnames.append(data.getStringExtra("watermaskphotonames"));

                //将数据全部传给上一个Activity
                lastIntent.putExtra("watermaskphotopaths", watermaskPhotos);
                lastIntent.putExtra("originalphotopaths", originalPhotoPaths);
                lastIntent.putExtra("watermaskphotonames", watermaskPicnames.toString());

                //标记图片来自相机
                lastIntent.putExtra("camera", true);

                setResult(Activity.RESULT_OK, lastIntent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 页面统计功能
     */
    @Override
    public void onResume() {
        super.onResume();
        // Start and end calls in onResume and onPause use the same page name, so the statistics
        // service can pair them.
        StatService.onPageStart(this, "SelectMediaActivityp");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "SelectMediaActivityp");
    }

}
