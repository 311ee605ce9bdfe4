/*
 * Shows an MBLottieLoading inside a dialog that cannot be cancelled and has a transparent,
 * undimmed window. A config given to the constructor is stored and applied to the loading view in
 * onCreate. onCreate first runs during the first show(), so loadingView stays null until then.
 * show() therefore calls super before starting the animation, and every dismiss hides the view and
 * stops playback.
 */
package com.lorvonix.lib.widget.loading;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.abnormalpage.R;

public class MBLottieLoadingDialog extends AppCompatDialog {

    protected Context context;
    private MBLottieLoading loadingView;
    private MBLottieLoadingConfig loadingConfig;

    public MBLottieLoadingDialog(Context context) {
        this(context, null);
    }

    public MBLottieLoadingDialog(Context context, MBLottieLoadingConfig config) {
        super(context);
        AppMethodBeat.i(13108);
        // Runs in the constructor so the no-title feature is requested before onCreate sets the
        // content view.
        setDialogTheme();
        this.context = context;
        this.loadingConfig = config;

        // Neither back nor an outside touch closes the dialog; only dismiss() does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The null check covers a dismiss that happens before the first show has created the view.
        setOnDismissListener(di -> {
            AppMethodBeat.i(13112);
            if (loadingView != null) {
                loadingView.hide();
            }
            AppMethodBeat.o(13112);
        });
        AppMethodBeat.o(13108);
    }

    private void setDialogTheme() {
        AppMethodBeat.i(13109);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0X00000000));
            // Do not dim the content behind the dialog
            getWindow().clearFlags(0X00000002);
        }
        AppMethodBeat.o(13109);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(13110);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_lottie_loading, null, false);
        setContentView(inflate);

        // The layout must contain an MBLottieLoading with this id.
        loadingView = inflate.findViewById(R.id.loading_view);
        if (loadingConfig != null) {
            loadingView.setLoadingConfig(loadingConfig);
        }
        AppMethodBeat.o(13110);
    }

    @Override
    public void show() {
        AppMethodBeat.i(13111);
        // On the first call super.show runs onCreate, which creates loadingView, so the animation
        // can only start after it.
        super.show();
        if (loadingView != null) {
            loadingView.show();
        }
        AppMethodBeat.o(13111);
    }
}
