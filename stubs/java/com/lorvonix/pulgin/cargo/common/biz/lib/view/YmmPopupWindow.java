/* Stand-in for the plug-in common library's popup window, made by its Builder (content view, size, outside touch). */
package com.lorvonix.pulgin.cargo.common.biz.lib.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class YmmPopupWindow extends PopupWindow {

    private YmmPopupWindow(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private View view;
        private boolean outsideTouchable;
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public YmmPopupWindow create() {
            YmmPopupWindow window = new YmmPopupWindow(context);
            window.setContentView(view);
            window.setWidth(width);
            window.setHeight(height);
            window.setOutsideTouchable(outsideTouchable);
            window.setFocusable(outsideTouchable);
            window.setBackgroundDrawable(new ColorDrawable(0));
            return window;
        }
    }
}
