/*
 * Checks the bios screen, FragmentBios, and the songs screen, FragmentPrivacyPolicy, against a
 * served page and against a failed fetch. It also checks that a screen rebuilt from the back stack
 * fetches again instead of keeping its old rows.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bio lines and trending song titles, fetched or built in. */
@RunWith(RobolectricTestRunner.class)
public class BiosAndSongsTest extends AppTestSupport {

    @Test
    public void fetchedBiosAreListedWithCopy() throws Exception {
        MainActivity activity = start();
        FragmentBios bios = open(activity, R.id.bios);
        // Only blockquote texts become rows; the paragraph between them is dropped.
        bios.address = serve("<blockquote>Living my best life</blockquote><p>not a bio</p><blockquote>Coffee first</blockquote>");
        finishTasks();
        assertEquals(List.of("Living my best life|Copy|Share", "Coffee first|Copy|Share"), rows(bios.recyclerView));
        // The copy button of row 1 puts that row's text on the clipboard, not the first row's.
        bios.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.copy).performClick();
        assertEquals("Coffee first", clipboard());
        assertEquals("Hashtag copied", toast());
    }

    @Test
    public void withoutAPageTheTwoBuiltInBiosShow() {
        FragmentBios bios = open(start(), R.id.bios);
        bios.address = NO_PAGE;
        finishTasks();
        assertEquals(List.of("Doing it for the hearts|Copy|Share", "Wow, look at all those #views|Copy|Share"), rows(bios.recyclerView));
    }

    @Test
    public void fetchedSongsAreListedWithoutTheLastEntry() throws Exception {
        FragmentPrivacyPolicy songs = open(start(), R.id.trendingsongs);
        // Three list items give two rows: the last item of the list is left out.
        songs.address = serve("<div class=\"toc\"><div class=\"toc_list\"><ul><li>Song A</li><li>Song B</li><li>Conclusion</li></ul></div></div>");
        finishTasks();
        assertEquals(List.of("Song A", "Song B"), rows(songs.recyclerView));
    }

    @Test
    public void withoutAPageTheTwoBuiltInSongsShow() {
        FragmentPrivacyPolicy songs = open(start(), R.id.trendingsongs);
        songs.address = NO_PAGE;
        finishTasks();
        assertEquals(List.of("My Type By Saweetie", "I'M JUST A Kid By Simple Plan"), rows(songs.recyclerView));
    }

    @Test
    public void aRefetchThatFailsShowsTheBuiltInLinesNotTheEarlierPage() throws Exception {
        MainActivity activity = start();
        FragmentBios bios = open(activity, R.id.bios);
        bios.address = serve("<blockquote>Coffee first</blockquote>");
        finishTasks();
        FragmentPrivacyPolicy songs = open(activity, R.id.trendingsongs);
        songs.address = serve("<div class=\"toc\"><div class=\"toc_list\"><ul><li>Song A</li><li>Song B</li></ul></div></div>");
        finishTasks();
        // Leaving for another screen and coming back rebuilds the songs screen's view, which
        // queues a new fetch; that fetch runs only in finishTasks, after the address has been
        // changed.
        open(activity, R.id.posttime);
        activity.onBackPressed();
        idle();
        songs.address = NO_PAGE;
        finishTasks();
        // The failed refetch shows the built-in titles, not Song A and Song B from the first
        // fetch.
        assertEquals(List.of("My Type By Saweetie", "I'M JUST A Kid By Simple Plan"), rows(songs.recyclerView));
        // A second back reaches the bios screen, which falls back to its built-in lines the same
        // way.
        activity.onBackPressed();
        idle();
        bios.address = NO_PAGE;
        finishTasks();
        assertEquals(List.of("Doing it for the hearts|Copy|Share", "Wow, look at all those #views|Copy|Share"), rows(bios.recyclerView));
    }
}
