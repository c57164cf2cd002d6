/*
 * Connects an UploadProduk instance to its layout. The constructor looks up each view it needs by
 * id, casts it to its widget type and stores it in the matching field, then sets click listeners
 * that send taps to UploadProduk's onClick methods. The fields include login and verify-email
 * layouts, three recycler views, three card views, twelve images, twelve image containers, twelve
 * progress bars, and three text inputs gathered into one list. Every lookup is required, so one id
 * missing from the layout makes the whole binding fail.
 */
package com.dalbetro.shop.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetro.shop.R;

public class UploadProduk_ViewBinding implements Unbinder {
  public UploadProduk_ViewBinding(final UploadProduk target, View source) {

    // Plain views use findRequiredViewAsType, which looks up the id and casts the result. If
    // either step fails, it throws with the quoted field name in the message.
    target.emailcust = Utils.findRequiredViewAsType(source, R.id.emailcust, "field 'emailcust'", TextView.class);
    target.produk_id_view = Utils.findRequiredViewAsType(source, R.id.produk_id_view, "field 'produk_id_view'", TextView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    target.kategoriRecyclerView = Utils.findRequiredViewAsType(source, R.id.kategoriRecyclerView, "field 'kategoriRecyclerView'", RecyclerView.class);
    target.sizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.sizeRecyclerView, "field 'sizeRecyclerView'", RecyclerView.class);
    target.colorRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorRecyclerView, "field 'colorRecyclerView'", RecyclerView.class);
    target.kategoryCardView = Utils.findRequiredViewAsType(source, R.id.kategoryCardView, "field 'kategoryCardView'", CardView.class);
    target.sizeCardView = Utils.findRequiredViewAsType(source, R.id.sizeCardView, "field 'sizeCardView'", CardView.class);
    target.colorCardView = Utils.findRequiredViewAsType(source, R.id.colorCardView, "field 'colorCardView'", CardView.class);
    target.internetNotAvailable = Utils.findRequiredViewAsType(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // cancelsetvarian, addimg and setvarian are stored as fields and also pass taps to
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.cancelsetvarian, "field 'cancelsetvarian' and method 'onClick'");
    target.cancelsetvarian = Utils.castView(view, R.id.cancelsetvarian, "field 'cancelsetvarian'", Button.class);
    // The debouncing listener ignores further taps until the earlier one has been handled, then
    // calls target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verifyEmailLayout = Utils.findRequiredViewAsType(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
    // The progress bars are numbered 3 to 14, twelve in all, and each field number matches its id
    // number.
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progressBar5, "field 'progressBar5'", ProgressBar.class);
    target.progressBar6 = Utils.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
    target.progressBar7 = Utils.findRequiredViewAsType(source, R.id.progressBar7, "field 'progressBar7'", ProgressBar.class);
    target.progressBar8 = Utils.findRequiredViewAsType(source, R.id.progressBar8, "field 'progressBar8'", ProgressBar.class);
    target.progressBar9 = Utils.findRequiredViewAsType(source, R.id.progressBar9, "field 'progressBar9'", ProgressBar.class);
    target.progressBar10 = Utils.findRequiredViewAsType(source, R.id.progressBar10, "field 'progressBar10'", ProgressBar.class);
    target.progressBar11 = Utils.findRequiredViewAsType(source, R.id.progressBar11, "field 'progressBar11'", ProgressBar.class);
    target.progressBar12 = Utils.findRequiredViewAsType(source, R.id.progressBar12, "field 'progressBar12'", ProgressBar.class);
    target.progressBar13 = Utils.findRequiredViewAsType(source, R.id.progressBar13, "field 'progressBar13'", ProgressBar.class);
    target.progressBar14 = Utils.findRequiredViewAsType(source, R.id.progressBar14, "field 'progressBar14'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.addimg, "field 'addimg' and method 'onClick'");
    target.addimg = Utils.castView(view, R.id.addimg, "field 'addimg'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img1 to img12 each read the id with the same name.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
    target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", ImageView.class);
    target.img10 = Utils.findRequiredViewAsType(source, R.id.img10, "field 'img10'", ImageView.class);
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img12 = Utils.findRequiredViewAsType(source, R.id.img12, "field 'img12'", ImageView.class);
    // Field numbers map to letter-suffixed ids: layoutimg1 reads Layoutimga, layoutimg2 reads
    // Layoutimgb, and so on until layoutimg12 reads Layoutimgl. Renaming either side means keeping
    // this letter-for-number pairing.
    target.layoutimg1 = Utils.findRequiredViewAsType(source, R.id.Layoutimga, "field 'layoutimg1'", RelativeLayout.class);
    target.layoutimg2 = Utils.findRequiredViewAsType(source, R.id.Layoutimgb, "field 'layoutimg2'", RelativeLayout.class);
    target.layoutimg3 = Utils.findRequiredViewAsType(source, R.id.Layoutimgc, "field 'layoutimg3'", RelativeLayout.class);
    target.layoutimg4 = Utils.findRequiredViewAsType(source, R.id.Layoutimgd, "field 'layoutimg4'", RelativeLayout.class);
    target.layoutimg5 = Utils.findRequiredViewAsType(source, R.id.Layoutimge, "field 'layoutimg5'", RelativeLayout.class);
    target.layoutimg6 = Utils.findRequiredViewAsType(source, R.id.Layoutimgf, "field 'layoutimg6'", RelativeLayout.class);
    target.layoutimg7 = Utils.findRequiredViewAsType(source, R.id.Layoutimgg, "field 'layoutimg7'", RelativeLayout.class);
    target.layoutimg8 = Utils.findRequiredViewAsType(source, R.id.Layoutimgh, "field 'layoutimg8'", RelativeLayout.class);
    target.layoutimg9 = Utils.findRequiredViewAsType(source, R.id.Layoutimgi, "field 'layoutimg9'", RelativeLayout.class);
    target.layoutimg10 = Utils.findRequiredViewAsType(source, R.id.Layoutimgj, "field 'layoutimg10'", RelativeLayout.class);
    target.layoutimg11 = Utils.findRequiredViewAsType(source, R.id.Layoutimgk, "field 'layoutimg11'", RelativeLayout.class);
    target.layoutimg12 = Utils.findRequiredViewAsType(source, R.id.Layoutimgl, "field 'layoutimg12'", RelativeLayout.class);
    // setvarian is bound the same way as cancelsetvarian: stored as a field and sent to
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.setvarian, "field 'setvarian' and method 'onClick'");
    target.setvarian = Utils.castView(view, R.id.setvarian, "field 'setvarian'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // loginNow, txtSignUp and verfiyNow get listeners only, with no fields. Each passes its own
    // view to onClick(View).
    view = Utils.findRequiredView(source, R.id.loginNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verfiyNow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tryAgain is the only view routed to the no-argument onClick().
    view = Utils.findRequiredView(source, R.id.tryAgain, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // editTexts holds namaProduk, descProdukText and beratText at indexes 0, 1 and 2. Each lookup
    // is required, so none of them can be null and the null filter keeps all three.
    target.editTexts = Utils.listFilteringNull(new EditText[]{
        Utils.findRequiredViewAsType(source, R.id.namaProduk, "field 'editTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.descProdukText, "field 'editTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.beratText, "field 'editTexts'", EditText.class)});
  }

  /**
   * Does nothing, so the fields and listeners set above stay in place after unbind.
   */
  public void unbind() {
  }
}
