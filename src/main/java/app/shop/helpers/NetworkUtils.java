package app.shop.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

  /**
   * Checks if Internet connection is available.
   *
   * @param context Activity Context
   * @return Network connection status
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // True only when an active network exists and reports itself both available and connected. No
    // active network means false.
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    return activeNetwork != null
        && activeNetwork.isAvailable()
        && activeNetwork.isConnected();
  }
}
