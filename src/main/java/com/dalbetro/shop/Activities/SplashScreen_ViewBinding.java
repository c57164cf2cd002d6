/*
 * Connects SplashScreen to its layout for ButterKnife. The constructor looks up the four annotated
 * views by id in the given root and assigns them to the target's fields; a missing view or one of
 * the wrong type fails with a message naming the field. It then routes clicks on tryAgain to
 * target.onClick().
 */
package com.dalbetro.shop.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class SplashScreen_ViewBinding implements Unbinder {
  public SplashScreen_ViewBinding(final SplashScreen target, View source) {
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splashImage, "field 'splashImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
    // The debouncing listener ignores a tap that follows another too quickly, so a burst of taps
    // starts the requests only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
   throw new IllegalStateException("Bindings already cleared.");
  }
}
