/*
 * Shows one image of a swipeable gallery and opens a full-screen viewer when it is tapped.
 * newInstance packs the page index and the whole URL list into the fragment's arguments.
 * onCreateView reads both back, loads the URL at that index through Glide, and on a tap hands the
 * same index and list to the viewer through its static fields.
 */
package com.dalbetro.shop.Fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.dalbetro.shop.Activities.OptionalImageFullView;
import com.dalbetro.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePageFragment extends Fragment {

    /**
     * Every page carries the whole list, because a tap passes the complete list to the viewer, not
     * just this page's URL.
     */
    public static ImagePageFragment newInstance(int position, ArrayList<String> imageUrls) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putStringArrayList("imageList", imageUrls);
        ImagePageFragment fragment = new ImagePageFragment();
        fragment.setArguments(arguments);
        return fragment;

    }

    private void openFullImageView(int currentPosition, List<String> imageUrls) {
        // The viewer reads these static fields, so they must be set before startActivity. The page
        // tapped last decides their values.
        OptionalImageFullView.imageUrls = imageUrls;
        OptionalImageFullView.currentPosition = currentPosition;
        startActivity(new Intent(getActivity(), OptionalImageFullView.class));
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final int position = getArguments().getInt("position");
        final List<String> imageList = getArguments().getStringArrayList("imageList");
        View view = inflater.inflate(R.layout.fragment_page_one, container, false);
        view.setTag(position);
        final ImageView imageView = view.findViewById(R.id.image_one);
        // Any failure here, such as an index past the end of the list or a null list, is
        // swallowed. The image keeps whatever the layout shows, and the tap listener below is
        // still attached.
        try {
            final com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.defaultimage_putih)
                    .centerCrop();

            final RequestBuilder<Drawable> fullRequest = com.bumptech.glide.Glide.with(this).load(imageList.get(position))
                    .apply(options);
            fullRequest.thumbnail(com.bumptech.glide.Glide
                    .with(this)
                    .load(imageList.get(position)));
            fullRequest.into(imageView);
        } catch (Exception e) { }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFullImageView(position, imageList);
            }
        });
        return view;
    }
}
