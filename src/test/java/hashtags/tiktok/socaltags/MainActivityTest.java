/*
 * Starts MainActivity directly through Robolectric, without the shared helpers, to check the first
 * screen and the no-internet dialog that start can raise. Connectivity is set through the
 * ConnectivityManager shadow before the activity is built, because the dialog already shows once
 * setup returns.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start, run as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeScreenInsideTheDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        assertTrue(home instanceof FragmentAllHashtags);
        assertEquals("Hashtags", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // With Robolectric's default connectivity, no dialog is shown at start.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutWifiAndMobileTheNoInternetDialogShowsAndEitherButtonClosesIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi and mobile are both reported as disconnected before any activity is built.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // Each button gets a fresh activity, because the first click already closes that start's
        // dialog; the latest dialog is the one the new activity just showed.
        for (int button : new int[]{R.id.close, R.id.btnSpinAndWinRedeem}) {
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
