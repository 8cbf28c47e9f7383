/*
 * Tests the screens that fetch hashtag pages and list each tag with its post count: search,
 * trending, convert and random. Each test points a screen's address fields at a page from serve()
 * or at NO_PAGE, runs the fetch with finishTasks(), and then checks the parsed rows, the requests
 * made, and the pick, copy, share and next actions. A failed fetch falls back to the built-in
 * list, which begins with BUILT_IN_START. Coming back to a screen resets its address fields.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, trending, convert and random tags with their counts. */
@RunWith(RobolectricTestRunner.class)
public class TagListsTest extends AppTestSupport {

    /**
     * Three pairs of tag and count, marked by the i-tag and i-total classes that the rows are read
     * from.
     */
    static final String TAGS = "<span class=\"i-tag\">#summer</span><span class=\"i-total\">1,000</span>"
            + "<span class=\"i-tag\">#beach</span><span class=\"i-total\">2,000</span>"
            + "<span class=\"i-tag\">#sun</span><span class=\"i-total\">3,000</span>";

    /**
     * The first two rows of the built-in list, in the form that rows() is compared in.
     */
    static final List<String> BUILT_IN_START = List.of("#music|17,568,727,607", "#love|184,677,101,823");

    private FragmentSearchHashtag search(MainActivity activity, String keyword) throws Exception {
        FragmentSearchHashtag search = open(activity, R.id.search);
        // The address is set before the click so the fetch goes to the served page; the keyword is
        // added after q=.
        search.address = serve(TAGS) + "search/?q=";
        search.search_value.setText(keyword);
        search.search_btn.performClick();
        finishTasks();
        return search;
    }

    @Test
    public void searchListsTagsWithCountsToPickCopyShareAndNext() throws Exception {
        MainActivity activity = start();
        FragmentSearchHashtag search = search(activity, "");
        // An empty keyword is refused with a toast, and copy with nothing picked puts an empty
        // string on the clipboard.
        assertEquals("Please enter keyword first", toast());
        search.copy.performClick();
        assertEquals("", clipboard());
        search = search(activity, "summer fun");
        // The space is sent as %20 and opt=top is appended, so summer fun gives
        // q=summer%20fun&opt=top.
        assertEquals(List.of("/search/?q=summer%20fun&opt=top"), requests);
        assertEquals(List.of("#summer|1,000", "#beach|2,000", "#sun|3,000"), rows(search.recyclerView));

        // Tapping row 2 picks #sun, and copy, share and next all carry it with a trailing space.
        tapRow(search.recyclerView, 2);
        search.copy.performClick();
        assertEquals("#sun ", clipboard());
        search.share.performClick();
        assertEquals("#sun ", started().getStringExtra(Intent.EXTRA_TEXT));
        search.next.performClick();
        idle();
        assertEquals("#sun ", ((EditText) shown(activity).getView().findViewById(R.id.hashtags)).getText().toString());
    }

    @Test
    public void searchPagingNeverGoesBelowPageOne() throws Exception {
        FragmentSearchHashtag search = search(start(), "sun");
        // At page 1, previous is refused with a toast.
        search.previous_page.performClick();
        assertEquals("No previous hashtag found", toast());
        search.next_page.performClick();
        finishTasks();
        search.previous_page.performClick();
        finishTasks();
        search.previous_page.performClick();
        // Next asks for sp=2 and previous for sp=1, while a second previous at page 1 sends
        // nothing, which leaves three requests and page 1.
        assertEquals(List.of("/search/?q=sun&opt=top", "/search/?q=sun&opt=top&sp=2", "/search/?q=sun&opt=top&sp=1"), requests);
        assertEquals(1, search.page);

        // An address that yields no page makes the next fetch fail, which shows the
        // weak-connection toast and the built-in list.
        search.address = NO_PAGE;
        search.next_page.performClick();
        finishTasks();
        assertEquals("Your internet connection is too weak", toast());
        assertEquals(BUILT_IN_START, rows(search.recyclerView).subList(0, 2));
    }

