package com.dalbetro.shop.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalbetro.shop.Fragments.BelumLunasFragment;
import com.dalbetro.shop.Fragments.CancelFragment;
import com.dalbetro.shop.Fragments.ComplateOrderFragment;
import com.dalbetro.shop.Fragments.DikirimFragment;
import com.dalbetro.shop.Fragments.LunasFragment;

/**
 * The five order tabs of OrdersFragment, in the order of its tab badges: unpaid, paid, shipped,
 * complete, cancelled.
 */
public class OrderPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private int pageCount;

    /**
     * Only positions 0 to 4 have a fragment. A pageCount above 5 makes getItem return null for
     * the extra pages.
     */
    public OrderPagerAdapter(FragmentManager fm, int pageCount) {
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
        switch (position) {
            case 0: // Fragment # 0
                return new BelumLunasFragment();
            case 1: // Fragment # 1
                return new LunasFragment();
            case 2: // Fragment # 2
                return new DikirimFragment();
            case 3: // Fragment # 3
                return new ComplateOrderFragment();
            case 4: // Fragment # 4
                return new CancelFragment();
            default:
                return null;
        }
    }

}
