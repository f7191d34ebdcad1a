package com.valvotra.tangguoke.asyn;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the bitmap drawn from a view as a PNG at filePath, then shows the view's check mark again,
 * which ShareUtil hid before drawing, and offers the file through the share panel.
 */
public class SaveFileShare extends AsyncTask {
    private String filePath;
    private Bitmap bitmap;
    private BaseActivity activity;
    private View view;

    public SaveFileShare(String filePath, Bitmap bitmap, BaseActivity activity, View view) {
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.activity = activity;
        this.view = view;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        view.findViewById(R.id.iv_gou).setVisibility(View.VISIBLE);
        // ViewUtil.getPictrue turned the drawing cache on; it is dropped so the next poster is
        // drawn afresh.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        if ((Boolean) o) {
            ShareUtil.shareSomething(activity, filePath);
        } else {
            activity.showToast("图片保存失败");
        }
    }
}
