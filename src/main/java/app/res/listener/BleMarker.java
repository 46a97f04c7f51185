package app.res.listener;

/**
 * 蓝牙相关标志
 */
public interface BleMarker {

}
