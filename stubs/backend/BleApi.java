// Stand-in for the app's backend API (see BackendServer): the check of a Bluetooth meter before
// its readings are taken. Seed: seed/ble.json (devices: the meters the hospital supports, by
// serial number and device type).
package backend;

import com.google.gson.JsonObject;

final class BleApi implements Api {
    @Override
    public void register(BackendServer server) {
        server.secure("/proc/device/validdevicesn", this::validDeviceSn);
    }

    /** true when the meter's serial number is listed for that device type. */
    private Object validDeviceSn(Call call) {
        String deviceType = call.need("deviceType");
        for (JsonObject row : call.store().where("devices", "deviceSn", call.need("deviceSn"))) {
            if (deviceType.equals(Store.text(row, "deviceType"))) {
                return true;
            }
        }
        return false;
    }
}
