package base.common.app.lib.core.utils;

/**
 * The implicit action that opens the page a push message is about (the React Native page, which
 * reads the module the push cached). The manifest declares it for that activity.
 */
public class IntentActionUtil {

    public static String getAction(String packageName) {
        return packageName + ".action.push";
    }
}
