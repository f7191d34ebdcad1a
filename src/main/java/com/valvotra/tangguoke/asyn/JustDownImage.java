package com.valvotra.tangguoke.asyn;

import android.os.AsyncTask;
import android.util.Log;

import com.valvotra.tangguoke.model.appinfo.DataInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads image i of the list to DataInfo.SHARE_PATH + i + ".jpg", then calls downOk on the UI
 * thread. A URL that fails is skipped and leaves no file.
 */
public class JustDownImage extends AsyncTask {
    private static final String TAG = "JustDownImage";
    private List<String> urls;
    private DownOk downOk;

    public JustDownImage(List<String> urls, DownOk downOk) {
        this.urls = urls;
        this.downOk = downOk;
        // Files of an earlier run are removed, so that no old image stands under a new index.
        File file = new File(DataInfo.SHARE_PATH);
        if (file.exists()) {
            for (File old : file.listFiles()) {
                old.delete();
            }
        } else {
            file.mkdirs();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        OkHttpClient okHttpClient = new OkHttpClient();
        for (int i = 0; i < urls.size(); i++) {
            // Written under a ".DownLoad" suffix and renamed once complete, so a partial file
            // never carries the name the share looks for.
            String downPath = DataInfo.SHARE_PATH + i + ".jpg.DownLoad";
            try {
                Response response = okHttpClient.newCall(new Request.Builder().url(urls.get(i)).build()).execute();
                InputStream is = response.body().byteStream();
                FileOutputStream fos = new FileOutputStream(downPath);
                byte[] buf = new byte[4096];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                response.body().close();
                new File(downPath).renameTo(new File(DataInfo.SHARE_PATH + i + ".jpg"));
            } catch (IOException | IllegalArgumentException e) {
                Log.i(TAG, "doInBackground: " + urls.get(i) + " " + e);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        downOk.downOk();
    }

    public interface DownOk {
        void downOk();
    }
}
