/*
 * Adds up the byte size of a file, or of every file under a folder, on a background thread. It
 * then reports the total on the UI thread through an optional FileSize callback, in kilobytes,
 * megabytes and gigabytes. The callback has to be set with setFileze before execute.
 */
package com.valvotra.tangguoke.asyn;

import android.os.AsyncTask;

import java.io.File;

public class GetFilePathSize extends AsyncTask {
    private File file;
    private long size =0;
    private static final String TAG = "GetFilePathSize";
    private FileSize fileze;

    public GetFilePathSize(File file){
        this.file=file;
    }

    public GetFilePathSize(String path){
        this.file=new File(path);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        getFileSize(file);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (fileze!=null){
            long kb = size/1024;
            // Integer division truncates at each step; for example, 5,242,880 bytes gives 5120 KB,
            // 5 MB and 0 GB.
            fileze.KB(kb,(int)(kb/1024),(int)(kb/(1024*1024)));
        }
    }

    private void getFileSize(File file){
        // An exception is printed and ends only the current call's part of the walk, so the total
        // keeps what was added before it.
        try{
            if (file != null&&file.exists()) {
                if (file.isDirectory()) {
                    File[] childFile = file.listFiles();
                    if (childFile == null) {
                        return;
                    } else {
                        int length = file.listFiles().length;
                        for (int i = 0; i < length; i++) {
                            if (childFile[i].isDirectory()) {
                                getFileSize(childFile[i]);
                            } else {
                                size = size + childFile[i].length();
                            }
                        }
                    }
                } else {
                    size = size + file.length();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public FileSize getFileze() {
        return fileze;
    }

    public void setFileze(FileSize fileze) {
        this.fileze = fileze;
    }

    public interface FileSize{
        public void KB(long KB,int MB,int gb);
    }
}
