package com.lorvonix.lib.widget.loading;

/**
 * Optional settings of MBLottieLoading; fields left unset keep the view's own values.
 */
public class MBLottieLoadingConfig {

    /** Animation file under assets. */
    public String animAssetFile;
    /** Animation size in pixels; both must be positive to apply. */
    public int loadingWidth;
    public int loadingHeight;
    public String text;
    /** Text size in sp; applied when positive. */
    public float textSize;
    public Integer textColor;
    /** Top margin of the text in pixels. */
    public Integer textTopMargin;
}
