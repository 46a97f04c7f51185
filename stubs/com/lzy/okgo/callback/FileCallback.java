// Stand-in for OkGo 3's com.lzy.okgo.callback.FileCallback (not served): saves the answer's body to a
// file and delivers that file.
package com.lzy.okgo.callback;

import android.text.TextUtils;

import com.lzy.okgo.exception.StorageException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            // Without a given name the last segment of the URL names the file.
            java.util.List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "download" : segments.get(segments.size() - 1);
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new StorageException("cannot create directory " + dir);
        File file = new File(dir, name);
        okhttp3.ResponseBody body = response.body();
        if (body == null) throw new StorageException("empty body for " + file);
        // No progress is reported while the body is copied, unlike OkGo's FileCallback, which
        // calls downloadProgress as bytes arrive.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } catch (java.io.FileNotFoundException e) {
            throw new StorageException("cannot write " + file + ": " + e.getMessage());
        }
        return file;
    }
}
