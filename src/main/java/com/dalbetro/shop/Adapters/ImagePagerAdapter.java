/*
 * Backs an image pager that appears to loop by reporting loopMultiplier times as many pages as
 * there are images, then mapping each page back to an image by remainder.
 */
package com.dalbetro.shop.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalbetro.shop.Fragments.ImagePageFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    // Change this to a higher number for a longer loop
    public static int loopMultiplier = 1000;
    private List<String> images;

    public ImagePagerAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        this.images = images;
    }

    /**
     * For 3 images, page 2504 maps to 2504 % 3 = 2. A null or empty list maps every page to 0. The
     * cast requires the list to be an ArrayList.
     */
    @Override
    public Fragment getItem(int position) {

        position = (images != null && images.size() > 0) ? position % images.size() : 0;

        // Return fragments based on position in images list
        return ImagePageFragment.newInstance(position,(ArrayList<String>) images);
    }

    /**
     * One image, none or null gives a single page, so looping starts only at two images.
     */
    @Override
    public int getCount() {
        if(images != null && images.size() > 1)
            return images.size() * loopMultiplier;
        else
            return 1;
    }
}
