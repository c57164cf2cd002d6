/*
 * Builds the orders screen: a scrollable row of order-status tabs over a ViewPager, per-status
 * counts as tab badges, and the same bottom-navigation total that the notifications screen shows.
 * onCreateView resets MainActivity's static toolbar and bottom bar, wires the chat icon and the
 * tab syncing, and for a signed-in user starts loadOrderBadges, which fills the badges when the
 * reply arrives. A pending order id from a push opens that order's detail straight away.
 */
package com.dalbetro.shop.Fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.NotifikasiAdapter;
import com.dalbetro.shop.Adapters.OrderPagerAdapter;
import com.dalbetro.shop.MVP.Badge_UpdateNotifikasi;
import com.dalbetro.shop.R;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import retrofit2.Response;

public class OrdersFragment extends Fragment {

    View rootView;
    BadgedTabLayout tabLayout;
    /**
     * Holds the last reply whose success flag was "true".
     */
    Badge_UpdateNotifikasi badgeCounts;

    /**
     * Returns true only when getPackageInfo finds the package. The NameNotFoundException it throws
     * otherwise is caught and leaves the result false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = requireActivity().getPackageManager();
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) { }
        return installed;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_my_orders, container, false);

        ButterKnife.bind(this, rootView);

        // MainActivity's title, bars and icons are static and shared by every screen, so each
        // visit sets them again for this screen.
        MainActivity.titleView.setText(getResources().getString(R.string.myorderlist));
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);

        tabLayout = rootView.findViewById(R.id.tablayout);
        TabItem tabBelumLunas = rootView.findViewById(R.id.tabBelumLunas);
        TabItem tabLunas = rootView.findViewById(R.id.tabLunas);
        TabItem tabPesananDiKirim = rootView.findViewById(R.id.tabDikirim);
        TabItem tabPesananDiCancel = rootView.findViewById(R.id.tabCancel);

        ViewPager viewPager = rootView.findViewById(R.id.viewPager);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the status tabs scroll sideways rather than all being squeezed into
        // the screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Resets the shared hasProductId flag to 0 each time this view is built.
        SplashScreen.hasProductId=0;
        // Creating OrderPagerAdapter adapter
        OrderPagerAdapter myOrderAdapter = new OrderPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        // The adapter is given the tab count from the layout, not a fixed number.
        viewPager.setAdapter(myOrderAdapter);
        // Swiping moves the tab indicator through this listener, and tapping a tab moves the pager
        // through the listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        MainActivity.searchIcon.setVisibility(View.GONE);
        // The cart icon and count start hidden. The signed-in branch below shows them again, so a
        // signed-out user sees neither on this screen.
        MainActivity.cartIcon2.setVisibility(View.GONE);
        MainActivity.cartCount2View.setVisibility(View.GONE);
        MainActivity.messageIcon.setVisibility(View.VISIBLE);
        // This replaces any listener an earlier screen set on the shared message icon. It does
        // nothing without a slider entry or its number, because the first entry's number is the contact.
        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( isAppInstalled ("com.whatsapp") ) {
                    String phoneNumber = SplashScreen.sliderList.isEmpty() || SplashScreen.sliderList.get(0).getNohp() == null ? "" : SplashScreen.sliderList.get(0).getNohp().replace("+","").replace(" ","");
                    if(!phoneNumber.equalsIgnoreCase("")) {
                        // Sends a preset greeting as EXTRA_TEXT, restricted to the chat app's
                        // package. The number goes into a send URL and into "jid" with a fixed
                        // suffix. It is stripped only of "+" and spaces, with no stripSeparators,
                        // so "+12 345-678" stays "12345-678".
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+phoneNumber+"&text=Kak, mau tanya.. "));
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("jid", phoneNumber +"@s.whatsapp.net");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,"Kak, mau tanya.. " );
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    }
                } else {
                    Toast.makeText( requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener () {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() != 0) {
                    tab.getPosition();
                }
            }
        });

        // An empty userId means no signed-in user: badges are not fetched and the cart stays
        // hidden.
        if(!MainActivity.userId.equalsIgnoreCase("")) {
            MainActivity.cartIcon2.setVisibility(View.VISIBLE);
            MainActivity.cartCount2View.setVisibility(View.VISIBLE);
            DialogHelper.refreshHeaderCartBadge(requireActivity(), true);
            MainActivity.messageIcon.setVisibility(View.VISIBLE);
            loadOrderBadges();
        } else {
            MainActivity.cartCount2View.setVisibility(View.GONE);
        }
        // A "Myoder" push opens the order Home read from it, once, as its notification row does.
        if (MainActivity.orderId != 0) {
            // A throwaway adapter, built with null as its second argument, serves only for its
            // loadOrderDetail call with the order id passed as a string.
            new NotifikasiAdapter(requireActivity(), null).loadOrderDetail(1, 10, String.valueOf(MainActivity.orderId), "");
            MainActivity.orderId = 0;
        }

        return rootView;
    }

    /**
     * Requests the same badge data as the notifications screen, with type "UpdatePesanan", and
     * fills badge positions 0 to 4 from it. A network failure or non-2xx reply does nothing. Any
     * exception while handling the reply is swallowed without a message, so badges set before it
     * keep their new values and the rest keep their old ones.
     */
    public void loadOrderBadges() {
        SecureApiClient.getService().updateBadgeNotification(SplashScreen.token, MainActivity.userId, "UpdatePesanan",SplashScreen.appStoreName)
                .enqueue(new retrofit2.Callback<Badge_UpdateNotifikasi>() {
            @Override
            public void onResponse(retrofit2.Call<Badge_UpdateNotifikasi> call, Response<Badge_UpdateNotifikasi> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            badgeCounts = response.body();
                            // Tab mapping: 0 belumlunas, 1 lunas, 2 dikirim, 3 complete, 4 cancel.
                            // For each string count, "0" clears the badge, a value under 100 is
                            // shown as is, and 100 or more shows "99+". For example, "42" shows 42
                            // and "100" shows 99+.
                            if (!badgeCounts.getBadge_belumlunas().equalsIgnoreCase("0")) {
                                if (Integer.valueOf(badgeCounts.getBadge_belumlunas())<100) {
                                    tabLayout.setBadgeText(0, badgeCounts.getBadge_belumlunas());
                                } else {
                                    tabLayout.setBadgeText(0, "99+");
                                }
                            } else {
                                tabLayout.setBadgeText(0, null);
                            }

                            if (!badgeCounts.getBadge_lunas().equalsIgnoreCase("0")) {
                                if (Integer.valueOf(badgeCounts.getBadge_lunas())<100) {
                                    tabLayout.setBadgeText(1, badgeCounts.getBadge_lunas());
                                } else {
                                    tabLayout.setBadgeText(1, "99+");
                                }
                            } else {
                                tabLayout.setBadgeText(1, null);
                            }

                            if (!badgeCounts.getBadge_dikirim().equalsIgnoreCase("0")) {
                                if (Integer.valueOf(badgeCounts.getBadge_dikirim())<100) {
                                    tabLayout.setBadgeText(2, badgeCounts.getBadge_dikirim());
                                } else {
                                    tabLayout.setBadgeText(2, "99+");
                                }
                            } else {
                                tabLayout.setBadgeText(2, null);
                            }

                            if (!badgeCounts.getBadge_complete().equalsIgnoreCase("0")) {
                                if (Integer.valueOf(badgeCounts.getBadge_complete())<100) {
                                    tabLayout.setBadgeText(3, badgeCounts.getBadge_complete());
                                } else {
                                    tabLayout.setBadgeText(3, "99+");
                                }
                            } else {
                                tabLayout.setBadgeText(3, null);
                            }

                            if (!badgeCounts.getBadge_cancel().equalsIgnoreCase("0")) {
                                if (Integer.valueOf(badgeCounts.getBadge_cancel())<100) {
                                    tabLayout.setBadgeText(4, badgeCounts.getBadge_cancel());
                                } else {
                                    tabLayout.setBadgeText(4, "99+");
                                }
                            } else {
                                tabLayout.setBadgeText(4, null);
                            }

                            // Badge on the fourth item of the bottom navigation
                            final ViewGroup bottomNavigationMenuView = (com.google.android.material.bottomnavigation.BottomNavigationMenuView) MainActivity.bottomNavigation.getChildAt(0);
                            final FrameLayout v = (com.google.android.material.bottomnavigation.BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
                            // requireActivity throws if the fragment has left its activity before
                            // the reply arrives, and the catch below then ends the update quietly.
                            final View badge = LayoutInflater.from(requireActivity()).inflate(R.layout.component_tabbar_badge, bottomNavigationMenuView, false);
                            final TextView num = badge.findViewById(R.id.notificationsBadgeTextView);
                            // The bottom badge sums the order-update and promo counts, not the
                            // status counts shown in the tabs, capped as text: 50 + 49 gives "99"
                            // and 50 + 50 gives "99+".
                            int updateCount = Integer.valueOf(badgeCounts.getBadge_Updatepesanan());
                            int promoCount = Integer.valueOf(badgeCounts.getBadge_Promo());
                            int totalCount = updateCount + promoCount;
                            if (totalCount>99) {
                                num.setText("99+");
                            } else {
                                num.setText(String.valueOf(totalCount));
                            }
                            // The view carrying the notificationsBadge id is removed from the item
                            // before the freshly inflated badge is added.
                            v.removeView(v.findViewById(R.id.notificationsBadge));
                            v.addView(badge);
                        } else {
                            // A success flag other than "true" clears badges 0 to 4 and leaves a
                            // bottom badge whose "0" text is hidden.
                            tabLayout.setBadgeText(0, null);
                            tabLayout.setBadgeText(1, null);
                            tabLayout.setBadgeText(2, null);
                            tabLayout.setBadgeText(3, null);
                            tabLayout.setBadgeText(4, null);

                            final ViewGroup bottomNavigationMenuView = (com.google.android.material.bottomnavigation.BottomNavigationMenuView) MainActivity.bottomNavigation.getChildAt(0);
                            final FrameLayout v = (com.google.android.material.bottomnavigation.BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
                            final View badge = LayoutInflater.from(requireActivity()).inflate(R.layout.component_tabbar_badge, bottomNavigationMenuView, false);
                            final TextView num = badge.findViewById(R.id.notificationsBadgeTextView);
                            num.setText("0");
                            v.removeView(v.findViewById(R.id.notificationsBadge));
                            v.addView(badge);
                            num.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) { }
            }

            @Override
            public void onFailure(retrofit2.Call<Badge_UpdateNotifikasi> call, Throwable t) {
            }
        });
    }
}
