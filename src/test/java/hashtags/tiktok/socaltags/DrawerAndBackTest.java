/*
 * Drives the main activity's drawer and back handling under Robolectric, using helpers inherited
 * from AppTestSupport to start the activity, open screens, run the main looper and read the latest
 * started intent or toast. Each test starts its own activity. The last test builds several
 * activities through ActivityController so it can recreate each one while its fetch is still
 * pending and check that the screen cleans up. The mail and share links arrive wrapped in a
 * chooser, so their real intent is read from EXTRA_INTENT.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's slide, its links, and back. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndBackTest extends AppTestSupport {

    @Test
    public void openingTheDrawerMovesAndShrinksTheContent() {
        MainActivity activity = start();
        View holder = activity.findViewById(R.id.holder);
        // Opening without animation and then idling lets the drawer settle at full open before the
        // content's transform is read.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        // At full open the content is shifted by exactly the drawer's width, within half a pixel.
        assertEquals(activity.findViewById(R.id.navigation_view).getWidth(), holder.getTranslationX(), 0.5f);
        // It is also shrunk to 6/7 of its size on both axes, about 0.857.
        assertEquals(6f / 7, holder.getScaleX(), 0.001f);
        assertEquals(6f / 7, holder.getScaleY(), 0.001f);
    }

    @Test
    public void drawerLinksStartMailShareRateAndPrivacyPolicy() {
        MainActivity activity = start();
        open(activity, R.id.contact_us_drawer_menu);
        // The wrapped intent is taken from the chooser's EXTRA_INTENT, and the mail address is
        // checked as the SENDTO URI's scheme-specific part.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        open(activity, R.id.share_drawer_menu);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with a store id query built from the running package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        open(activity, R.id.rate_us_drawer_menu);
        // Robolectric does not check for a resolver by default, so the market URI is recorded as
        // started even though no store app exists.
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        open(activity, R.id.privacy_policy_drawer_menu);
        Intent policy = started();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy link opens the URL kept in the privacy_policy string resource.
        assertEquals(activity.getString(R.string.privacy_policy), policy.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity activity = start();
        // With checkActivities on, starting an intent that nothing resolves throws as it would on
        // a device, so the market URI fails. Only the web URI is given a resolver, which leaves
        // the web page as the one intent that can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        open(activity, R.id.rate_us_drawer_menu);
        assertEquals(web.getDataString(), started().getDataString());
    }

    @Test
    public void backPopsAScreenAndResetsTheTitle() {
        MainActivity activity = start();
        open(activity, R.id.posttime);
        // The title follows the open screen, and back restores the home title without finishing
        // the activity.
        assertEquals("Best Posting Time", activity.title.getText().toString());
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof FragmentAllHashtags);
        assertEquals("Hashtags", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onTheHomeScreenASecondBackWithinTwoSecondsQuits() throws InterruptedException {
        MainActivity activity = start();
        activity.onBackPressed();
        // The first back on the home screen only shows a prompt and keeps the activity running.
        assertEquals("Press again to Quit.", toast());
        assertFalse(activity.isFinishing());
        // Waiting 2.1 s lets the two-second window lapse, so the next back only shows the prompt
        // again; the back right after it quits.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenRebuiltWhileItsFetchRunsClosesItsDialogAndDropsTheFetch() {
        // Each screen gets a fresh activity, because recreate replaces the instance under test.
        for (int screen : new int[]{R.id.about_us_drawer_menu, R.id.worldwide, R.id.bios, R.id.tophashtag, R.id.bestcate, R.id.trendingsongs, R.id.random}) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Dialogs from earlier iterations stay in ShadowDialog's list, so this count marks
            // where this screen's dialogs begin.
            int earlier = ShadowDialog.getShownDialogs().size();
            open(controller.get(), screen);
            // The first task in heldTasks is taken as the screen's fetch; it is still pending when
            // the activity is rebuilt.
            Future<?> fetch = (Future<?>) heldTasks.poll();
            // The dialogs are copied out because subList is only a view of the live list, and that
            // list grows as the rebuilt activity shows its own dialogs.
            List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs().subList(earlier, ShadowDialog.getShownDialogs().size()));
            controller.recreate();
            idle();
            assertTrue(fetch.isCancelled());
            for (Dialog dialog : dialogs) {
                assertFalse(dialog.isShowing());
            }
            // Leftover tasks are dropped so the next screen's poll returns that screen's own
            // fetch.
            heldTasks.clear();
        }
    }
}
