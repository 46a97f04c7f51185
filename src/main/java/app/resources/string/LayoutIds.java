/*
 * Copies four layout ids from the app's generated R class into constants with the same names.
 */
package app.resources.string;

import com.belrirel.fsyy.R;

/** Layouts of the hybrid web screens, by name. */
public final class LayoutIds {
    public static final int activity_conversation_tencent = R.layout.activity_conversation_tencent;
    public static final int activity_demo = R.layout.activity_demo;
    public static final int activity_webview_bridge = R.layout.activity_webview_bridge;
    public static final int pop_btn = R.layout.pop_btn;
}
