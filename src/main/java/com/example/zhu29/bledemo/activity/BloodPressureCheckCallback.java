/*
 * Handles the server's yes-or-no answer on whether the connected blood-pressure device supports
 * smart measurement. It disconnects the device through the shared BluetoothManager when the answer
 * is no or unusable.
 */
package com.example.zhu29.bledemo.activity;

import android.content.Context;

import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.example.zhu29.bledemo.util.BluetoothManager;
import com.zhuxing.baseframe.utils.ToastUtils;

class BloodPressureCheckCallback extends ProgressObserver<BaseModel<Boolean>> {
    final BloodPressureActivity activity;

    @Override
    public void onNext(BaseModel<Boolean> booleanBaseModel) {
        // The parent ProgressObserver sees the response first; the checks below only decide
        // whether to drop the Bluetooth link.
        super.onNext(booleanBaseModel);
        if (booleanBaseModel != null && booleanBaseModel.isDataRight()) {
            // A valid response whose data is false shows a toast and then disconnects; true leaves
            // the connection open.
            if (!(Boolean) booleanBaseModel.getData()) {
                ToastUtils.show("当前设备不支持智能测量！");
                if (this.activity.deviceAddress != null) {
                    BluetoothManager.getInstance().disconnect(this.activity.deviceAddress);
                }
            }
        } else if (this.activity.deviceAddress != null) {
            BluetoothManager.getInstance().disconnect(this.activity.deviceAddress);
        }
    }

    BloodPressureCheckCallback(BloodPressureActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
