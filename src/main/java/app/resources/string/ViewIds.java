/*
 * Copies ten view ids from the app's generated R class into constants with the same names.
 * Removing or renaming one of those ids in the resources stops this class from compiling.
 */
package app.resources.string;

import com.belrirel.fsyy.R;

/** Views of the hybrid web screens and of the photo picker, by name. */
public final class ViewIds {
    public static final int et_input = R.id.et_input;
    public static final int liner_error_page = R.id.liner_error_page;
    public static final int progress_bar = R.id.progress_bar;
    public static final int status_bar = R.id.status_bar;
    public static final int tv_camera = R.id.tv_camera;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_gallery = R.id.tv_gallery;
    public static final int tv_office = R.id.tv_office;
    public static final int tv_reload = R.id.tv_reload;
    public static final int webView = R.id.webView;
}
