/*
 * Shows product categories in a two-column grid, using the list SplashScreen already holds instead
 * of loading it here. The grid is built only when the first entry's status reads "Success";
 * otherwise a toast and the empty layout appear. Each start locks the drawer closed, shows the
 * bottom navigation and sets the title. The continue button returns to Home.
 */
package com.dalbetro.shop.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.SplashScreen;
import com.dalbetro.shop.Adapters.CategoryListAdapter;
import com.dalbetro.shop.R;

public class CategoryList extends Fragment {
    View rootView;

    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.noProductAddedLayout)
    LinearLayout noProductAddedLayout;
    @BindView(R.id.contShopping)
    Button continueShopping;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_list, container, false);

        ButterKnife.bind(this, rootView);

        try {
            // Only the first element's status is checked. An empty list, or a null anywhere along
            // this chain, throws and is swallowed below, leaving neither the grid nor the empty
            // layout visible.
            if (SplashScreen.categoryList.get(0).getCategorys().getStatus().equalsIgnoreCase("Success")) {
                setupRecyclerView();
            } else {
                Toast.makeText(getContext(), "Tidak ada kategory produk", Toast.LENGTH_SHORT).show();
                noProductAddedLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.titleView.setText("Daftar Kategori Produk");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears Glide's in-memory cache when the view is torn down, releasing memory held by
        // images loaded so far.
        Glide.get(requireActivity()).clearMemory();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        categoryRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same SplashScreen.categoryList whose first entry was checked in
        // onCreateView.
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity(), SplashScreen.categoryList);
        categoryRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.contShopping)
    public void onClick(View view) {

        // Only contShopping is bound to this handler, so the switch has one case, which shows a
        // new Home fragment through MainActivity.
        switch (view.getId()) {
            case R.id.contShopping:
                ((MainActivity) requireActivity()).showFragment(new Home(), true);
                break;
        }
    }
}
