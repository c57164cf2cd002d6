/*
 * Supplies a ViewPager with one page per image URL. Each page inflates layout_slider, and Glide
 * loads the URL at that position into the page's ImageView, with the same URL as its thumbnail
 * request. The page view itself is the key object, so destroyItem removes that view and
 * isViewFromObject compares by identity. The page count is read from the list passed to the
 * constructor.
 */
package com.dalbetro.shop.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dalbetro.shop.R;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    Activity activity;
    ArrayList<String> imageUrls;



    public  ImageSliderAdapter(Activity activity, ArrayList<String> imageUrls){
        this.activity=activity;
        this.imageUrls=imageUrls;
    }
    @Override
    public int getCount() {
        return imageUrls.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again from the activity for every page, and the field only keeps
        // the last one.
        inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View myImageLayout = inflater.inflate(R.layout.layout_slider, container, false);
        ImageView myimage = myImageLayout.findViewById(R.id.im_slider);

        // Any exception while starting the load is swallowed, so the page is still added with an
        // empty image.
        try {
            // dontAnimate turns off Glide's crossfade; override is given width 0 and height 190.
            RequestOptions requestOption = new RequestOptions().dontAnimate().override(0,190);

            RequestBuilder<Drawable> rb = Glide.with(activity.getApplicationContext()).load(imageUrls.get(position)).apply(requestOption);



            rb.thumbnail(Glide.with(activity.getApplicationContext()).load(imageUrls.get(position)))
                    .into(myimage);
        }catch (Exception ex)
        {

        }
        // ViewPager expects instantiateItem to attach the page itself, so the view must be added
        // here before it is returned.
        container.addView(myImageLayout);
        return myImageLayout;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
