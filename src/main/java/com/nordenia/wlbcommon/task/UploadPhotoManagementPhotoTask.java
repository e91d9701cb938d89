/*
 * Zips a list of photo files into one archive, posts it as a multipart upload to the middleware
 * web service, and hands the parsed JSON reply to a success listener. doInBackground runs its
 * steps in a fixed order: network check, cancellation check, packaging (which sets zipPath and
 * zipFile), URL building, the POST, then status handling. A 500 reply is decompressed into
 * mErrObject, and a 200 reply is decompressed into the task result. onPostExecute runs on the UI
 * thread and reads both, either calling the listener or showing a toast. onPreExecute shows a
 * progress dialog that onPostExecute dismisses.
 */
package com.nordenia.wlbcommon.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlbmiddleware.util.ZipUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Integer arguments passed to execute are never read by doInBackground, and no publishProgress
 * call appears here, so the progress type carries nothing.
 */
public class UploadPhotoManagementPhotoTask extends
        AsyncTask<Integer, Integer, JSONObject> {

    // 上下文对象
    private Context mContext;
    // 传入的参数
    private JSONArray json;
    // 功能
    private String funcType;
    /**
     * Set only by packageIamgeFile, and only when at least one image path was given.
     */
    private File zipFile;
    /**
     * Stays "" when there are no images, and doInBackground then sends the POST without any file
     * part.
     */
    private String zipPath = "";
    // 成功监听接口
    private HttpAsyncTaskBase.OnHttpSucessListener<JSONObject> mSucessListener;
    // 进度条对象
    private ProgressDialog mProgressDialog = null;
    /**
     * Filled only from the decompressed body of a 500 reply; onPostExecute reads its "code" and
     * "message" keys to choose the toast text.
     */
    private JSONObject mErrObject = null;
    // 照片目录名
    private String mDic = "";
    /**
     * Must not be null, since packageIamgeFile calls size() on it before any other check.
     */
    private ArrayList<String> mImagePathList;

    // 构造函数
    public UploadPhotoManagementPhotoTask(Context mContext_, String funcType_,
                                          ArrayList<String> mImagePathList_, String mDic_,
                                          JSONArray json_, HttpAsyncTaskBase.OnHttpSucessListener<JSONObject> listener) {
        this.mContext = mContext_;
        this.json = json_;
        this.funcType = funcType_;
        this.mSucessListener = listener;
        this.mImagePathList = mImagePathList_;
        this.mDic = mDic_;
    }

    /***
     * 打包指定的图片文件到指定目录
     *
     * @return 打包是否成功
     */
    private boolean packageIamgeFile() {
        try {
            // 打开指定路径文件
            List<File> resFileList = new ArrayList<File>();
            // Each path becomes a File in list order, and ZipUtils receives the list as built.
            for (int i = 0; i < mImagePathList.size(); i++) {
                File photo = new File(mImagePathList.get(i));
                resFileList.add(photo);
            }
            // With an empty list nothing is zipped, yet the method still returns true, so the
            // upload goes ahead with no file.
            if (mImagePathList.size() > 0) {
                // The archive name is always "piczip.zip" inside the folder for mDic, so tasks
                // sharing a directory write to the same archive path.
                zipPath = ImageTools.getPhotoPathWithDicName(mContext,
                        mDic)
                        + "piczip.zip";

                zipFile = new File(zipPath);

                ZipUtils.zipFiles(resFileList, zipFile);
            }
            return true;
        } catch (IOException e) {

            e.printStackTrace();

            // A false result makes doInBackground return null, and with mErrObject still null the
            // user sees the submit_fail toast.
            return false;

        }

    }

    // 执行异步任务
    @Override
    protected JSONObject doInBackground(Integer... params) {

        // 判断是否有可用网络
        if (!ActivitySupportParent.isNetworkAvailable(mContext)) {
            // Returning null here also ends in the submit_fail toast, because mErrObject has not
            // been set.
            return null;
        }
        // 任务取消
        if (isCancelled()) {
            return null;
        }

        if (!packageIamgeFile()) {
            return null;

        }

        // 采用HttpClient 的POST Method获取指定请求返回的InputStream
        HttpClient client = new DefaultHttpClient();

        // The finally block at the end of this try shuts the client down on every path after its
        // creation, including the early returns inside.
        try {

            // 获取业务地址URL
            String url = getUploadUrlAddress();

            HttpPost httpPost = new HttpPost(url);

            // 处理HTTP 请求内容
            client.getParams().setParameter(
                    CoreProtocolPNames.PROTOCOL_VERSION,
                    HttpVersion.HTTP_1_1);
            client.getParams().setParameter(
                    CoreProtocolPNames.HTTP_CONTENT_CHARSET,
                    "utf-8");

            // Checks zipPath rather than the list, because zipPath is set only after the archive
            // has been written.
            if (!zipPath.equals("")) {

                File file = new File(zipPath);

                MultipartEntity mpEntity = new MultipartEntity(); // 文件传输

                ContentBody cbFile = new FileBody(file); // 文件传输

                // The server reads the archive from the part named "file"; the filename header
                // carries the URL-encoded name, and "piczip.zip" comes through unchanged.
                mpEntity.addPart("file", cbFile); // 文件传输

                // 文件名用utf-8编码传递
                httpPost.setHeader("filename",
                        URLEncoder.encode(file.getName(), "UTF-8")

                );
                httpPost.setEntity(mpEntity);

            }

            // 获取请求响应
            HttpResponse httpResponse = client.execute(httpPost);

            // If the task was cancelled while the request was running, the response is ignored and
            // control falls through to the final return null.
            if (httpResponse != null && !isCancelled()) {

                InputStream instream = null;
                try {

                    // 获取请求状态码
                    int statusCode = httpResponse.getStatusLine()
                            .getStatusCode();

                    // 根据获取到的返回内容构造流内容
                    instream = httpResponse.getEntity().getContent();

                    // A 500 body is compressed JSON describing the error; if it fails to parse,
                    // the JSONException catch leaves mErrObject null and the generic failure toast
                    // is shown.
                    if (statusCode == 500) {

                        mErrObject = new JSONObject(
                                CompressUtils.decompressToString(new ByteArrayInputStream(
                                        IOUtils.toByteArray(instream))));

                        return null;

                    } else if (statusCode == 200) {

                        // The whole body is read into memory before the stream is closed, so it
                        // can be parsed from a fresh in-memory stream.
                        byte[] result = IOUtils.toByteArray(instream);

                        if (instream != null) {

                            // 回收InputStream 资源
                            instream.close();

                        }

                        // 由于InputStream只能读取一次,需要新构造
                        InputStream temp = new ByteArrayInputStream(
                                result);

                        // 任务被取消或者执行结果为空时,直接返回
                        if (isCancelled() || result.length <= 0) {

                            // A cancelled task or an empty body gives null, so the listener is not
                            // called.
                            return null;
                        }

                        // 执行返回结果
                        return doReturnResult(temp);

                    } else {
                        // Any other status, for example 404, gives null and the submit_fail toast.
                        return null;
                    }

                } catch (JSONException ex) {
                    // This also catches parse failures from doReturnResult on the 200 path, which
                    // then fall through to return null.
                    ex.printStackTrace();
                } catch (Exception err) {
                } finally {

                    if (instream != null) {
                        instream.close();
                    }

                }

            }
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            client.getConnectionManager().shutdown();
        }

        return null;
    }

    // 获取上传文件URL

    private String getUploadUrlAddress() throws UnsupportedEncodingException,
            IOException {

        // Only the base URL, CONNECTSYS and funcType go in unencoded; every other value is
        // URL-encoded, and the JSON parameter is compressed by CompressUtils before encoding. The
        // device id comes from Settings.Secure.ANDROID_ID.
        return String
                .format("%s?connectsys=%s&FuncType=%s&guid=%s&loginid=%s&version=%s&deviceid=%s&jsonparam=%s",
                        WlbMiddlewareApplication.GetWebService(),
                        WlbMiddlewareApplication.CONNECTSYS, funcType,
                        URLEncoder.encode(
                                WlbMiddlewareApplication.CURRSERVERGUID,
                                "UTF-8"),
                        URLEncoder.encode(
                                WlbMiddlewareApplication.OPERATORID,
                                "UTF-8"),
                        URLEncoder.encode(
                                WlbMiddlewareApplication.VERSION_TOSERVER,
                                "UTF-8"),
                        URLEncoder.encode(Settings.Secure.getString(
                                mContext.getContentResolver(),
                                Settings.Secure.ANDROID_ID), "UTF-8"),
                        URLEncoder.encode(
                                CompressUtils
                                        .compressString(json
                                                .toString()),
                                "UTF-8"));
    }

    /***
     * 执行返回结果
     * <p>
     *
     * @param inputStream 传入要解析的输入流对象
     * @return JSONObject Java对象实例
     */
    protected JSONObject doReturnResult(final InputStream inputStream)
            throws Exception {

        // 直接解析返回流对象
        String dec = CompressUtils.decompressToString(inputStream);
        // The 200 body is compressed text, so it is decompressed first; a body that is not a JSON
        // object throws JSONException, which is caught in doInBackground.
        return new JSONObject(dec);

    }

    @Override
    protected void onPostExecute(JSONObject result) {

        // The dialog is cleared even on failure, so a later onPreExecute would create a new one.
        if (mProgressDialog != null) {

            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        if (result != null) {
            if (mSucessListener != null) {
                mSucessListener.doHttpSucess(result);
            }

        } else {
            try {
                // Only an error object with code -1 shows its server message after the
                // HttpAsyncTaskBase_sub_wrongback prefix. Other codes fall to submit_fail, and a
                // missing "code" key throws JSONException, which also ends in submit_fail.
                if (mErrObject != null && mErrObject.getInt("code") == -1) {
                    ToastUtil.showMessage(
                            mContext,
                            WlbMiddlewareApplication
                                    .getInstance()
                                    .getString(
                                            R.string.HttpAsyncTaskBase_sub_wrongback)
                                    + ":"
                                    + mErrObject.getString("message"));
                } else {
                    ToastUtil
                            .showMessage(
                                    mContext,
                                    mContext.getResources().getString(
                                            R.string.submit_fail));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showMessage(mContext, mContext.getResources()
                        .getString(R.string.submit_fail));
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is indeterminate, and it is built only if none exists yet.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog
                    .show(mContext,
                            "请等待...",
                            WlbMiddlewareApplication.getInstance().getString(
                                    R.string.submiting)
                                    + "...",
                            true);
            mProgressDialog.show();

        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

}