    @Test
    public void trendingJoinsTwoSourcesSkippingTagsAlreadyListed() throws Exception {
        MainActivity activity = start();
        FragmentTopHashtag trending = open(activity, R.id.tophashtag);
        // The second source is a table whose data rows give the tag in the second cell and the
        // count in the fifth, after a header row.
        trending.address = serve(TAGS + "<div class=\"table-responsive\"><table><tr><th>#</th><th>Tag</th></tr>"
                + "<tr><td>1</td><td>#beach</td><td></td><td></td><td>9</td></tr>"
                + "<tr><td>2</td><td>#party</td><td></td><td></td><td>4,000</td></tr></table></div>");
        // address1 is a path under the same served base.
        trending.address1 = trending.address + "trending/";
        finishTasks();
        // #beach is already listed from the first source, so its table count of 9 is skipped and
        // it keeps 2,000. #party is new and is appended with 4,000.
        assertEquals(List.of("#summer|1,000", "#beach|2,000", "#sun|3,000", "#party|4,000"), rows(trending.recyclerView));
        tapRow(trending.recyclerView, 3);
        trending.copy.performClick();
        assertEquals("#party ", clipboard());

        trending.next.performClick();
        idle();
        // Back returns to trending, and its next fetch, with both addresses unreachable, shows the
        // built-in list.
        activity.onBackPressed();
        idle();
        trending.address = NO_PAGE;
        trending.address1 = NO_PAGE;
        finishTasks();
        assertEquals(BUILT_IN_START, rows(trending.recyclerView).subList(0, 2));
    }

    @Test
    public void trendingWithoutPagesShowsTheBuiltInList() {
        FragmentTopHashtag trending = open(start(), R.id.tophashtag);
        trending.address = NO_PAGE;
        trending.address1 = NO_PAGE;
        finishTasks();
        assertEquals(BUILT_IN_START, rows(trending.recyclerView).subList(0, 2));
        trending.copy.performClick();
        // Copy with nothing picked takes every built-in tag, each followed by a space.
        assertTrue(clipboard().startsWith("#music #love #fashion "));
        assertEquals("Hashtags copied", toast());
    }

    @Test
    public void convertKeepsOneTagPerWord() throws Exception {
        MainActivity activity = start();
        FragmentConvertAnanlysis convert = open(activity, R.id.analysis);
        convert.share.performClick();
        // Share with nothing found sends an empty text.
        assertEquals("", started().getStringExtra(Intent.EXTRA_TEXT));
        convert.search_btn.performClick();
        assertEquals("Please enter keyword first", toast());
        String address = serve(TAGS) + "search/?q=";
        convert.address = address;
        convert.search_value.setText("summer beach");
        convert.search_btn.performClick();
        finishTasks();
        // Of the three served tags, only those matching a typed word are kept: summer beach keeps
        // #summer and #beach and drops #sun.
        assertEquals(List.of("#summer|1,000", "#beach|2,000"), rows(convert.recyclerView));

        tapRow(convert.recyclerView, 0);
        convert.share.performClick();
        assertEquals("#summer ", started().getStringExtra(Intent.EXTRA_TEXT));
        convert.next.performClick();
        idle();
        assertTrue(shown(activity) instanceof FragmentContactUs);
        activity.onBackPressed();
        idle();
        // Coming back from the add form resets the address, so it no longer points at the served
        // page.
        assertFalse(convert.address.startsWith(address));
    }

    @Test
    public void convertSendsTheKeywordEncodedAndAFailedSearchShowsTheBuiltInList() throws Exception {
        FragmentConvertAnanlysis convert = open(start(), R.id.analysis);
        convert.address = serve(TAGS) + "search/?q=";
        convert.search_value.setText("#summer & fun");
        convert.search_btn.performClick();
        finishTasks();
        // The keyword is percent-encoded before sending: # becomes %23, & becomes %26 and each
        // space becomes %20.
        assertEquals(List.of("/search/?q=%23summer%20%26%20fun&opt=top"), requests);

        convert.address = NO_PAGE;
        convert.search_btn.performClick();
        finishTasks();
        assertEquals("Your internet connection is too weak", toast());
        assertEquals(BUILT_IN_START, rows(convert.recyclerView).subList(0, 2));
    }

    @Test
    public void randomTagsArePickedFromTheList() throws Exception {
        MainActivity activity = start();
        FragmentRandomHashtag random = open(activity, R.id.random);
        String address = serve(TAGS) + "random/";
        random.address = address;
        finishTasks();
        // The fetch appends 3 to the address.
        assertEquals(List.of("/random/3"), requests);
        assertEquals(List.of("#summer|1,000", "#beach|2,000", "#sun|3,000"), rows(random.recyclerView));
        tapRow(random.recyclerView, 1);
        tapRow(random.recyclerView, 0);
        random.copy.performClick();
        // Picks are copied in tap order, not list order, so row 1 and then row 0 gives #beach
        // #summer.
        assertEquals("#beach #summer ", clipboard());
        assertEquals("Selected hashtags copied", toast());

        random.next.performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertFalse(random.address.startsWith(address));
    }

    @Test
    public void randomWithoutAPageShowsTheBuiltInList() {
        FragmentRandomHashtag random = open(start(), R.id.random);
        random.address = NO_PAGE;
        finishTasks();
        assertEquals(BUILT_IN_START, rows(random.recyclerView).subList(0, 2));
    }
}
