package app.shop.helpers;

import android.content.Context;
import android.net.ConnectivityManager;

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
    return connectivityManager.getActiveNetworkInfo() != null
        && connectivityManager.getActiveNetworkInfo().isAvailable()
        && connectivityManager.getActiveNetworkInfo().isConnected();
  }
}
