/*
 * Deletes a file, or a folder's contents, on a background thread. It then reports on the UI
 * thread, through an optional DeleteFileState callback, whether the target was emptied or removed.
 * The callback must be set with setDeleteFileState before execute, because onPostExecute reads it
 * only once the work is done.
 */
package com.valvotra.tangguoke.asyn;

import android.os.AsyncTask;

import java.io.File;

public class DeleteFile extends AsyncTask {
    private File file;
    /**
     * Grows only when deleteFileRun is reached with a plain file. Children are deleted directly in
     * the loop, so only a root given as a plain file adds to it.
     */
    private int size =0;
    private static final String TAG = "DeleteFile";
    private DeleteFileState deleteFileState;

    public DeleteFile(File file){
        this.file=file;
    }

    public DeleteFile(String path){
        this.file=new File(path);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        deleteFileRun(file);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Success means the folder still exists with no entries left, or the target no longer
        // exists at all.
        if (deleteFileState!=null){
            if (file.exists()){
                if (file.list().length==0)
                    deleteFileState.succese();
                else
                    deleteFileState.failue();
            }else
                deleteFileState.succese();

        }
    }

    /**
     * Walks directories recursively and deletes files and the emptied folders below the root. The
     * root folder itself stays in place, so it can end up empty but still present; a plain file
     * given as the path is deleted.
     */
    private void deleteFileRun(File file){
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] childFile = file.listFiles();
                if (childFile != null) {
                    int length = file.listFiles().length;
                    for (int i = 0; i < length; i++) {
                        if (childFile[i].isDirectory()) {
                            deleteFileRun(childFile[i]);
                            // A folder can be deleted only once it is empty, which is why the
                            // recursive call comes first.
                            childFile[i].delete();
                        } else {
                            childFile[i].delete();
                        }
                    }
                }
            } else {
                size = (int) (size + file.length());
                file.delete();
            }
        }
    }

    public interface DeleteFileState{
        void succese();
        void failue();
    }

    public DeleteFileState getDeleteFileState() {
        return deleteFileState;
    }

    public void setDeleteFileState(DeleteFileState deleteFileState) {
        this.deleteFileState = deleteFileState;
    }
}
