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

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void newUserGoesFromTheWelcomeSlidesThroughSplashToLogin() {
        Host.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        List<String> shown = new ArrayList<>();
        Host.followTo(welcome, Login.class, shown);
        // The first entry is the first screen opened after the slides; passing it as the message
        // prints the screen and its texts when the check fails.
        assertTrue(shown.get(0), shown.get(0).startsWith("SplashScreen"));
    }

    @Test
    public void loggedInUserLandsOnHomeWithTheCatalogue() {
        MainActivity main = logIn("budi@contoh.id", "budi123");
        RecyclerView products = main.findViewById(R.id.products_recycler);
        Host.runUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        // The adapter can report items before the RecyclerView has laid out any rows, and texts()
        // reads only views that exist, so this second wait is needed.
        Host.runUntil(() -> products.getChildCount() > 0);
        assertTrue(Host.texts(products).toString(), Host.texts(products).contains("Kemeja Flanel Kotak"));
    }

    /** Welcome, splash and the Login screen as a new user passes them, then signs in. */
    static MainActivity logIn(String email, String password) {
        Host.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        Login login = Host.followTo(welcome, Login.class, new ArrayList<>());
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return Host.followTo(login, MainActivity.class, new ArrayList<>());
    }
}
