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
import butterknife.b.b_2;
import butterknife.b.d_2;

import com.dalbetro.shop.R;

/**
 * Connects UploadProduk's fields to its layout. This covers the category, size and colour lists,
 * twelve image slots with their containers, twelve progress bars, three text inputs, and the
 * login, verify and retry overlays.
 */
public class UploadProduk_ViewBinding implements Unbinder {
  public UploadProduk_ViewBinding(final UploadProduk target, View source) {

    target.emailcust = d_2.b(source, R.id.emailcust, "field 'emailcust'", TextView.class);
    target.produk_id_view = d_2.b(source, R.id.produk_id_view, "field 'produk_id_view'", TextView.class);
    target.profileLayout = d_2.b(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    target.loginLayout = d_2.b(source, R.id.loginLayout, "field 'loginLayout'", LinearLayout.class);
    target.kategoriRecyclerView = d_2.b(source, R.id.kategoriRecyclerView, "field 'kategoriRecyclerView'", RecyclerView.class);
    target.sizeRecyclerView = d_2.b(source, R.id.sizeRecyclerView, "field 'sizeRecyclerView'", RecyclerView.class);
    target.colorRecyclerView = d_2.b(source, R.id.colorRecyclerView, "field 'colorRecyclerView'", RecyclerView.class);
    target.kategoryCardView = d_2.b(source, R.id.kategoryCardView, "field 'kategoryCardView'", CardView.class);
    target.sizeCardView = d_2.b(source, R.id.sizeCardView, "field 'sizeCardView'", CardView.class);
    target.colorCardView = d_2.b(source, R.id.colorCardView, "field 'colorCardView'", CardView.class);
    target.internetNotAvailable = d_2.b(source, R.id.internetNotAvailable, "field 'internetNotAvailable'", LinearLayout.class);
    View view;
    // cancelsetvarian, addimg and setvarian are each both a field and a click target. Each is
    // looked up once, and the same view gets the listener. All of them share onClick(View) with
    // loginNow, txtSignUp and verfiyNow, and the clicked view is passed through so the handler can
    // tell them apart.
    view = d_2.a(source, R.id.cancelsetvarian, "field 'cancelsetvarian' and method 'onClick'");
    target.cancelsetvarian = d_2.a(view, R.id.cancelsetvarian, "field 'cancelsetvarian'", Button.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.verifyEmailLayout = d_2.b(source, R.id.verifyEmailLayout, "field 'verifyEmailLayout'", LinearLayout.class);
    // There are twelve bars, numbered 3 through 14, so progressBar3 is the first. Their numbers do
    // not match the img1–img12 indices.
    target.progressBar3 = d_2.b(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = d_2.b(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
    target.progressBar5 = d_2.b(source, R.id.progressBar5, "field 'progressBar5'", ProgressBar.class);
    target.progressBar6 = d_2.b(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
    target.progressBar7 = d_2.b(source, R.id.progressBar7, "field 'progressBar7'", ProgressBar.class);
    target.progressBar8 = d_2.b(source, R.id.progressBar8, "field 'progressBar8'", ProgressBar.class);
    target.progressBar9 = d_2.b(source, R.id.progressBar9, "field 'progressBar9'", ProgressBar.class);
    target.progressBar10 = d_2.b(source, R.id.progressBar10, "field 'progressBar10'", ProgressBar.class);
    target.progressBar11 = d_2.b(source, R.id.progressBar11, "field 'progressBar11'", ProgressBar.class);
    target.progressBar12 = d_2.b(source, R.id.progressBar12, "field 'progressBar12'", ProgressBar.class);
    target.progressBar13 = d_2.b(source, R.id.progressBar13, "field 'progressBar13'", ProgressBar.class);
    target.progressBar14 = d_2.b(source, R.id.progressBar14, "field 'progressBar14'", ProgressBar.class);
    view = d_2.a(source, R.id.addimg, "field 'addimg' and method 'onClick'");
    target.addimg = d_2.a(view, R.id.addimg, "field 'addimg'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.img1 = d_2.b(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = d_2.b(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = d_2.b(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = d_2.b(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = d_2.b(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = d_2.b(source, R.id.img6, "field 'img6'", ImageView.class);
    target.img7 = d_2.b(source, R.id.img7, "field 'img7'", ImageView.class);
    target.img8 = d_2.b(source, R.id.img8, "field 'img8'", ImageView.class);
    target.img9 = d_2.b(source, R.id.img9, "field 'img9'", ImageView.class);
    target.img10 = d_2.b(source, R.id.img10, "field 'img10'", ImageView.class);
    target.img11 = d_2.b(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img12 = d_2.b(source, R.id.img12, "field 'img12'", ImageView.class);
    // Layout ids use letters while the fields use numbers: Layoutimga feeds layoutimg1 and so on
    // through Layoutimgl feeding layoutimg12. Renaming either side must keep this mapping.
    target.layoutimg1 = d_2.b(source, R.id.Layoutimga, "field 'layoutimg1'", RelativeLayout.class);
    target.layoutimg2 = d_2.b(source, R.id.Layoutimgb, "field 'layoutimg2'", RelativeLayout.class);
    target.layoutimg3 = d_2.b(source, R.id.Layoutimgc, "field 'layoutimg3'", RelativeLayout.class);
    target.layoutimg4 = d_2.b(source, R.id.Layoutimgd, "field 'layoutimg4'", RelativeLayout.class);
    target.layoutimg5 = d_2.b(source, R.id.Layoutimge, "field 'layoutimg5'", RelativeLayout.class);
    target.layoutimg6 = d_2.b(source, R.id.Layoutimgf, "field 'layoutimg6'", RelativeLayout.class);
    target.layoutimg7 = d_2.b(source, R.id.Layoutimgg, "field 'layoutimg7'", RelativeLayout.class);
    target.layoutimg8 = d_2.b(source, R.id.Layoutimgh, "field 'layoutimg8'", RelativeLayout.class);
    target.layoutimg9 = d_2.b(source, R.id.Layoutimgi, "field 'layoutimg9'", RelativeLayout.class);
    target.layoutimg10 = d_2.b(source, R.id.Layoutimgj, "field 'layoutimg10'", RelativeLayout.class);
    target.layoutimg11 = d_2.b(source, R.id.Layoutimgk, "field 'layoutimg11'", RelativeLayout.class);
    target.layoutimg12 = d_2.b(source, R.id.Layoutimgl, "field 'layoutimg12'", RelativeLayout.class);
    view = d_2.a(source, R.id.setvarian, "field 'setvarian' and method 'onClick'");
    target.setvarian = d_2.a(view, R.id.setvarian, "field 'setvarian'", Button.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = d_2.a(source, R.id.loginNow, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = d_2.a(source, R.id.txtSignUp, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = d_2.a(source, R.id.verfiyNow, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // tryAgain goes to the no-argument onClick(), separate from the onClick(View) used by the
    // other buttons.
    view = d_2.a(source, R.id.tryAgain, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick();
      }
    });
    // The array is built in this order: index 0 namaProduk, index 1 descProdukText, index 2
    // beratText. Any code indexing editTexts depends on that order. All three carry the label
    // 'editTexts' because they fill one field.
    target.editTexts = d_2.b(new EditText[]{
        d_2.b(source, R.id.namaProduk, "field 'editTexts'", EditText.class), 
        d_2.b(source, R.id.descProdukText, "field 'editTexts'", EditText.class), 
        d_2.b(source, R.id.beratText, "field 'editTexts'", EditText.class)});
  }
}
