/*
 * Downloads one or more images into a folder it empties first, then encodes the first image as
 * Base64 and passes it with the given account details to OtherLogin.checkHasPhone. The constructor
 * clears or creates the folder on the calling thread. doInBackground saves each URL under its last
 * path segment, and onPostExecute rebuilds the first file's path from urls[0] the same way.
 */
package com.valvotra.tangguoke.asyn;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valvotra.tangguoke.util.Base64Util;
import com.valvotra.tangguoke.util.OtherLogin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadImageAsyn extends AsyncTask {
    private String[] urls;
    private String filePath;
    private FileOutputStream fos;
    private static final String TAG = "DownLoadImageAsyn";
    private Context context;
    private File down;
    /**
     * alreadyDown sums the bytes read across every URL. contentLength holds the size reported by
     * the last response body, or -1 when it was not reported.
     */
    private int alreadyDown=0;
    /**
     * otherId, userName and type are carried through unchanged to checkHasPhone.
     */
    private String otherId,userImage,userName,type;
    private long contentLength;
    private boolean startActivity;

    public DownLoadImageAsyn(String[] urls,String filePath,Context context,String otherId,String userImage,String userName,String type,boolean startActivity){
        this.urls=urls;
        this.context=context;
        this.filePath=filePath;
        this.otherId=otherId;
        this.userImage=userImage;
        this.userName=userName;
        this.startActivity=startActivity;
        this.type=type;
        File folder = new File(filePath);
        // Earlier files are removed so the folder holds this run's images. Subfolders are not
        // emptied, so delete leaves any non-empty ones in place.
        if (folder.exists()){
            File[] files = folder.listFiles();
            for (File file : files) {
                file.delete();
            }
        }else
            folder.mkdirs();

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
                // The file is named after the text following the URL's last slash. For example, a
                // URL ending in /p/abc.jpg is saved as folder/abc.jpg.DownLoad and renamed to
                // folder/abc.jpg. Two URLs ending in the same name write to the same file, and the
                // later one wins.
                String downPath=filePath+ File.separator+url.substring(url.lastIndexOf("/")+1)+".DownLoad";
                if (response!=null){
                    fos=new FileOutputStream(downPath);
                    Log.i("TAG", "doInBackground: 到这里是可以的--"+downPath);
                    InputStream is=response.body().byteStream();
                    contentLength = response.body().contentLength();
                    byte[] buf=new byte[4096];
                    int len=0;
                    while ((len=is.read(buf))!=-1){
                        alreadyDown+=len;
                        fos.write(buf,0,len);
                        fos.flush();
                    }
                    response.body().close();
                    fos.close();

                    File file=new File(downPath);
                    File newFile=new File(downPath.replace(".DownLoad",""));
                    file.renameTo(newFile);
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
        String imageBase64 = null;
        try {
            Log.i(TAG, "onPostExecute: "+urls[0].substring(urls[0].lastIndexOf("/")));
            Log.i(TAG, "onPostExecute: "+filePath+urls[0].substring(urls[0].lastIndexOf("/")));
            // The substring keeps the leading slash, so for urls[0] ending in /abc.jpg this reads
            // filePath plus "/abc.jpg", the same file the rename produced.
            imageBase64 = Base64Util.getBase64(filePath+urls[0].substring(urls[0].lastIndexOf("/")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Runs on the UI thread after all downloads finish. If the first file is missing,
        // FileNotFoundException is thrown and checkHasPhone runs without the image.
        OtherLogin.checkHasPhone(otherId,imageBase64,userName,context,type,startActivity);
    }
}
