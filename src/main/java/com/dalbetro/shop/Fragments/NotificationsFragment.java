/*
 * Builds the notifications screen: an order-updates tab and a promos tab over a ViewPager, with
 * unread counts as tab badges and a total badge on a bottom-navigation item. onCreateView
 * reconfigures the toolbar and bottom bar that MainActivity holds in static fields, so the
 * activity must have created them first. loadUpdateBadges fetches the counts asynchronously and
 * writes them into the tab layout and the bottom bar when the reply arrives. It runs on creation
 * for a signed-in user and again whenever tab 0 or 1 is selected.
 */
package com.dalbetro.shop.Fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.NotificationPagerAdapter;
import com.dalbetro.shop.MVP.Badge_UpdateNotifikasi;
import com.dalbetro.shop.R;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

import app.shop.helpers.DialogHelper;
import app.network.SecureApiClient;

import retrofit2.Response;

public class NotificationsFragment extends Fragment {

    View rootView;
    BadgedTabLayout tabLayout;
    /**
     * Holds the last reply whose success flag was "true"; other replies leave it unchanged.
     */
    Badge_UpdateNotifikasi badgeCounts;
    /**
     * Reports whether a package is installed. getPackageInfo throws NameNotFoundException for an
     * unknown name, which leaves the result false.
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
        rootView = inflater.inflate(R.layout.fragment_my_notifikasi, container, false);

        ButterKnife.bind(this, rootView);



        // On KitKat and newer, this clears the no-limits window flag, so the window is kept within
        // the screen again if an earlier screen had let it extend beyond.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        MainActivity.titleView.setText(getResources().getString(R.string.mynotifikasilist));
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);

        tabLayout = rootView.findViewById(R.id.tablayout);
        TabItem tabUpdatePesanan = rootView.findViewById(R.id.tabUpdatepesanan);
        TabItem tabPromo = rootView.findViewById(R.id.tabPromo);

        // Resets the shared hasProductId flag to 0 each time this view is built.
        SplashScreen.hasProductId=0;


        // An empty userId means no signed-in user. In that case only the cart count is hidden, and
        // the cart icon keeps whatever visibility the previous screen left. Badges are fetched
        // here only for a signed-in user.
        if(!MainActivity.userId.equalsIgnoreCase("")) {
            MainActivity.cartIcon2.setVisibility(View.VISIBLE);
            MainActivity.cartCount2View.setVisibility(View.VISIBLE);
            DialogHelper.refreshHeaderCartBadge(requireActivity(), true);
            MainActivity.messageIcon.setVisibility(View.VISIBLE);
            loadUpdateBadges();
        } else {
            MainActivity.cartCount2View.setVisibility(View.GONE);
        }
        MainActivity.searchIcon.setVisibility(View.GONE);

        // MainActivity's icons are shared by all screens, so these listeners replace whatever the
        // previous screen set. The cart goes on the back stack, so Back returns here.
        MainActivity.cartIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new MyCartList(), true );
            }
        });

        MainActivity.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( isAppInstalled ("com.whatsapp") ) {
                    // The first slider entry's number is the chat target. No entry, no number or
                    // an empty number does nothing and shows no toast.
                    String phoneNumber = SplashScreen.sliderList.isEmpty() || SplashScreen.sliderList.get(0).getNohp() == null ? "" : SplashScreen.sliderList.get(0).getNohp().replace("+","").replace(" ","");
                    if(!phoneNumber.equalsIgnoreCase("")) {
                        // Opens the conversation activity directly, with the chat id built from
                        // the number plus a fixed suffix. For example, "+12 345-678" becomes
                        // "12345-678" after the replaces and "12345678" after stripSeparators.
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                        i.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net");
                        startActivity(i);
                    }
                } else {
                    Toast.makeText( requireActivity(), "Maaf, tidak ditemukan aplikasi Whatsapp", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Initializing ViewPager
        final ViewPager viewPager = rootView.findViewById(R.id.viewPager);

        // Creating NotificationPagerAdapter adapter
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter is given the tab count from the layout rather than a fixed number.
        NotificationPagerAdapter notificationPagerAdapter = new NotificationPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(notificationPagerAdapter);
        // This listener moves the tab indicator when the user swipes, and the tab listener below
        // moves the pager when a tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A push opens the tab Home chose for it (0 order updates, 1 promos), once.
        viewPager.setCurrentItem(MainActivity.notificationTab);
        // Because of this reset, a later rebuild of this view, for example on coming back from the
        // cart, starts on tab 0.
        MainActivity.notificationTab = 0;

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
                // Switching to either tab fetches the counts again, even when the first fetch was
                // skipped for a signed-out user.
                if (tab.getPosition()==0 || tab.getPosition()==1) {
                    loadUpdateBadges();
                }
            }
        });

        return rootView;
    }

    /**
     * Swaps the activity's frameLayout content for the given fragment. When addToBackStack is
     * true, Back restores the current screen. A null Boolean would fail when it is unboxed in the
     * if.
     */
    public void replaceFragment(Fragment someFragment, Boolean addToBackStack) {
        final FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, someFragment);
        if(addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }


