package app.resources.string;

import com.belrirel.fsyy.R;

/** Colours of the hybrid web screens, by name. */
public final class ColorIds {
    public static final int white = R.color.white;
}
