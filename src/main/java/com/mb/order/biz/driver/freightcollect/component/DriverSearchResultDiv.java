/*
 * A panel that shows one searched driver: avatar, name, phone, a selection checkbox and an
 * optional confirm button. showSearchDriverResult makes the panel visible, stores the driver,
 * fills the views through the registered or unregistered branch, and then sets up the confirm
 * button from the given ActionButton. Tapping the info row flips the checkbox, and
 * getSelectedDriver returns the stored driver only while that box is checked. The confirm button
 * forwards to the listener set through setSearchResultListener, and clear only hides the panel.
 */
package com.mb.order.biz.driver.freightcollect.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.order.biz.driver.R;
import com.mb.order.biz.driver.freightcollect.model.response.DriverUserInfo;
import com.mb.order.biz.driver.freightcollect.model.response.model.ActionButton;
import com.mb.order.biz.driver.freightcollect.model.response.model.ProxyLetter;
import com.mb.order.common.util.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

//展示搜索到的司机信息
public class DriverSearchResultDiv extends LinearLayout {
    /**
     * Optional listener; while it is null, confirm clicks are dropped.
     */
    private ISearchResultListener mSearchResultListener;

    /**
     * Loaded once by getAvatarPlaceholder and then reused, both for the empty-avatar case and as
     * the image loader's placeholder.
     */
    private Drawable mAvatarPlaceholder;
    private ImageView mIvDriverImg;
    private TextView mTvDriverTitle;
    private TextView mTvDriverDes;
    private CheckBox mCbDriver;
    private TextView mConfirm;

    // 记录当前展示的司机信息
    private DriverUserInfo mSearchedDriverInfo;

    /**
     * Only the XML-inflation constructor exists. The layout must be inflated into this view before
     * the findViewById calls, or every lookup would return null.
     */
    public DriverSearchResultDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.div_driver_search_result, this);

        mIvDriverImg = findViewById(R.id.iv_driver_img);
        mTvDriverTitle = findViewById(R.id.tv_driver_status);
        mTvDriverDes = findViewById(R.id.tv_phone);
        mCbDriver = findViewById(R.id.cb_driver);
        mConfirm = findViewById(R.id.confirm);
        mConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Tapping anywhere on the driver row inverts the checkbox, so the user does not have to
        // hit the box itself to select the driver.
        findViewById(R.id.driver_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbDriver.isChecked()) {
                    mCbDriver.setChecked(false);
                } else {
                    mCbDriver.setChecked(true);
                }
            }
        });
    }

    public void setSearchResultListener(ISearchResultListener searchResultListener) {
        mSearchResultListener = searchResultListener;
    }

    private void confirm() {
        if (mSearchResultListener != null) {
            mSearchResultListener.onConfirm();
        }
    }

    /**
     * searchedDriver must not be null, because it is dereferenced at once. Both display branches
     * uncheck the box, so each new result starts unselected.
     */
    public void showSearchDriverResult(DriverUserInfo searchedDriver, String telephone,
                                       ProxyLetter proxyLetter, ActionButton actionButton) {
        setVisibility(VISIBLE);

        mSearchedDriverInfo = searchedDriver;
        if (searchedDriver.isRegistered()) {
            showRegDriver(searchedDriver);
        } else {
            showUnRegDriver(searchedDriver, telephone);
        }
        // The confirm button appears only for a driver who is both registered and has a real name;
        // every other case hides it.
        if (searchedDriver.isRegistered() && searchedDriver.hasRealName()) {
            mConfirm.setVisibility(VISIBLE);
            // With a null actionButton, the button keeps whatever text, color and background it
            // had before.
            if (actionButton != null) {
                if (!TextUtils.isEmpty(actionButton.text)) {
                    mConfirm.setText(actionButton.text);
                }
                if (!TextUtils.isEmpty(actionButton.textColor)) {
                    // Color.parseColor accepts forms such as #RRGGBB and throws
                    // IllegalArgumentException on text it cannot parse.
                    mConfirm.setTextColor(Color.parseColor(actionButton.textColor));
                }
                // 设定按钮状态
                GradientDrawable enableDrawable = new GradientDrawable();
                enableDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 3));
                enableDrawable.setColor(!TextUtils.isEmpty(actionButton.backgroundColor)
                        ? Color.parseColor(actionButton.backgroundColor)
                        : getResources().getColor(R.color.cff4a00));

                // StateListDrawable uses the first entry that matches. The enabled entry is
                // therefore added before the empty state set, which matches any state and so gives
                // the disabled look; reversing the order would always show the disabled
                // background.
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);

                GradientDrawable disableDrawable = new GradientDrawable();
                disableDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 3));
                disableDrawable.setColor(!TextUtils.isEmpty(actionButton.disabledBackgroundColor)
                        ? Color.parseColor(actionButton.disabledBackgroundColor)
                        : getResources().getColor(R.color.btn_grey));

                stateListDrawable.addState(new int[]{}, disableDrawable);

                mConfirm.setBackground(stateListDrawable);
            }
        } else {
            mConfirm.setVisibility(GONE);
        }
    }

    /**
     * Only the visibility changes. The stored driver and the checkbox state remain, so
     * getSelectedDriver can still return the last driver if the box was left checked.
     */
    public void clear() {
        setVisibility(GONE);
    }

    private void showRegDriver(DriverUserInfo searchedDriver) {
        if (TextUtils.isEmpty(searchedDriver.avatar)) {
            mIvDriverImg.setImageDrawable(getAvatarPlaceholder());
        } else {
            // A non-empty avatar value is turned into a full address by ConfigUtil, then
            // center-cropped and given rounded corners, with the placeholder shown while it loads.
            ImageLoader.with(getContext())
                    .load(ConfigUtil.getFileServerUrl(searchedDriver.avatar))
                    .centerCrop()
                    .transform(BmpTransformCompat.RoundCorner(getContext(), 5))
                    .placeHolder(getAvatarPlaceholder())
                    .into(mIvDriverImg);
        }
        mTvDriverTitle.setText(searchedDriver.userName);
        mTvDriverDes.setText(searchedDriver.phone);
        mCbDriver.setChecked(false);
    }

    private Drawable getAvatarPlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(getContext(), R.drawable.order_avatar_placeholder);
        }
        return mAvatarPlaceholder;
    }

    /**
     * An unregistered driver shows the searched telephone rather than a phone from the record, and
     * always the fixed default icon instead of a loaded avatar.
     */
    private void showUnRegDriver(DriverUserInfo searchedDriver, String phone) {
        mTvDriverTitle.setText(searchedDriver.userName);
        mTvDriverDes.setText(phone);
        mCbDriver.setChecked(false);
        mIvDriverImg.setImageResource(R.drawable.icon_avatar_default);
    }

    // 获取用户点击的司机，此时未检查是否满足司机的条件
    public DriverUserInfo getSelectedDriver() {
        // Returns null while the box is unchecked.
        if (mCbDriver.isChecked()) {
            return mSearchedDriverInfo;
        }
        return null;
    }

    public interface ISearchResultListener {
        void onConfirm();
    }
}
