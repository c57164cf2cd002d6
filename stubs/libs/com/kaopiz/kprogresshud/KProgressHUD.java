// Stand-in for com.kaopiz:kprogresshud 1.2.0, class KProgressHUD (library not served to this build); only the members
// the app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog: a spinner with an optional label on a dark rounded panel, built in code.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog mProgressDialog;
    private final ProgressBar mSpinner;
    private final TextView mLabelText;
    private float mDimAmount;
    private int mAnimateSpeed;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mDimAmount = 0;
        mAnimateSpeed = 1;

        mSpinner = new ProgressBar(context);
        mSpinner.setIndeterminate(true);

        mLabelText = new TextView(context);
        mLabelText.setTextColor(Color.WHITE);
        mLabelText.setGravity(Gravity.CENTER);
        mLabelText.setVisibility(TextView.GONE);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#b0000000"));
        background.setCornerRadius(10 * density);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setBackground(background);
        int padding = (int) (20 * density);
        container.setPadding(padding, padding, padding, padding);
        container.setMinimumWidth((int) (100 * density));
        container.setMinimumHeight((int) (100 * density));
        container.addView(mSpinner);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = (int) (8 * density);
        container.addView(mLabelText, labelParams);

        mProgressDialog = new Dialog(context);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(container);
        Window window = mProgressDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style argument is ignored in this stub, so every HUD shows the one indeterminate
     * spinner, unlike the library, whose Style also has determinate pie, annular and bar styles,
     * each drawn by its own indicator view.
     */
    public KProgressHUD setStyle(Style style) {
        // SPIN_INDETERMINATE, the only style used: an endless spinner.
        mSpinner.setIndeterminate(true);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    /**
     * One turn of the spinner takes about a second, divided by the scale.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        mAnimateSpeed = scale;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        if (label != null) {
            mLabelText.setText(label);
            mLabelText.setVisibility(TextView.VISIBLE);
        } else {
            mLabelText.setVisibility(TextView.GONE);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mProgressDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!mProgressDialog.isShowing()) {
            Window window = mProgressDialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mDimAmount);

            RotateAnimation spin = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(1000 / Math.max(1, mAnimateSpeed));
            spin.setInterpolator(new LinearInterpolator());
            spin.setRepeatCount(Animation.INFINITE);
            mSpinner.startAnimation(spin);

            mProgressDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mProgressDialog.isShowing()) {
            mSpinner.clearAnimation();
            mProgressDialog.dismiss();
        }
    }
}
