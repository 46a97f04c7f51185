/*
 * Holds six Bluetooth UUID strings in two families, ffb0–ffb2 and 1000–1002, each a 16-bit value
 * expanded into the Bluetooth base UUID form.
 */
package app.res;

/**
 * Bluetooth LE service and characteristic UUIDs.
 */
public class BleUuids {

    public static String uuidFfb0 = "0000ffb0-0000-1000-8000-00805f9b34fb";
    public static String uuidFfb1 = "0000ffb1-0000-1000-8000-00805f9b34fb";
    public static String uuidFfb2 = "0000ffb2-0000-1000-8000-00805f9b34fb";

    public static String uuid1000 = "00001000-0000-1000-8000-00805f9b34fb";
    public static String uuid1001 = "00001001-0000-1000-8000-00805f9b34fb";
    public static String uuid1002 = "00001002-0000-1000-8000-00805f9b34fb";

}
