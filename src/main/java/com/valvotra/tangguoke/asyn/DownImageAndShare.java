/*
 * Downloads a list of image URLs one by one on a background thread into a given folder. It then
 * hands the paths of the finished files to ShareUtil for a system share on the UI thread. Each
 * image is written under a temporary .DownLoad name and renamed when its stream ends; picturePaths
 * collects the final names in URL order.
 */
package com.valvotra.tangguoke.asyn;

import android.os.AsyncTask;
import android.util.Log;

import com.valvotra.tangguoke.util.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownImageAndShare extends AsyncTask {
    private String[] urls;
    private String filePath;
    private FileOutputStream fos;
    private static final String TAG = "DownImageAndShare";
    private long systemTime;
    List<String> picturePaths = new ArrayList<>();
    public DownImageAndShare(String[] urls,String filePath){
        this.urls=urls;
        this.filePath=filePath;
        // The folder may not exist yet on a first share; without it no image could be written.
        new File(filePath).mkdirs();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        for (String url : urls) {
            try {
                Log.i("TAG", "doInBackground: "+url);
                OkHttpClient okHttpClient=new OkHttpClient();
                Request request=new Request.Builder()
                        .url(url)
                        .build();
                Response response = okHttpClient.newCall(request).execute();
                // The timestamp is taken after the response arrives and names the file. For
                // example, a time of 123456 gives folder/123456.png.DownLoad, renamed later to
                // folder/123456.png.
                systemTime = System.currentTimeMillis();

                String downPath=filePath+ File.separator+ systemTime+".png.DownLoad";
                if (response!=null && response.isSuccessful()){
                    Log.i("TAG", "doInBackground: 下载名称--"+downPath);
                    // fos is a field that is reopened for every URL in the loop.
                    fos=new FileOutputStream(downPath);
                    Log.i("TAG", "doInBackground: 到这里是可以的--"+downPath);
                    InputStream is=response.body().byteStream();
                    byte[] buf=new byte[4096];
                    int len=0;
                    while ((len=is.read(buf))!=-1){
                        fos.write(buf,0,len);
                        // Each chunk of up to 4096 bytes is flushed as it is written, so the
                        // temporary file grows as bytes arrive.
                        fos.flush();
                    }
                    response.body().close();
                    fos.close();

                    File file=new File(downPath);
                    File newFile=new File(downPath.replace(".DownLoad",""));
                    // Renaming only after the stream is closed means a download that breaks off
                    // partway keeps its .DownLoad suffix.
                    file.renameTo(newFile);
                    // Only completed downloads are listed. A URL that throws or answers with an
                    // error is skipped, and the share still goes ahead with the rest.
                    picturePaths.add(downPath.replace(".DownLoad",""));
                }else{
                    Log.i("TAG", "doInBackground: 为空");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }



    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        Log.i(TAG, "onPostExecute: 下载分享");
        // Runs even when every download failed, in which case ShareUtil gets an empty list.
        ShareUtil.shareSystem(picturePaths);
    }
}
