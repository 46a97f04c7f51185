/*
 * Tests the page-visit log. RNBuryPointBridge.buryPointWithInfo and BuryPointLogger write rows
 * into a local database, and BusinessFacade.initSdk starts UpdateBuryPointService to upload it.
 * The tests run that service by hand, read the uploaded bytes back from the rule's server as a
 * SQLite file, and check the stored rows. They also check that a failed upload keeps the visits
 * and that a visit with no saved location fix is still stored.
 */
package com.landatro.mobilemrb.common.db;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.ReactNativeHost;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.service.UpdateBuryPointService;
import com.landatro.mobilemrb.rn.MocirePackage;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.cache.DataStore;

import backend.BackendRule;
import backend.InfraApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Page visits are written to the local visit database and uploaded to the backend when the main screen starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AnalyticsTest {
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * Builds a React host with only MocirePackage and returns its catalyst instance, so native
     * modules can be called without opening a page.
     */
    private CatalystInstance reactPage(Application app) {
        return new ReactNativeHost(app) {
            @Override
            protected List<ReactPackage> getPackages() {
                return Collections.<ReactPackage>singletonList(new MocirePackage());
            }
        }.getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
    }

    /**
     * A minimal visit: the page name with an empty features field.
     */
    private static Map<String, Object> visit(String page) {
        Map<String, Object> info = new HashMap<>();
        info.put("current_page", page);
        info.put("features", "");
        return info;
    }

    private static List<String[]> rows(SQLiteDatabase db) {
        List<String[]> rows = new ArrayList<>();
        // Ordering by id returns rows in insertion order. The columns are read by position 0 to 4
        // in the order selected.
        try (Cursor c = db.rawQuery("select current_page, parent_page, out_page, lat, lon from burypoint order by id", null)) {
            while (c.moveToNext()) {
                rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
            }
        }
        return rows;
    }

    @Test
    public void visitsAreStoredWithTheLastFixAndUploadedWhenTheMainScreenStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BusinessApplication.setToken(System.getProperty("fsyy.api.base_url"));
        MapLocation fix = new MapLocation();
        fix.setLatitude("39.9");
        fix.setLongitude("116.4");
        // The saved location fix is expected in each row's lat and lon columns.
        DataStore.getInstance().save("amapLocation", fix);
        CatalystInstance page = reactPage(app);
        // Three visits, HospitalGuidance twice and then MyConsult, are expected to leave two rows.
        // The first row has out_page MyConsult, and the second has parent_page HospitalGuidance,
        // so neighbouring visits are linked.
        page.callNativeModule("RNBuryPointBridge", "buryPointWithInfo", visit("HospitalGuidance"));
        page.callNativeModule("RNBuryPointBridge", "buryPointWithInfo", visit("HospitalGuidance"));
        page.callNativeModule("RNBuryPointBridge", "buryPointWithInfo", visit("MyConsult"));

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessFacade.getInstance().initSdk(app, main, "100001", "患者", "", true);
        // Robolectric records a started service without running it. The intent is therefore taken
        // and run with handleIntent directly.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UpdateBuryPointService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildIntentService(UpdateBuryPointService.class, upload).create().handleIntent();
        waitFor(() -> !InfraApi.buryPointUploads(backend.server()).isEmpty());
        // deleted once the server has taken it
        waitFor(() -> !app.getDatabasePath("mobilemrb.db").exists());

        // The upload body is the raw database file. Writing it to a temp file lets SQLite open it
        // read-only.
        File uploaded = File.createTempFile("uploaded", ".db");
        Files.write(uploaded.toPath(), InfraApi.buryPointUploads(backend.server()).get(0));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(uploaded.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String[]> rows = rows(db);
        db.close();
        assertEquals(2, rows.size());
        assertEquals("HospitalGuidance", rows.get(0)[0]);
        assertEquals("MyConsult", rows.get(0)[2]);
        assertEquals("39.9", rows.get(0)[3]);
        assertEquals("116.4", rows.get(0)[4]);
        assertEquals("MyConsult", rows.get(1)[0]);
        assertEquals("HospitalGuidance", rows.get(1)[1]);
    }

    @Test
    public void aFailedUploadKeepsTheVisitsForTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        BusinessApplication.setToken(System.getProperty("fsyy.api.base_url"));
        BuryPointLogger.logPageVisit(app, "PreRegistry", "");
        // The burial-point endpoint is replaced with a handler that throws, so the upload fails.
        backend.server().raw(ApiEndpoints.burialPoint[0], (params, body) -> {
            throw new IllegalStateException("server down");
        });

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessFacade.getInstance().initSdk(app, main, "100001", "患者", "", true);
        Robolectric.buildIntentService(UpdateBuryPointService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        // The toast marks that the failure was handled. The one logged visit must then still be in
        // the store.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(1, new BuryPointStore(app).loadBuryPoints().size());
    }

    @Test
    public void aVisitWithoutAnyLocationFixIsStillStored() {
        Application app = RuntimeEnvironment.getApplication();
        // No location fix is saved beforehand, yet the visit is still stored as one row.
        BuryPointLogger.logPageVisit(app, "SelfServicePrint", "");
        assertEquals(1, new BuryPointStore(app).loadBuryPoints().size());
    }
}
