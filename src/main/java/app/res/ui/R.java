package app.res.ui;

/**
 * The dialogs' names for the resource tables of app.res.
 */
public final class R {
    public static class LayoutResources extends app.res.LayoutResources {
    }

    public static class ViewIds extends app.res.ViewIds {
    }

    public static final class Styles {
        public static final int Dialog = com.belrirel.fsyy.R.style.Dialog;
    }
}
