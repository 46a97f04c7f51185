/*
 * Copies eight layout ids from the app's generated R class into constants of the same names.
 * app.res.ui.R.LayoutResources extends this class, so the same constants can be reached under that
 * name too.
 */
package app.res;

import com.belrirel.fsyy.R;

/**
 * Layout ids of the device screens.
 */
public class LayoutResources {
    public static final int activity_bld_sugar = R.layout.activity_bld_sugar;
    public static final int activity_blood_pressure = R.layout.activity_blood_pressure;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_socket = R.layout.activity_socket;
    public static final int activity_socket_pressure = R.layout.activity_socket_pressure;
    public static final int adapter_ble_list = R.layout.adapter_ble_list;
    public static final int dialog_custom_press_layout = R.layout.dialog_custom_press_layout;
    public static final int dialog_suger_layout = R.layout.dialog_suger_layout;
}
