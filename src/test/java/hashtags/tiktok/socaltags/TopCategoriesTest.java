/*
 * Checks the top-categories list, the ActivityBestcategories screen that a category opens, and the
 * posting-times screen. When its page can't be loaded, the list falls back to eleven built-in
 * categories. A row tap passes the category's name and tags to the new activity as intent extras,
 * so the test builds that activity from the recorded intent.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The top categories with their chips, and the posting times. */
@RunWith(RobolectricTestRunner.class)
public class TopCategoriesTest extends AppTestSupport {

    @Test
    public void aCategoryOpensItsChipsToPickCopyShareAndClose() {
        FragmentBestCategories categories = open(start(), R.id.bestcate);
        categories.address = NO_PAGE;
        finishTasks();
        // With no page, the built-in list of eleven categories is shown.
        assertEquals(11, rows(categories.recyclerView).size());
        categories.recyclerView.getLayoutManager().findViewByPosition(3).performClick();
        Intent intent = started();
        assertEquals(ActivityBestcategories.class.getName(), intent.getComponent().getClassName());
        assertEquals("Hashtags for Funny Content", intent.getStringExtra("name"));
        // The tags extra is the list's own entry for the tapped row.
        assertEquals(categories.tags_values.get(3), intent.getStringExtra("tags"));

        // Robolectric only records a started intent and does not launch it, so the activity is
        // built from that intent by hand.
        ActivityBestcategories category = Robolectric.buildActivity(ActivityBestcategories.class, intent).setup().get();
        assertEquals("Hashtags for Funny Content", ((TextView) category.findViewById(R.id.name)).getText().toString());
        TextView chip = (TextView) ((LinearLayout) category.root.getChildAt(0)).getChildAt(0);
        chip.performClick();
        category.findViewById(R.id.buttonCopyContent).performClick();
        assertEquals(chip.getText() + " ", clipboard());
        category.findViewById(R.id.buttonShareContent).performClick();
        assertEquals(chip.getText() + " ", started().getStringExtra(Intent.EXTRA_TEXT));
        category.findViewById(R.id.backpress).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void postingTimesShow() {
        FragmentPostTime postTime = open(start(), R.id.posttime);
        assertTrue(texts(postTime.getView()).contains("Monday: 6 AM, 10 AM, 10 PM"));
    }
}