    /**
     * Asks the server for counts using the shared token, the user id, the fixed "UpdatePesanan"
     * type and the store name. A network failure or a non-2xx reply does nothing, so the badges
     * keep their earlier values.
     */
    public void loadUpdateBadges() {
        SecureApiClient.getService().updateBadgeNotification(SplashScreen.token, MainActivity.userId, "UpdatePesanan",SplashScreen.appStoreName)
                .enqueue(new retrofit2.Callback<Badge_UpdateNotifikasi>() {
            @Override
            public void onResponse(retrofit2.Call<Badge_UpdateNotifikasi> call, Response<Badge_UpdateNotifikasi> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            badgeCounts = response.body();

                            // Each count arrives as a string. "0" clears the badge by setting null
                            // text, a value below 100 is shown as is, and 100 or more shows "99+".
                            // For example, "7" shows 7 and "150" shows 99+. A non-numeric string
                            // throws in Integer.valueOf and ends in the toast below, leaving the
                            // later badges untouched.
                            if (!badgeCounts.getBadge_Updatepesanan().equalsIgnoreCase("0")) {
                                if (Integer.valueOf(badgeCounts.getBadge_Updatepesanan())<100) {
                                    tabLayout.setBadgeText(0, badgeCounts.getBadge_Updatepesanan());
                                } else {
                                    tabLayout.setBadgeText(0, "99+");
                                }
                            } else {
                                tabLayout.setBadgeText(0, null);
                            }

                            if (!badgeCounts.getBadge_Promo().equalsIgnoreCase("0")) {
                                if (Integer.valueOf(badgeCounts.getBadge_Promo())<100) {
                                    tabLayout.setBadgeText(1, badgeCounts.getBadge_Promo());
                                } else {
                                    tabLayout.setBadgeText(1, "99+");
                                }
                            } else {
                                tabLayout.setBadgeText(1, null);
                            }

                            // Badge on the fourth item of the bottom navigation
                            final ViewGroup bottomNavigationMenuView = (com.google.android.material.bottomnavigation.BottomNavigationMenuView) MainActivity.bottomNavigation.getChildAt(0);
                            final FrameLayout v = (com.google.android.material.bottomnavigation.BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
                            // A fresh badge view is inflated on each reply. The view with the
                            // notificationsBadge id is removed from the item before the new one is
                            // added.
                            final View badge = LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_tabbar_badge, bottomNavigationMenuView, false);
                            final TextView num = badge.findViewById(R.id.notificationsBadgeTextView);
                            int updateCount = Integer.valueOf(badgeCounts.getBadge_Updatepesanan());
                            int promoCount = Integer.valueOf(badgeCounts.getBadge_Promo());
                            // The bottom badge shows the sum of both counts, capped as text: 60 +
                            // 39 gives "99", while 60 + 45 gives 105 and shows "99+".
                            int totalCount = updateCount + promoCount;
                            if (totalCount>99) {
                                num.setText("99+");
                            } else {
                                num.setText(String.valueOf(totalCount));
                            }
                            v.removeView(v.findViewById(R.id.notificationsBadge));
                            v.addView(badge);
                        } else {
                            // A reply whose success flag is not "true" clears both tab badges and
                            // puts a badge holding "0", with its text hidden, on the bottom item.
                            tabLayout.setBadgeText(0, null);
                            tabLayout.setBadgeText(1, null);
                            final ViewGroup bottomNavigationMenuView = (com.google.android.material.bottomnavigation.BottomNavigationMenuView) MainActivity.bottomNavigation.getChildAt(0);
                            final FrameLayout v = (com.google.android.material.bottomnavigation.BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
                            final View badge = LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_tabbar_badge, bottomNavigationMenuView, false);
                            final TextView num = badge.findViewById(R.id.notificationsBadgeTextView);
                            num.setText("0");
                            v.removeView(v.findViewById(R.id.notificationsBadge));
                            v.addView(badge);
                            num.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    // Null fields, non-numeric counts, or a missing or different bottom-bar child
                    // all end here, and a short toast shows the exception message.
                    Toast.makeText(rootView.getContext(),"respons "+ e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Badge_UpdateNotifikasi> call, Throwable t) {
            }
        });
    }
}
