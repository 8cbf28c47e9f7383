/*
 * Checks the home list of categories and FragmentContent, which lays out a category's tags as
 * tappable chips. FragmentContent collects picks in a horizontal strip and can copy them, share
 * them or hand them to the add form. Glide is set up before each test to read only from its cache,
 * so thumbnails never reach the network, and it is torn down after each test. The helpers open a
 * category by clicking its home row and reach a chip by its row and index in the content's root
 * layout.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.RequestOptions;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's categories and a category's chips. */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoriesTest extends AppTestSupport {

    @Before
    public void noImageDownloads() {
        // With onlyRetrieveFromCache set, an image missing from the cache is not downloaded, which
        // keeps the tests offline.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setDefaultRequestOptions(new RequestOptions().onlyRetrieveFromCache(true)));
    }

    @After
    public void resetImages() {
        // Tearing down undoes init, so the next test's init starts a fresh Glide.
        Glide.tearDown();
    }

    private static FragmentContent openCategory(MainActivity activity, int position) {
        ListView list = ((FragmentAllHashtags) shown(activity)).getListView();
        // getChildAt takes a visible index, which matches the adapter position only while the list
        // is scrolled to the top, as it is right after start.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
        return (FragmentContent) shown(activity);
    }

    private static TextView chip(FragmentContent content, int row, int index) {
        // Each child of root is one row of chips, so the casts fail if the layout changes shape.
        return (TextView) ((LinearLayout) content.root.getChildAt(row)).getChildAt(index);
    }

    @Test
    public void categoryChipsPickCopyShareNextAndHome() {
        MainActivity activity = start();
        FragmentAllHashtags home = (FragmentAllHashtags) shown(activity);
        assertEquals(6, home.getListView().getCount());
        // Row 3 of the six is the Food category; its arguments carry the tag string, the title and
        // a placeholder thumbnail.
        FragmentContent content = openCategory(activity, 3);
        Bundle args = content.getArguments();
        assertEquals("Food", args.getString("CONTENT_CATEGORY"));
        assertTrue(args.getString("HASHTAGSTOSHOW").startsWith("#food #foodie"));
        assertEquals(R.drawable.progress_animation, args.getInt("THUMBNAIL_CONTENT"));

        TextView picked = chip(content, 0, 0);
        // A second tap on a picked chip is refused with a toast and adds nothing, so the strip
        // keeps one item.
        picked.performClick();
        picked.performClick();
        assertEquals("Hashtag already selected", toast());
        assertEquals(1, content.horizontal_recycle.getAdapter().getItemCount());
        // Advancing the looper 100 ms lets the strip lay out, so its first item has a real height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(content.horizontal_recycle.getChildAt(0).getHeight() > 0);
        content.getView().findViewById(R.id.buttonCopyContent).performClick();
        // Each pick is followed by a space, so one pick copies as its text plus one space.
        assertEquals(picked.getText() + " ", clipboard());
        assertEquals("Selected hashtags copied", toast());
        content.getView().findViewById(R.id.buttonShareContent).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(picked.getText() + " ", share.getStringExtra(Intent.EXTRA_TEXT));

        // Next opens the add form with the picks already in its hashtags field. Back then returns
        // to the category, whose home button leads back to the list.
        content.getView().findViewById(R.id.next).performClick();
        idle();
        FragmentContactUs add = (FragmentContactUs) shown(activity);
        assertEquals(picked.getText() + " ", ((EditText) add.getView().findViewById(R.id.hashtags)).getText().toString());
        activity.onBackPressed();
        idle();
        shown(activity).getView().findViewById(R.id.buttonHomeContent).performClick();
        idle();
        assertTrue(shown(activity) instanceof FragmentAllHashtags);
    }

    @Test
    public void chipsComeInRowsOfThreeThenTwoWithoutPiecesShorterThanThree() {
        MainActivity activity = start();
        Bundle args = new Bundle();
        // Of these eight words, #a and #b are under three characters and are dropped, which leaves
        // six chips.
        args.putString("HASHTAGSTOSHOW", "#a #b #travel #food #fun #gym #sun #sea");
        args.putString("CONTENT_CATEGORY", "Mixed");
        FragmentContent content = new FragmentContent();
        content.setArguments(args);
        // commitNow builds the fragment's view at once, so root is filled before the asserts.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, content).commitNow();

        assertEquals(3, content.root.getChildCount());
        // Six chips fill a row of 3 and a row of 2, and the sixth starts a new row of 1.
        int[] perRow = {3, 2, 1};
        StringBuilder all = new StringBuilder();
        for (int row = 0; row < perRow.length; row++) {
            LinearLayout rowLayout = (LinearLayout) content.root.getChildAt(row);
            assertEquals(perRow[row], rowLayout.getChildCount());
            for (int i = 0; i < rowLayout.getChildCount(); i++) {
                // Texts are trimmed and followed by a comma, so a tag below is matched whole; the
                // comma keeps #sun from matching a longer tag that starts with it.
                all.append(((TextView) rowLayout.getChildAt(i)).getText().toString().trim()).append(',');
            }
        }
        // Only membership is checked, not which row holds which tag.
        for (String tag : new String[]{"#travel,", "#food,", "#fun,", "#gym,", "#sun,", "#sea,"}) {
            assertTrue(all.toString(), all.toString().contains(tag));
        }
    }

    @Test
    public void removingAPickEmptiesTheStripAndCopyThenTakesAllTags() {
        MainActivity activity = start();
        FragmentContent content = openCategory(activity, 0);
        // Picks the first chip of the second row in the first category.
        chip(content, 1, 0).performClick();
        RecyclerView strip = content.horizontal_recycle;
        // The strip must be laid out before findViewByPosition can return its item.
        layOut(strip);
        strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.remove).performClick();
        assertEquals(0, strip.getAdapter().getItemCount());

        // With no picks left, copy takes the category's whole tag string and shows a different
        // toast than it does for a selection.
        content.getView().findViewById(R.id.buttonCopyContent).performClick();
        assertEquals(content.getArguments().getString("HASHTAGSTOSHOW"), clipboard());
        assertEquals("Hashtags copied", toast());
    }
}
