/*
 * Supplies the notification tabs to a ViewPager. Page 0 creates an UpdatePesananFragment and page
 * 1 a PromoFragment, and each call to getItem returns a new instance.
 */
package com.dalbetro.shop.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalbetro.shop.Fragments.PromoFragment;
import com.dalbetro.shop.Fragments.UpdatePesananFragment;

public class NotificationPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private int pageCount;

    public NotificationPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Any other position returns null, so pageCount must not exceed 2.
        switch (position) {
            case 0: // Fragment # 0
                return new UpdatePesananFragment();
            case 1: // Fragment # 1
                return new PromoFragment();
            default:
                return null;
        }
    }

}
