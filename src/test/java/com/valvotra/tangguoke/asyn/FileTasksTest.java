/*
 * Exercises the app's file tasks and offline cache against the per-test backend. GetFilePathSize
 * reports a folder tree's size as KB, MB and GB through a callback. DeleteFile empties a folder or
 * removes one file and reports through DeleteFileState. DownLoadImageRefresh saves an image into
 * DataInfo.IMAGE_PATCH and toasts the outcome, and DownLoadImageAsyn fetches a sign-in avatar.
 * Each task is started with execute() and the test blocks in waitUntil, which idles the main
 * looper where the callbacks and toasts arrive. In the first test one reports list collects every
 * callback, so each wait is keyed to the list's size.
 */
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
import java.io.RandomAccessFile;
import java.net.ServerSocket;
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

    /**
     * The Robolectric application; its cache directory gives each test a place for scratch files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a file of the given number of zero bytes, creating parent folders first so nested
     * names such as "sub/b.jpg" work; 0 bytes gives an empty file to grow later.
     */
    private static File file(File dir, String name, int bytes) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void folderSizeSumsTheTreeAndDeleteEmptiesIt() throws Exception {
        File root = new File(app.getCacheDir(), "tree");
        // Sizes chosen for exact KB sums: 1048576 bytes is 1024 KB and 1049600 bytes is 1025 KB,
        // so the tree holds 2049 KB, reported as 2 MB and 0 GB.
        file(root, "a.jpg", 1024 * 1024);
        file(root, "sub/b.jpg", 1024 * 1024 + 1024);
        List<String> reports = new ArrayList<>();
        GetFilePathSize size = new GetFilePathSize(root);
        size.setFileze((kb, mb, gb) -> reports.add(kb + "/" + mb + "/" + gb));
        size.execute();
        waitUntil(() -> reports.size() == 1);
        assertEquals("2049/2/0", reports.get(0));
        // A tree past 2 GB (a sparse 3 GB file) is measured in full.
        try (RandomAccessFile big = new RandomAccessFile(file(root, "sub/big.mp4", 0), "rw")) {
            // 3L keeps the shift in long; as an int, 3 << 30 (3221225472) would overflow. The
            // expected report is 3145728 + 2049 = 3147777 KB, 3074 MB and 3 GB.
            big.setLength(3L << 30);
        }
        GetFilePathSize bigSize = new GetFilePathSize(root);
        bigSize.setFileze((kb, mb, gb) -> reports.add(kb + "/" + mb + "/" + gb));
        bigSize.execute();
        waitUntil(() -> reports.size() == 2);
        // remove(1) takes the big report back out, so the delete's callback below is the second
        // entry and the wait for size 2 means that callback has come.
        assertEquals((3 << 20) + 2049 + "/3074/3", reports.remove(1));

        // One state object serves all three deletions; each callback appends, so the expected "ok"
        // sits at the index after the reports already made.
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
        assertEquals("ok", reports.get(1));
        // The folder itself stays but holds nothing, the nested "sub" folder included, since
        // list() also counts folders.
        assertEquals(0, root.list().length);

        File flat = new File(app.getCacheDir(), "flat");
        file(flat, "c.jpg", 10);
        delete = new DeleteFile(flat);
        delete.setDeleteFileState(state);
        delete.execute();
        waitUntil(() -> reports.size() == 3);
        assertEquals("ok", reports.get(2));
        assertEquals(0, flat.list().length);

        // A plain file is deleted itself.
        delete = new DeleteFile(file(flat, "d.jpg", 10).getPath());
        // This deletion is built from a path string rather than a File.
        delete.setDeleteFileState(state);
        delete.execute();
        waitUntil(() -> reports.size() == 4);
        assertEquals("ok", reports.get(3));
        assertFalse(new File(flat, "d.jpg").exists());
    }

    @Test
    public void savedImageReplacesTheLastOneAndIsScanned() throws Exception {
        // A file already in the image folder, to show that saving a new image removes it.
        File old = file(new File(DataInfo.IMAGE_PATCH), "old.jpg", 5);
        new DownLoadImageRefresh(server.getBaseUrl() + "/web/image/avatar2.png", app).execute();
        // The success toast ("保存成功", saved) marks the end of the background save.
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.exists());
        String[] saved = new File(DataInfo.IMAGE_PATCH).list();
        assertEquals(1, saved.length);
        assertTrue(new File(DataInfo.IMAGE_PATCH, saved[0]).length() > 0);
        // The scanned path is IMAGE_PATCH joined straight to the file name, with no separator
        // added here.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(DataInfo.IMAGE_PATCH + saved[0]));

        // A missing image, and then no server at all, report the failure.
        new DownLoadImageRefresh(server.getBaseUrl() + "/web/image/nothing-here.png", app).execute();
        waitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // getBaseUrl still gives the old address after stop, so the next download hits a port with
        // nothing listening.
        server.stop();
        new DownLoadImageRefresh(server.getBaseUrl() + "/web/image/avatar2.png", app).execute();
        // Waits on the count, not the text: the latest toast already reads "保存失败" from the missing
        // image. Three toasts are the success and the two failures.
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatAvatarIsDownloadedForTheHandOff() throws Exception {
        File dir = new File(app.getCacheDir(), "avatar");
        String[] avatar = {server.getBaseUrl() + "/web/image/avatar3.png"};
        new DownLoadImageAsyn(avatar, dir.getPath(), app, "wx_openid_unknown", avatar[0], "小糖", "wx", true).execute();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The avatar is stored under the last segment of its URL.
        assertTrue(new File(dir, "avatar3.png").length() > 0);

        // An avatar that cannot be fetched does not stop the sign-in.
        ShadowToast.reset();
        // A port just freed by closedPort, so the connection is refused.
        String[] unreachable = {"http://127.0.0.1:" + closedPort() + "/avatar3.png"};
        new DownLoadImageAsyn(unreachable, dir.getPath(), app, "wx_openid_unknown", unreachable[0], "小糖", "wx", true).execute();
        // A toast still appears after the failed fetch; reset above keeps the earlier toast from
        // ending this wait at once.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Binds port 0 so the system picks a free port, then closes the socket on leaving the try
     * block, leaving a port number with most likely no listener.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void offlineRequestsAreServedFromTheCache() throws Exception {
        Request image = new Request.Builder().url(server.getBaseUrl() + "/web/image/avatar1.png").build();
        byte[] online;
        // Reading the whole body inside the try lets OkHttp finish writing the cache entry that
        // the offline call below reads.
        try (Response response = NetUtils.getClient().newCall(image).execute()) {
            assertEquals("public, max-age=0", response.header("Cache-Control"));
            online = response.body().bytes();
        }

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected wifi, so NetUtils.isConnected reports offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetUtils.isConnected(app));
        server.stop();
        try (Response response = NetUtils.getClient().newCall(image).execute()) {
            assertEquals(200, response.code());
            // A null networkResponse means the reply came from the cache alone; the server is
            // already stopped.
            assertNull(response.networkResponse());
            assertArrayEquals(online, response.body().bytes());
            // 1814400 seconds is 21 days (1814400 / 86400).
            assertTrue(response.header("Cache-Control").contains("max-stale=1814400"));
        }
    }
}
