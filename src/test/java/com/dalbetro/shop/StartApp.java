package com.dalbetro.shop;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetro.shop.Activities.Login;
import com.dalbetro.shop.Activities.MainActivity;
import com.dalbetro.shop.Activities.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import storelisting.Listing;

/**
 * The start command (README): launches the app as Android would, against the stand-in, and prints each screen it
 * passes: a new user from the launcher to Login, then, logged in as the seed user budi@contoh.id, a returning user
 * from the launcher to MainActivity with Home. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The store listing answers the update check made at the start with the installed version: no offer.
        try (Listing listing = new Listing("1.0", Host.backend())) {
            System.out.println("== New user: the launcher");
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            System.out.println(Host.describe(welcome));
            welcome.findViewById(R.id.btn_skip).performClick();
            List<String> shown = new ArrayList<>();
            Login login = Host.followTo(welcome, Login.class, shown);
            shown.forEach(System.out::println);

            System.out.println("== Logging in as budi@contoh.id");
            ((EditText) login.findViewById(R.id.email)).setText("budi@contoh.id");
            ((EditText) login.findViewById(R.id.password)).setText("budi123");
            login.findViewById(R.id.login).performClick();
            Host.followTo(login, MainActivity.class, new ArrayList<>());

            System.out.println("== Returning user: the launcher again");
            Activity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            shown.clear();
            MainActivity main = Host.followTo(again, MainActivity.class, shown);
            RecyclerView products = main.findViewById(R.id.products_recycler);
            Host.runUntil(() -> products.getChildCount() > 0);
            shown.set(shown.size() - 1, Host.describe(main));
            shown.forEach(System.out::println);
            Host.runUntil(() -> listing.lastPath != null);
        }
    }
}
