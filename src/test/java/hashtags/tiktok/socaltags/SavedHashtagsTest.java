/*
 * Drives FragmentContactUs, the add form that saves a category with its hashtags to
 * DatabaseHelper, and FragmentSavedHasgtags, the saved list that shows those rows. The save helper
 * fills both fields and taps save. The second test reads the rows back through the list screen
 * rather than through the database.
 */
package hashtags.tiktok.socaltags;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add form, and the saved rows it lists. */
@RunWith(RobolectricTestRunner.class)
public class SavedHashtagsTest extends AppTestSupport {

    private static void save(FragmentContactUs add, String category, String hashtags) {
        add.category.setText(category);
        add.hashtags.setText(hashtags);
        add.save.performClick();
    }

    @Test
    public void emptyFieldsAreRefusedOneAtATime() {
        FragmentContactUs add = open(start(), androidx.appcompat.R.id.add);
        // With both fields empty only the category error is set, so one missing field is reported
        // at a time, and nothing reaches the database.
        save(add, "", "");
        assertEquals("Category Required", add.category.getError().toString());
        assertEquals(null, add.hashtags.getError());
        save(add, "Travel", "");
        assertEquals("Hashtags Required", add.hashtags.getError().toString());
        assertEquals(List.of(), new DatabaseHelper(add.getActivity()).getAllSavedHashtag());
    }

    @Test
    public void savedRowsAreListedWithTheirCategoryToCopyAndShare() {
        MainActivity activity = start();
        FragmentContactUs add = open(activity, androidx.appcompat.R.id.add);
        save(add, "Travel", "#beach #sun");
        assertEquals("Hashtags saved successfully", toast());
        // A successful save clears both fields for the next entry.
        assertEquals("", add.category.getText().toString());
        assertEquals("", add.hashtags.getText().toString());
        save(add, "Food", "#pizza");
        add.hashtags.setText("#typed");
        // Clear empties the hashtags field.
        add.clear.performClick();
        assertEquals("", add.hashtags.getText().toString());

        FragmentSavedHasgtags saved = open(activity, R.id.view);
        // Rows come in save order, each showing its category, its tags and the Copy and Share
        // labels. Sharing row 1 sends its tags with no trailing space.
        assertEquals(List.of("Travel|#beach #sun|Copy|Share", "Food|#pizza|Copy|Share"), rows(saved.recyclerViewAllHashtags));
        saved.recyclerViewAllHashtags.getLayoutManager().findViewByPosition(1).findViewById(R.id.share).performClick();
        assertEquals("#pizza", started().getStringExtra(Intent.EXTRA_TEXT));
    }
}
