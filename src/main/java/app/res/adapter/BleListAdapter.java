package app.res.adapter;

import android.text.TextUtils;

import app.res.LayoutResources;
import app.res.StringResources;
import app.res.ViewIds;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.inuker.bluetooth.library.search.SearchResult;

import java.util.List;

public class BleListAdapter extends g<SearchResult,h> {

    public BleListAdapter(List<SearchResult> data) {
        super(LayoutResources.adapter_ble_list, data);
    }

    /**
     * Binds one scan result to a row. A null or empty name shows the unknown_device string
     * instead.
     */
    @Override
    protected void a(h helper, SearchResult item) {
        String bleAddress = item.a();
        String bleName = item.b();
        if (!TextUtils.isEmpty(bleName) ) {
            helper.a(ViewIds.tv_name,bleName);
        }else {
            helper.b(ViewIds.tv_name, StringResources.unknown_device);
        }

        // There is no else branch, so an empty address leaves tv_address with whatever text it
        // held before.
        if (!TextUtils.isEmpty(bleAddress)) {
            helper.a(ViewIds.tv_address,bleAddress);
        }
    }
}
