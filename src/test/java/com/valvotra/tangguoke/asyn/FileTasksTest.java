package com.valvotra.tangguoke.asyn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.model.appinfo.DataInfo;
import com.valvotra.tangguoke.util.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J48: folder size and clearing, the saved image, the WeChat avatar download, the offline cache. */
public class FileTasksTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    private static File file(File dir, String name, int bytes) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void folderSizeSumsTheTreeAndDeleteKeepsFolders() throws Exception {
        File root = new File(app.getCacheDir(), "tree");
        file(root, "a.jpg", 1024 * 1024);
        file(root, "sub/b.jpg", 1024 * 1024 + 1024);
        List<String> reports = new ArrayList<>();
        GetFilePathSize size = new GetFilePathSize(root);
        size.setFileze((kb, mb, gb) -> reports.add(kb + "/" + mb + "/" + gb));
        size.execute();
        waitUntil(() -> reports.size() == 1);
        assertEquals("2049/2/0", reports.get(0));

        DeleteFile.DeleteFileState state = new DeleteFile.DeleteFileState() {
            @Override
            public void succese() {
                reports.add("ok");
            }

            @Override
            public void failue() {
                reports.add("failed");
            }
        };
        DeleteFile delete = new DeleteFile(root);
        delete.setDeleteFileState(state);
        delete.execute();
        waitUntil(() -> reports.size() == 2);
        assertEquals("failed", reports.get(1));
        assertArrayEquals(new String[]{"sub"}, root.list());
        assertEquals(0, new File(root, "sub").list().length);

        File flat = new File(app.getCacheDir(), "flat");
        file(flat, "c.jpg", 10);
        delete = new DeleteFile(flat);
        delete.setDeleteFileState(state);
        delete.execute();
        waitUntil(() -> reports.size() == 3);
        assertEquals("ok", reports.get(2));
        assertEquals(0, flat.list().length);
    }

    @Test
    public void savedImageReplacesTheLastOneAndIsScanned() throws Exception {
        File old = file(new File(DataInfo.IMAGE_PATCH), "old.jpg", 5);
        new DownLoadImageRefresh(server.getBaseUrl() + "/web/image/avatar2.png", app).execute();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.exists());
        String[] saved = new File(DataInfo.IMAGE_PATCH).list();
        assertEquals(1, saved.length);
        assertTrue(new File(DataInfo.IMAGE_PATCH, saved[0]).length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(DataInfo.IMAGE_PATCH + saved[0]));
    }

    @Test
    public void wechatAvatarIsDownloadedForTheHandOff() {
        File dir = new File(app.getCacheDir(), "avatar");
        String[] avatar = {server.getBaseUrl() + "/web/image/avatar3.png"};
        new DownLoadImageAsyn(avatar, dir.getPath(), app, "wx_openid_unknown", avatar[0], "小糖", "wx", true).execute();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(new File(dir, "avatar3.png").length() > 0);
    }

    @Test
    public void offlineRequestsAreServedFromTheCache() throws Exception {
        Request image = new Request.Builder().url(server.getBaseUrl() + "/web/image/avatar1.png").build();
        byte[] online;
        try (Response response = NetUtils.getClient().newCall(image).execute()) {
            assertEquals("public, max-age=0", response.header("Cache-Control"));
            online = response.body().bytes();
        }

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetUtils.isConnected(app));
        server.stop();
        try (Response response = NetUtils.getClient().newCall(image).execute()) {
            assertEquals(200, response.code());
            assertNull(response.networkResponse());
            assertArrayEquals(online, response.body().bytes());
            assertTrue(response.header("Cache-Control").contains("max-stale=1814400"));
        }
    }
}
