/*
 * Copies the views with ids back, imageText, saveimage and progressBar from the inflated layout
 * into the activity's fields, plus the app_name string resource, so they are set once
 * ButterKnife.bind returns in onCreate. Each lookup throws if the view is missing or has another
 * type.
 */
package com.dalbetro.shop.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class OptionalImageFullView_ViewBinding implements Unbinder {

  public OptionalImageFullView_ViewBinding(OptionalImageFullView target, View view) {
    target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    target.imageText = Utils.findRequiredViewAsType(view, R.id.imageText, "field 'imageText'", TextView.class);
    target.saveimage = Utils.findRequiredViewAsType(view, R.id.saveimage, "field 'saveimage'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.app_name = view.getContext().getResources().getString(R.string.app_name);
  }

  @Override
  public void unbind() {
  }
}
