/*
 * Static helpers that start other apps from an Activity: a share chooser carrying the store page
 * for this package, the store's rating page, and a policy URL given by the caller.
 */
package zenratix.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The drawer's links: share the app, rate it in the store, open the privacy policy.
 */
public class AppUtil {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateApp(Activity activity) {
        try {
            // The market scheme needs a store app; without one the call throws
            // ActivityNotFoundException and the catch opens the same page through the web address
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + activity.getPackageName())));
        }
    }

    public static void privacyPolicy(Activity activity, String url) {
        // There is no fallback here: with no app to handle the URL, the exception reaches the
        // caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
