/*
 * Shows a mixed list in which each ViewTypeItem's type picks both the layout and the holder: 0 is
 * a banner slider over Home.bannerImages with dot indicators, 1 is text with an image, and 2 is
 * text with a button that shows a toast. getItemViewType passes the type through,
 * onCreateViewHolder inflates by it and onBindViewHolder casts by it, so the three switches must
 * agree. The banner's page listener and its repeating runnable share currentPage.
 */
package com.dalbetro.shop.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.shop.helpers.model.ViewTypeItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetro.shop.Fragments.Home;
import com.dalbetro.shop.R;

import java.util.ArrayList;

public class MultiViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed, not copied, so the adapter reads the caller's list directly.
     */
    private ArrayList<ViewTypeItem> items;
    /**
     * Must be an Activity whenever a type 0 item is bound, because the banner casts it.
     */
    Context context;
    /**
     * Written by the page listener on a swipe and stepped by the auto-advance runnable, so the
     * next tick continues from the page the user chose.
     */
    int currentPage = 0;
    /** Runs the banner's auto-advance; each bind drops the one started before. */
    private static final Handler handler = new Handler(Looper.getMainLooper());


    public MultiViewTypeAdapter(ArrayList<ViewTypeItem> items, Context context) {
        this.items = items;
        this.context = context;
        items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // These codes must equal getItemViewType's results: 1 is the image row, 0 is the banner
        // and 2 is the button row.
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_type, parent, false);
                return new ImageTypeViewHolder(v1);

            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager, parent, false);
                return new TextTypeViewHolder(v);

            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_type, parent, false);
                return new ButtonTypeViewHolder(v2);

            default:
                return null;
        }
    }

    /**
     * Rebuilds the indicator with one dot per banner image and lightens the dot at
     * currentPosition, which must be below the image count. With three images and position 1,
     * three dots appear and the second is lighter. With one image or none, nothing changes.
     */
    private void addDots(int currentPosition, LinearLayout indicator) {

        TextView[] dots = new TextView[Home.bannerImages.size()];

        if (Home.bannerImages.size() > 1) {
            // Clearing first keeps repeated calls from stacking rows of dots.
            indicator.removeAllViews();
            for (int i = 0; i < dots.length; i++) {


                dots[i] = new TextView(context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#343434"));
                indicator.addView(dots[i]);

            }
            // Set after the loop so only the current page's dot differs from the darker default.
            dots[currentPosition].setTextColor(Color.parseColor("#A2A2A2"));
        }


    }


    // To set item View for each Items
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry matches no case, so a recycled holder keeps its earlier content.
        final ViewTypeItem menuItem = items.get(position);
        ImageSliderAdapter sliderAdapter;

        if (menuItem != null) {

            // Each cast relies on onCreateViewHolder having built the holder from the same type
            // code.
            switch (menuItem.type) {
                case 1:

                    ((ImageTypeViewHolder) holder).tvtype.setText(menuItem.text);
                    ((ImageTypeViewHolder) holder).iv.setImageResource(menuItem.image);
                    break;

                case 2:

                    ((ButtonTypeViewHolder) holder).type.setText(menuItem.text);
                    ((ButtonTypeViewHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "You clicked!!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

                case 0:
                    // A new slider adapter wraps the shared Home.bannerImages list on every bind.
                    sliderAdapter = new ImageSliderAdapter((Activity) context, Home.bannerImages);

                    ((TextTypeViewHolder) holder).mvViewPager.setAdapter(sliderAdapter);

                    ((TextTypeViewHolder) holder).mvViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (Home.bannerImages.size() > 1) {
                                // Keeps the dot highlight on the selected page.
                                addDots(position, ((TextTypeViewHolder) holder).ll_dots);
                            }
                            currentPage = position;

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // The first dots highlight page 0, and addDots draws nothing for a single
                    // banner.
                    addDots(0, ((TextTypeViewHolder) holder).ll_dots);

                    if (Home.bannerImages.size() > 1) {

                        // Auto start of viewpager
                        handler.removeCallbacksAndMessages(null);
                        // The Handler uses the main looper. It first moves after 2000
                        // ms and then every 3000 ms, because the runnable reposts itself each
                        // time.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Wraps to 0 once currentPage equals getCount() and otherwise
                                // steps forward. With getCount() of 3, starting from page 0,
                                // successive runs set 1, 2, 3 and then 0.
                                if (sliderAdapter.getCount() == currentPage) {
                                    currentPage = 0;
                                } else {
                                    currentPage++;
                                }
                                ((TextTypeViewHolder) holder).mvViewPager.setCurrentItem(currentPage);
                                // Reposting on the static handler keeps the loop going until a
                                // later bind clears it.
                                handler.postDelayed(this, 3000);
                            }
                        }, 2000);
                    }


                    break;

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Other type values become -1.
        switch (items.get(position).type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * The fields are package-private because the binding class in this package assigns them
     * directly.
     */
    public static class ImageTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextView tvtype;
        @BindView(R.id.img)
        ImageView iv;

        public ImageTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * btn gets its click listener in onBindViewHolder, not here.
     */
    public static class ButtonTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.btn)
        Button btn;


        public ButtonTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * A static nested holder, so it keeps no reference to the adapter.
     */
    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_dots)
        LinearLayout ll_dots;
        @BindView(R.id.vp_slider)
        ViewPager mvViewPager;

        public TextTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);



        }
    }

}
