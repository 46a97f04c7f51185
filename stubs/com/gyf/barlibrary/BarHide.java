// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.BarHide (not served): which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    /** Hide the status bar and the navigation bar. */
    FLAG_HIDE_BAR
}
