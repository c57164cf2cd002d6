package com.dalbetro.shop.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.i;
import com.dalbetro.shop.Activities.OptionalImageFullView;
import com.dalbetro.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePageFragment extends Fragment {

    /**
     * The keys "position" and "imageList" must match the ones read back in onCreateView.
     */
    public static ImagePageFragment newInstance(int position, ArrayList<String> imageUrls) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putStringArrayList("imageList", imageUrls);
        ImagePageFragment fragment = new ImagePageFragment();
        fragment.m(arguments);
        return fragment;

    }

    /**
     * The list and index reach OptionalImageFullView through its static fields, not intent extras.
     * They must be set before the activity starts, and each tap overwrites them.
     */
    private void openFullImageView(int currentPosition, List<String> imageUrls) {
        OptionalImageFullView.imageUrls = imageUrls;
        OptionalImageFullView.currentPosition = currentPosition;
        a(new Intent(f(), OptionalImageFullView.class));
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final int position = k().getInt("position");
        final List<String> imageList = k().getStringArrayList("imageList");
        View view = inflater.inflate(R.layout.fragment_page_one, container, false);
        view.setTag(position);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image_one);
        // A null list or an index past its end throws here and is swallowed, so the image stays
        // empty. The click listener below still opens the full view with the same list and index.
        try {
            final com.bumptech.glide.q.f_2 options = new com.bumptech.glide.q.f_2()
                    .a(R.drawable.defaultimage_putih)
                    .c();

            final i fullRequest = com.bumptech.glide.b_2.a(this).a(imageList.get(position))
                    .a(options);
            fullRequest.a(com.bumptech.glide.b_2
                    .a(this)
                    .a(imageList.get(position)));
            fullRequest.a(imageView);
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
