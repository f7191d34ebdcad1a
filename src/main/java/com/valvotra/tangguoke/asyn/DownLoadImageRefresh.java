/*
 * Saves one image from a URL into the shared image folder, which it empties first, and shows a
 * toast saying whether the save worked. On success it also registers the saved file with the media
 * store. The name is fixed in the constructor from the current time, so doInBackground and
 * onPostExecute build the same path without passing it between threads. filePath itself is only
 * set in doInBackground.
 */
package com.valvotra.tangguoke.asyn;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.model.appinfo.DataInfo;
import com.valvotra.tangguoke.util.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadImageRefresh extends AsyncTask {
    private String url;
    private String filePath;
    private FileOutputStream fos;
    private static final String TAG = "DownLoadImageRefresh";
    private Context context;
    private String downNameTime;

    public DownLoadImageRefresh(String url, Context context){
        this.url=url;
        this.context=context;
        File file = new File(DataInfo.IMAGE_PATCH);
        if (!file.exists())
            file.mkdirs();
        // Clears out earlier images so the folder holds only the file about to be saved.
        File[] files=file.listFiles();
        for (File old : files) {
            old.delete();
        }
        // Chosen here, before the task runs; for example, a time of 123456 gives the final name
        // 123456.jpg.
        downNameTime=System.currentTimeMillis()+"";
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            Log.i("TAG", "doInBackground: "+ url);
            OkHttpClient okHttpClient=new OkHttpClient();
            Request request=new Request.Builder()
                    .url(url)
                    .build();
            Response response = okHttpClient.newCall(request).execute();
            this.filePath= DataInfo.IMAGE_PATCH;
            // The folder path and name are joined with no separator, so DataInfo.IMAGE_PATCH has
            // to end with one for the file to land inside the folder.
            String downPath=filePath+ downNameTime+".jpg"+".DownLoad";
            if (response!=null && response.isSuccessful()){
                fos=new FileOutputStream(downPath);
                Log.i("TAG", "doInBackground: 到这里是可以的--"+downPath);
                InputStream is=response.body().byteStream();
                byte[] buf=new byte[4096];
                int len=0;
                while ((len=is.read(buf))!=-1){
                    fos.write(buf,0,len);
                    fos.flush();
                }

                response.body().close();
                fos.close();

                File file=new File(downPath);
                File newFile=new File(downPath.replace(".DownLoad",""));
                file.renameTo(newFile);
                return newFile;
            }else{
                Log.i("TAG", "doInBackground: 为空");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // doInBackground gives the saved file only when the whole image was saved.
        if (o == null) {
            MyApplication.showToast("保存失败");
            return;
        }
        // filePath was set in doInBackground, which has finished by now, so this path matches the
        // renamed file.
        ImageUtil.updataMedia(context,filePath+downNameTime+".jpg");
        MyApplication.showToast("保存成功");
    }
}
