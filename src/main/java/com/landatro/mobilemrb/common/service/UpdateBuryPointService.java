/*
 * Copies the app database, when it exists, to a fixed file under the storage root and uploads that
 * copy as a multipart form. onHandleIntent sets dbPath before uploadDb reads it, and
 * BuryPointObserver deletes the original database once the server reports success.
 */
package com.landatro.mobilemrb.common.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.landatro.mobilemrb.common.db.BuryPointStore;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.format.StoragePaths;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateBuryPointService extends IntentService {

    private String dbPath;
    /**
     * Package-visible so BuryPointObserver can delete the same database after the upload.
     */
    String dbName = "mobilemrb.db";

    public UpdateBuryPointService() {
        super("UpdateBuryPointService");
    }

    /**
     * Copies in 1 KB chunks and returns false on any IOException, such as a missing source; both
     * streams are closed either way.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try (FileInputStream fis = new FileInputStream(new File(oldPath));
             FileOutputStream fos = new FileOutputStream(new File(newPath))) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String path = getDatabasePath(dbName).getPath();
        File file = new File(path);
        if (file.exists()) {
            BuryPointStore buryPointStore = new BuryPointStore(this);
            buryPointStore.loadBuryPoints();
            dbPath = StoragePaths.getRootDir() + "mobilemrb.db";
            File newFile = new File(dbPath);
            // Clears an earlier copy and creates missing parent folders so the output stream can
            // open the target.
            if (newFile.exists()) {
                newFile.delete();
            }
            newFile.getParentFile().mkdirs();
            // Uploads only after a full copy; a failed copy leaves the original database in place.
            if (copyFile(path, dbPath)) {
                uploadDb();
            }
        }
    }

    private void uploadDb() {
        File dbFile = new File(dbPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), dbFile);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("dbFile", "dbFile", requestBody)
                .addFormDataPart("zipFlag", "0")
                .addFormDataPart("app", "600012_1")
                .addFormDataPart("plat", "AD")
                .addFormDataPart("partner", "jh800000")
                .addFormDataPart("charset", "utf-8")
                .addFormDataPart("timestamp", TimeUtils.getTimestamp())
                .build();
        // burialPoint holds the path at index 0 and the api-version value at index 1; the request
        // runs on an IO thread and its result reaches BuryPointObserver on the main thread.
        OkGo.<BaseModel<Boolean>>post(ApiEndpoints.buildUrl(ApiEndpoints.burialPoint[0]))
                .headers("api-version", ApiEndpoints.burialPoint[1])
                .upRequestBody(body)
                .converter(new BuryPointConverter(this))
                .adapt(new ObservableBody<BaseModel<Boolean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BuryPointObserver(this, this));
    }

    /**
     * Called by BuryPointObserver after the server accepts the upload.
     */
    public static void deleteDb(Context context, String database) {
        context.deleteDatabase(database);
    }
}
