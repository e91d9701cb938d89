/*
 * Sends a profile edit to the middleware web service off the UI thread and reports the outcome as
 * a localized message. onPreExecute shows a blocking progress dialog. doInBackground calls upload,
 * which puts the compressed JSON string in the query, optionally attaches a file as a multipart
 * body, and maps the HTTP result to a success or failure string. onPostExecute closes the dialog,
 * hands that string to the listener and shows it as a toast, so the listener is called whether or
 * not the edit succeeded.
 */
package com.nordenia.wlboa.personalcenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Toast;

import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlboa.R;

import java.io.File;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public class PersonalEditTask extends AsyncTask<Integer, Integer, String> {
      
    /**
     * Receives the result message in onPostExecute; it may be null, in which case only the toast
     * is shown.
     */
    private HttpAsyncTaskBase.OnHttpSucessListener<String> mSucessListener;
    private ProgressDialog pg = null;  
	private Context mContext;
	/**
	 * Path of an optional file to attach; an empty string sends the post with no body.
	 */
	private String filePath;
	/**
	 * Text that is compressed and URL-encoded into the json query parameter rather than sent in
	 * the body.
	 */
	private String uploadStr;
	private String funcType;
    
    public PersonalEditTask(String funcType, ProgressDialog progressDialog,String filePath,String uploadStr,Context context, HttpAsyncTaskBase.OnHttpSucessListener<String> sucessListener) {  
        this.pg = progressDialog;  
        this.mContext = context;
        this.filePath = filePath;
        this.uploadStr  = uploadStr;
        this.funcType = funcType;
    	this.mSucessListener = sucessListener;
    }  
      
    // can use UI thread
    @Override   
    protected void onPreExecute() {   
        super.onPreExecute();
        // The dialog passed to the constructor is replaced here, so this is the one dismissed in
        // onPostExecute.
        this.pg = ProgressDialog.show(mContext, "请等待...", WlbMiddlewareApplication.getInstance().getString(R.string.notice_sending) + "...", true);   
        this.pg.show();
    }  
  
    // 用来执行后台耗时操作
    @Override    
    protected String doInBackground(Integer... params) {   
    	String backStr;
    	// Any exception, such as a null filePath or a network error, yields the failure message
    	// instead of propagating.
    	try{
    		boolean uploaded = upload(WlbMiddlewareApplication.GetWebService(), filePath);
    		backStr = uploaded ? mContext.getResources().getString(R.string.personaleditright) : mContext.getResources().getString(R.string.personaleditwrong);
    	}catch(Exception e){
    		e.printStackTrace();
    		backStr = mContext.getResources().getString(R.string.personaleditwrong);
    	}
		
        return backStr;
    }
    
    /**
     * Returns true only when the server answers with status 200; transport errors are thrown to
     * the caller.
     */
    public boolean upload(String postUrl, String filepath)throws Exception {
    	boolean uploadSucess = true;
    	
    	HttpClient httpClient = new DefaultHttpClient();
    	// Each value except the base URL, connectsys and FuncType is URL-encoded as UTF-8, so
    	// characters like & or spaces in the compressed JSON cannot split the query.
    	String strUrl = String.format("%s?connectsys=%s&FuncType=%s&guid=%s&loginid=%s&version=%s&deviceid=%s&json=%s", 
				postUrl, 
				WlbMiddlewareApplication.CONNECTSYS, 
				funcType, 
				URLEncoder.encode(WlbMiddlewareApplication.CURRSERVERGUID, "UTF-8"),
				URLEncoder.encode(WlbMiddlewareApplication.OPERATORID, "UTF-8"), 
				URLEncoder.encode("18", "UTF-8"), 
				URLEncoder.encode(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID), "UTF-8"),
				URLEncoder.encode(CompressUtils.compressString(uploadStr), "UTF-8"));

		HttpPost httpPost = new HttpPost(strUrl);
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "utf-8");
        // With an empty path the request carries only the query string.
        if (!filepath.equals("")) {
        	File file = new File(filepath);

        	MultipartEntity mpEntity = new MultipartEntity(); // 文件传输
        	ContentBody cbFile = new FileBody(file);
        	mpEntity.addPart("file", cbFile);

        	// The file name is sent URL-encoded in a header, alongside the multipart part named
        	// file.
        	httpPost.setHeader("filename", URLEncoder.encode(file.getName(), "UTF-8"));
        	httpPost.setEntity(mpEntity);
        }
		HttpResponse response = httpClient.execute(httpPost);
		
		// Any status other than 200, including other 2xx codes such as 204, counts as failure.
		if (response.getStatusLine().getStatusCode() != 200) {
			uploadSucess = false;
		}
		httpClient.getConnectionManager().shutdown();

    	return uploadSucess;
    }
  
    //运行在UI线程中，在调用doInBackground()之后   
    @Override   
    protected void onPostExecute(String result) {   
        //业务处理   
		if (this.pg != null) {   
            // pg is cleared after dismissal so the task no longer holds the dialog.
            this.pg.dismiss();   
            this.pg = null;   
        }
		if (this.mSucessListener != null) {   
			this.mSucessListener.doHttpSucess(result);
		}
		// The toast shows the same message passed to the listener.
		Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
    }    
    //运行在ui线程中，在调用publishProgress时触发，可以对组件进行初始化，特别是如果你的后台进行展示进度，可以在这个函数里初始化显示。   
    @Override   
    protected void onProgressUpdate(Integer... values) {   
        //更新进度   
        super.onProgressUpdate(values);   
    }   
}
