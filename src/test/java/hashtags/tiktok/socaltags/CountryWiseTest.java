/*
 * Tests the country-wise screen, FragmentWorldWide: tags from a served page or built in, the
 * picker activity it starts, and the broadcast with action "KEY" and "name" and "link" extras.
 * That broadcast carries the picked country back, but only while the screen is shown.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Country-wise tags, and the country picker that reloads them. */
@RunWith(RobolectricTestRunner.class)
public class CountryWiseTest extends AppTestSupport {

    /**
     * Wraps the tags in the div class and p2 element that the screen reads its tags from.
     */
    static String page(String tags) {
        return "<div class=\"g-brd-around g-brd-gray-dark-v2 g-line-height-2 g-pa-5 g-mb-40\"><p2>" + tags + "</p2></div>";
    }

    private FragmentWorldWide openCountryWise(MainActivity activity, String address) {
        FragmentWorldWide countryWise = open(activity, R.id.worldwide);
        countryWise.address = address;
        finishTasks();
        return countryWise;
    }

    @Test
    public void pickedCountryComesBackByBroadcastAndReloadsTheList() throws Exception {
        MainActivity activity = start();
        FragmentWorldWide countryWise = openCountryWise(activity, serve(page("#fyp #dance")));
        // Each tag keeps the space that followed it in the page, so only the last has none.
        assertEquals(List.of("#fyp ", "#dance"), rows(countryWise.recyclerView));
        // The country button shows only when the page was fetched; the built-in tags hide it.
        assertEquals(View.VISIBLE, countryWise.country.getVisibility());

        countryWise.country.performClick();
        Intent pickerIntent = started();
        assertEquals(CountryPickerApp.class.getName(), pickerIntent.getComponent().getClassName());
        // The captured intent is used to build the picker, since Robolectric only records the
        // start.
        CountryPickerApp picker = Robolectric.buildActivity(CountryPickerApp.class, pickerIntent).setup().get();
        idle();
        ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int pakistan = 0;
        // The test scans the dialog's items for the name instead of relying on a fixed index.
        while (!"Pakistan".equals(countries.getItemAtPosition(pakistan))) {
            pakistan++;
        }
        countries.performItemClick(countries.getChildAt(pakistan), pakistan, pakistan);
        idle();
        // Picking finishes the picker, and its broadcast changes the heading before any new fetch
        // runs.
        assertTrue(picker.isFinishing());
        assertEquals("Trending Tiktok Hashtags in Pakistan", countryWise.world.getText().toString());

        // The reload is held like every fetch, so the new page can be served after the pick.
        countryWise.address = serve(page("#pakistan #lahore #karachi"));
        finishTasks();
        assertEquals(List.of("#pakistan ", "#lahore ", "#karachi"), rows(countryWise.recyclerView));
    }

    @Test
    public void builtInTagsPickCopyShareAndNext() {
        MainActivity activity = start();
        FragmentWorldWide countryWise = openCountryWise(activity, NO_PAGE);
        assertEquals(View.GONE, countryWise.country.getVisibility());
        // Built-in rows carry a count, joined to the tag by the row separator.
        assertEquals("#music|17,568,727,607", rows(countryWise.recyclerView).get(0));

        // Tapping row 1 selects it, and copy and share then use its tag, trailing space included.
        tapRow(countryWise.recyclerView, 1);
        countryWise.copy.performClick();
        assertEquals("#love ", clipboard());
        countryWise.share.performClick();
        assertEquals("#love ", started().getStringExtra(Intent.EXTRA_TEXT));
        countryWise.next.performClick();
        idle();
        // Next replaces this screen with FragmentContactUs.
        assertTrue(shown(activity) instanceof FragmentContactUs);
    }

    @Test
    public void aBroadcastWithAnEmptyNameIsIgnored() {
        MainActivity activity = start();
        FragmentWorldWide countryWise = openCountryWise(activity, NO_PAGE);
        // A broadcast with an empty name is dropped: the heading stays and no fetch is queued.
        activity.sendBroadcast(new Intent("KEY").putExtra("name", "").putExtra("link", NO_PAGE));
        idle();
        assertEquals("Worldwide Trending Tiktok Hashtags", countryWise.world.getText().toString());
        assertTrue(heldTasks.isEmpty());
    }

    @Test
    public void aNewCountryWhosePageFailsShowsTheBuiltInTagsNotTheOldOnes() throws Exception {
        MainActivity activity = start();
        FragmentWorldWide countryWise = openCountryWise(activity, serve(page("#fyp #dance")));
        // When the new country's fetch fails, the old page's tags are not kept.
        activity.sendBroadcast(new Intent("KEY").putExtra("name", "Italy").putExtra("link", NO_PAGE));
        finishTasks();
        assertEquals("#music|17,568,727,607", rows(countryWise.recyclerView).get(0));
    }

    @Test
    public void aScreenLeftBehindNoLongerHearsThePicker() {
        MainActivity activity = start();
        openCountryWise(activity, NO_PAGE);
        open(activity, R.id.posttime);
        // Leaving the screen stops it listening, so this broadcast queues nothing.
        activity.sendBroadcast(new Intent("KEY").putExtra("name", "Italy").putExtra("link", NO_PAGE));
        idle();
        assertTrue(heldTasks.isEmpty());
    }
}
