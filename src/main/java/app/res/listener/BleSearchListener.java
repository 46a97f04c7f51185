/*
 * Declares search callbacks for start, for each found device, for cancel and for finish.
 */
package app.res.listener;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * 搜索
 */
public interface BleSearchListener {
    void onStart();
    void onDeviceFound(SearchResult result);
    void onCancel();
    void onFinish();
}
