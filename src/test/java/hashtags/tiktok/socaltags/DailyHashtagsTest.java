/*
 * Tests the daily hashtags screen, FragmentAboutUs. It covers the spinner of countries and the
 * wrapped rows of tag bubbles built from a served form of options, and the fallback when the fetch
 * fails. It also checks that an entry stored in DatabaseHelper under today's date wins over a
 * fetch.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily hashtags, fetched as a form of countries and stored as today's entry. */
@RunWith(RobolectricTestRunner.class)
public class DailyHashtagsTest extends AppTestSupport {

    /**
     * Each option's value holds a country's tags as paragraphs. USA repeats fyp, and the option
     * named All is left out of the country list, which the positions chosen below rely on.
     */
    static final String FORM = "<form class=\"tt_form\"><select>"
            + "<option value=\"<p>fyp</p><p>viral</p><p>usa</p><p>fyp</p>\">USA</option>"
            + "<option value=\"<p>uk</p><p>london</p>\">United Kingdom</option>"
            + "<option value=\"<p>de</p>\">Germany</option>"
            + "<option value=\"<p>it</p>\">Italy</option>"
            + "<option value=\"<p>all</p>\">All</option>"
            + "<option value=\"<p>au</p><p>sydney</p><p>beach</p><p>surf</p><p>koala</p><p>reef</p>\">Australia</option>"
            + "</select></form>";

    static String today() {
        // The same yyyy-MM-dd key that the daily table uses, taken from the device clock and
        // default locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private FragmentAboutUs openDaily(MainActivity activity, String address) {
        FragmentAboutUs daily = open(activity, R.id.about_us_drawer_menu);
        daily.address = address;
        finishTasks();
        return daily;
    }

    private static List<String> bubbles(FragmentAboutUs daily) {
        List<String> bubbles = new ArrayList<>();
        // Bubbles are TextViews inside LinearLayout rows under root, so reading row by row gives
        // them in screen order.
        for (int row = 0; row < daily.root.getChildCount(); row++) {
            LinearLayout rowLayout = (LinearLayout) daily.root.getChildAt(row);
            for (int i = 0; i < rowLayout.getChildCount(); i++) {
                bubbles.add(((TextView) rowLayout.getChildAt(i)).getText().toString());
            }
        }
        return bubbles;
    }

    private static List<String> spinnerNames(FragmentAboutUs daily) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < daily.countries_spinner.getCount(); i++) {
            names.add((String) daily.countries_spinner.getItemAtPosition(i));
        }
        return names;
    }

    @Test
    public void fetchedFormBecomesTodaysBubblesForTheChosenCountry() throws Exception {
        MainActivity activity = start();
        FragmentAboutUs daily = openDaily(activity, serve(FORM));
        // The form's countries, without All, come first, then three fixed entries.
        assertEquals(List.of("USA", "United Kingdom", "Germany", "Italy", "Australia", "Pakistan", "India", "Others"), spinnerNames(daily));
        // The first country shows at once; its repeated fyp gives a single bubble, and each tag
        // gets a leading #.
        assertEquals(List.of("#fyp", "#viral", "#usa"), bubbles(daily));
        assertEquals(View.GONE, daily.wait.getVisibility());

        // Position 4 is Australia: USA, United Kingdom, Germany, Italy, then Australia, since All
        // is dropped.
        daily.countries_spinner.setSelection(4);
        idle();
        assertEquals(List.of("#au", "#sydney", "#beach", "#surf", "#koala", "#reef"), bubbles(daily));
        // The six bubbles wrap over several rows, the first two holding three and two.
        assertEquals(3, ((LinearLayout) daily.root.getChildAt(0)).getChildCount());
        assertEquals(2, ((LinearLayout) daily.root.getChildAt(1)).getChildCount());

        ((LinearLayout) daily.root.getChildAt(1)).getChildAt(0).performClick();
        // The click above selected the first bubble of the second row, the fourth tag, so copy
        // puts "#surf " with a trailing space on the clipboard.
        daily.getView().findViewById(R.id.buttonCopyContent).performClick();
        assertEquals("#surf ", clipboard());
        daily.getView().findViewById(R.id.next).performClick();
        idle();
        assertTrue(shown(activity) instanceof FragmentContactUs);
    }

    @Test
    public void afterBackWithoutAPageTheFormsCountriesKeepTheirOwnTags() throws Exception {
        MainActivity activity = start();
        FragmentAboutUs daily = openDaily(activity, serve("<form class=\"tt_form\"><select>"
                + "<option value=\"<p>ca</p>\">Canada</option><option value=\"<p>br</p>\">Brazil</option>"
                + "<option value=\"<p>jp</p>\">Japan</option><option value=\"<p>es</p>\">Spain</option>"
                + "<option value=\"<p>all</p>\">All</option>"
                + "<option value=\"<p>paris</p><p>louvre</p>\">France</option></select></form>"));
        // Going forward and back rebuilds the screen's view, so a new fetch is queued, and here it
        // fails.
        daily.getView().findViewById(R.id.next).performClick();
        idle();
        activity.onBackPressed();
        idle();
        daily.address = NO_PAGE;
        finishTasks();
        // The first fetch's countries and tags come back even though the refetch fails; position 4
        // is France.
        assertEquals(List.of("Canada", "Brazil", "Japan", "Spain", "France", "Pakistan", "India", "Others"), spinnerNames(daily));
        daily.countries_spinner.setSelection(4);
        idle();
        assertEquals(List.of("#paris", "#louvre"), bubbles(daily));
    }

    @Test
    public void withoutAPageTheBuiltInCountriesShowAndNoBubbles() {
        MainActivity activity = start();
        FragmentAboutUs daily = openDaily(activity, NO_PAGE);
        // Without a page the fixed countries show but none has tags, so root stays empty and the
        // wait view stays visible.
        assertEquals(List.of("USA", "United Kingdom", "Germany", "Italy", "Australia", "Pakistan", "India", "Others"), spinnerNames(daily));
        daily.countries_spinner.setSelection(2);
        idle();
        assertEquals(0, daily.root.getChildCount());
        assertEquals(View.VISIBLE, daily.wait.getVisibility());
    }

    @Test
    public void onlyTodaysStoredEntryIsShownAndAFetchDoesNotReplaceIt() throws Exception {
        MainActivity activity = start();
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // An entry stored under another date is ignored.
        databaseHelper.Add_Daily_Tags("2001-01-01", "[]#yesterday");
        FragmentAboutUs offline = openDaily(activity, NO_PAGE);
        assertEquals(0, offline.root.getChildCount());

        // Storing today's entry before the screen is rebuilt makes its tags show instead of the
        // form's USA tags.
        databaseHelper.Add_Daily_Tags(today(), "[]#stored#tags");
        activity.onBackPressed();
        idle();
        FragmentAboutUs fetched = openDaily(activity, serve(FORM));
        assertEquals(List.of("#stored", "#tags"), bubbles(fetched));
        // With the stored entry in place, position 5 shows no bubbles at all.
        fetched.countries_spinner.setSelection(5);
        idle();
        assertEquals(0, fetched.root.getChildCount());
    }
}
