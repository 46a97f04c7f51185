/*
 * Persists one visit per saveBuryPoint call. The raw page name is mapped to a reported name using
 * preference flags and PageNameMapping. A revisit of the same page within about a second is
 * dropped. User, session and location fields are filled in and a row is inserted. The previous row
 * is then stamped with this visit as its exit, and this page and time become the new "parentPage"
 * and "intoTime" preferences. Each method builds its own BuryPointDbHelper on "mobilemrb.db" and
 * closes the database it opened.
 */
package com.landatro.mobilemrb.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.format.AppUtils;
import com.zhuxing.baseframe.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BuryPointStore {
    private Context context;
    /**
     * Reassigned to a fresh helper in every method instead of being shared between calls.
     */
    private SQLiteOpenHelper dbHelper;
    public BuryPointStore(Context context){
        this.context = context;
    }
    public  void saveBuryPoint(BuryPoint buryPoint) {
        String currentPage = buryPoint.getCurrent_page();
        if (currentPage != null && !"".equals(currentPage)) {
            // MainActivity is resolved to its tab by the "position" preference: 1 gives
            // EmrFragment, 2 gives MineFragment, and anything else gives HomeFragment. With
            // position 2, the later lookup turns "MineFragment" into its mapped name.
            if ("MainActivity".equals(currentPage)) {
                int position = SPUtils.getInstance().getInt("position");
                if (position ==1) {
                    currentPage = "EmrFragment";
                }else if (position ==2) {
                    currentPage = "MineFragment";
                }else {
                    currentPage = "HomeFragment";
                }
            }
            // The "EmrViewport" preference selects the variant: 1 picks the EmrFragment02 mapping,
            // and any other value picks EmrFragment01.
            if ("EmrFragment".equals(currentPage)) {
                int viewport = SPUtils.getInstance().getInt("EmrViewport");
                if (viewport == 1) {
                    buryPoint.setCurrent_page(PageNameMapping.pageNames.get("EmrFragment02"));
                }else {
                    buryPoint.setCurrent_page(PageNameMapping.pageNames.get("EmrFragment01"));
                }
            }else if ("HtmlActivity".equals(currentPage)) {
                // The page is renamed only when the "Html" preference equals "isHelp". Otherwise
                // current_page stays "HtmlActivity".
                String html = SPUtils.getInstance().getString("Html");
                if (html != null && !"".equals(html)) {
                    if ("isHelp".equals(html)) {
                        buryPoint.setCurrent_page(PageNameMapping.pageNames.get("HtmlActivityForHelp"));
                    }
                }
            }else if ("RegisterActivity".equals(currentPage)) {
                // The preference key here is the page name itself: 1 selects the
                // RegisterActivity02 mapping, and any other value selects RegisterActivity01.
                int viewport = SPUtils.getInstance().getInt("RegisterActivity");
                if (viewport == 1) {
                    buryPoint.setCurrent_page(PageNameMapping.pageNames.get("RegisterActivity02"));
                }else {
                    buryPoint.setCurrent_page(PageNameMapping.pageNames.get("RegisterActivity01"));
                }
            }else {
                // A name with no mapping keeps its raw class name.
                String reviseName = PageNameMapping.pageNames.get(currentPage);
                if (reviseName != null && !"".equals(reviseName)) {
                    buryPoint.setCurrent_page(reviseName);
                }
            }
        }
        // The stored previous page already carries the "_oldMode" suffix when old mode was on at
        // that time, so the comparison below adds the same suffix before matching.
        String parentPage = SPUtils.getInstance().getString("parentPage");
        if (parentPage != null && !"".equals(parentPage)) {
            buryPoint.setParent_page(parentPage);
            String comparePage = SPUtils.getInstance().getBoolean("oldModel")
                    ? buryPoint.getCurrent_page() + "_oldMode" : buryPoint.getCurrent_page();
            if (comparePage.equals(parentPage)) {
                String intoTime = SPUtils.getInstance().getString("intoTime");
                if (intoTime != null && !"".equals(intoTime)) {
                    long nowTime = System.currentTimeMillis();
                    // Integer division makes any gap under 2000 ms count as at most 1 second. For
                    // example, 1999 ms gives 1 and the record is dropped, while 2000 ms gives 2
                    // and it is saved.
                    if ((nowTime - Long.parseLong(intoTime)) / 1000 <= 1) {
                        return;
                    }
                }
            }
        }
        // This timestamp becomes this row's into_time and, through updateExitInfo, the previous
        // row's out_time.
        String time = String.valueOf(System.currentTimeMillis());
        boolean oldMode = SPUtils.getInstance().getBoolean("oldModel");
        // The suffix is added only after the duplicate check, so the check compares unsuffixed
        // names plus the suffix computed above.
        if (oldMode) {
            buryPoint.setCurrent_page(buryPoint.getCurrent_page()+ "_oldMode");
        }
        // The last location fix (DataStore "amapLocation"), when there is one.
        MapLocation mapLocation = DataStore.getInstance().load("amapLocation", MapLocation.class);
        if (mapLocation != null) {
        buryPoint.setLat(mapLocation.getLatitude());
        buryPoint.setLon(mapLocation.getLongitude());
        }
        String ticket = SPUtils.getInstance().getString("ticket");

        User user = BusinessApplication.getCurrentUser();
        String pid = SPUtils.getInstance().getString("currentPid");
        String hospitalNo = AppUtils.getHospitalNo();
        if (user != null) {
            buryPoint.setUser_id(user.getUserId());
        }
        buryPoint.setTicket(ticket);
        buryPoint.setPlat("android");//Android
        buryPoint.setHospital_no(hospitalNo);
        buryPoint.setPid(pid);
        buryPoint.setInto_time(time);
        buryPoint.setApp_code("600012_1");
        buryPoint.setVersion("1.9.1");

        SQLiteDatabase db = null;
        // Opening through this helper creates or upgrades the table on first use.
        dbHelper = new BuryPointDbHelper(context, "mobilemrb.db", null);
        Log.i("MYSQLITEHELPER", "before get db");
        try {
            db = dbHelper.getWritableDatabase();
        }catch (Exception e) {
            // If opening fails the row is not inserted and the steps after this block are skipped.
            Log.e("MYSQLITEHELPER", "get db failed", e);
            return;
        }
        Log.i("MYSQLITEHELPER", "after get db");
        if (db != null) {
            // The bind values follow the column list order exactly. Reordering either side would
            // store values in the wrong columns.
            db.execSQL("insert into burypoint(" +
                            "user_id," +
                            " parent_page," +
                            " current_page," +
                            "into_time," +
                            "out_time," +
                            "out_page," +
                            "app_code," +
                            "plat," +
                            "version," +
                            "hospital_no," +
                            "features," +
                            "ticket," +
                            "pid," +
                            "lat," +
                            "lon)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{buryPoint.getUser_id(),
                            buryPoint.getParent_page(),
                            buryPoint.getCurrent_page(),
                            buryPoint.getInto_time(),
                            buryPoint.getOut_time(),
                            buryPoint.getOut_page(),
                            buryPoint.getApp_code(),
                            buryPoint.getPlat(),
                            buryPoint.getVersion(),
                            buryPoint.getHospital_no(),
                            buryPoint.getFeatures(),
                            buryPoint.getTicket(),
                            buryPoint.getPid(),
                            buryPoint.getLat(),
                            buryPoint.getLon()
                    });
            db.close();
        }
        this.loadBuryPoints();
        // Must run before the preferences are overwritten on the next lines. updateExitInfo reads
        // the old "intoTime" to find the previous row and writes this page and time as that row's
        // out_page and out_time.
        this.updateExitInfo(buryPoint.getCurrent_page(), buryPoint.getInto_time());
        // These two keys drive the next call's duplicate check and its exit update.
        SPUtils.getInstance().put("parentPage", buryPoint.getCurrent_page());
        SPUtils.getInstance().put("intoTime", buryPoint.getInto_time());
    }

    /**
     * Returns every row in the table as BuryPoint objects, in the order the query gives them. An
     * empty table gives an empty list.
     */
    public List<BuryPoint> loadBuryPoints() {
        List<BuryPoint> buryPointList = new ArrayList<>();
        dbHelper = new BuryPointDbHelper(context, "mobilemrb.db", null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from burypoint", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Reads row by row, advancing with moveToNext, for exactly getCount rows after moving
            // to the first.
            for (int i = 0; i < cursor.getCount(); i++) {
                String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                String parent_page = cursor.getString(cursor.getColumnIndex("parent_page"));
                String current_page = cursor.getString(cursor.getColumnIndex("current_page"));
                String into_time = cursor.getString(cursor.getColumnIndex("into_time"));
                String out_time = cursor.getString(cursor.getColumnIndex("out_time"));
                String out_page = cursor.getString(cursor.getColumnIndex("out_page"));
                String app_code = cursor.getString(cursor.getColumnIndex("app_code"));
                String plat = cursor.getString(cursor.getColumnIndex("plat"));
                String version = cursor.getString(cursor.getColumnIndex("version"));
                String hospital_no = cursor.getString(cursor.getColumnIndex("hospital_no"));
                String features = cursor.getString(cursor.getColumnIndex("features"));
                String ticket = cursor.getString(cursor.getColumnIndex("ticket"));
                String pid = cursor.getString(cursor.getColumnIndex("pid"));

                BuryPoint buryPoint = new BuryPoint();
                buryPoint.setUser_id(user_id);
                buryPoint.setParent_page(parent_page);
                buryPoint.setCurrent_page(current_page);
                buryPoint.setInto_time(into_time);
                buryPoint.setOut_time(out_time);
                buryPoint.setOut_page(out_page);
                buryPoint.setApp_code(app_code);
                buryPoint.setPlat(plat);
                buryPoint.setVersion(version);
                buryPoint.setHospital_no(hospital_no);
                buryPoint.setFeatures(features);
                buryPoint.setTicket(ticket);
                buryPoint.setPid(pid);
                buryPointList.add(buryPoint);

                cursor.moveToNext();
            }
        }

        cursor.close();
        db.close();
        return buryPointList;
    }

    /**
     * out_page and out_time describe the page being entered now. They are written onto the
     * previously entered row.
     */
    public void updateExitInfo(String out_page, String out_time){
        String intoTime = SPUtils.getInstance().getString("intoTime");
        String parentPage = SPUtils.getInstance().getString("parentPage");
        dbHelper = new BuryPointDbHelper(context, "mobilemrb.db", null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("out_page", out_page);
        values.put("out_time", out_time);
        // 更新上一页面记录(into_time匹配)的退出页面和退出时间
        db.update("burypoint", values, "into_time=?", new String[]{intoTime});
        db.close();
    }
}
