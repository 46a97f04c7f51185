package com.inuker.bluetooth.library.search.le;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;

import com.inuker.bluetooth.library.search.f;

public class b_2 extends f {

    private final BluetoothAdapter.LeScanCallback c = new com.inuker.bluetooth.library.search.b.a_2(this);

    public static b_2 c() {
        return a_2.a;
    }

    // 单例持有者
    private static class a_2 {
        private static b_2 a = new b_2();
    }

    @TargetApi(18)
    @Override
    public void b() {
        try {
            a.stopLeScan(c);
        } catch (Exception e) {
            com.inuker.bluetooth.library.b.a_2.a(e);
        }

        super.b();
    }

    private b_2() {
        a = com.inuker.bluetooth.library.b.b_2.a();
    }

    @TargetApi(18)
    @Override
    public void a(com.inuker.bluetooth.library.search.c.a_2 request) {
        super.a(request);

        a.startLeScan(c);
    }

    @TargetApi(18)
    @Override
    protected void a() {
        a.stopLeScan(c);

        super.a();
    }
}
