/*
 * Binds Bluetooth search results to list rows built from the adapter_ble_list layout, writing each
 * device's name and address into two text views. A missing or empty name falls back to the
 * unknown_device string. An empty address leaves the address view untouched.
 */
package app.res.adapter;

import android.text.TextUtils;

import app.res.LayoutResources;
import app.res.StringResources;
import app.res.ViewIds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.inuker.bluetooth.library.search.SearchResult;

import java.util.List;

public class BleListAdapter extends BaseQuickAdapter<SearchResult,BaseViewHolder> {

    public BleListAdapter(List<SearchResult> data) {
        super(LayoutResources.adapter_ble_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item) {
        String bleAddress = item.getAddress();
        String bleName = item.getName();
        if (!TextUtils.isEmpty(bleName) ) {
            helper.setText(ViewIds.tv_name,bleName);
        }else {
            helper.setText(ViewIds.tv_name, StringResources.unknown_device);
        }

        if (!TextUtils.isEmpty(bleAddress)) {
            helper.setText(ViewIds.tv_address,bleAddress);
        }
    }
}
