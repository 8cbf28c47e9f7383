/*
 * A form that saves a user-entered category and hashtag text to the local database through
 * DatabaseHelper. onCreateView looks up the two text fields and two buttons, records the current
 * date and pre-fills the hashtags field from the "hash" argument when there is one. Clear empties
 * the hashtags field, and Save checks both fields before inserting a row.
 */
package hashtags.tiktok.socaltags;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FragmentContactUs extends Fragment {
    EditText category;
    EditText hashtags;
    RelativeLayout save, clear;
    DatabaseHelper databaseHelper;
    String date;
    boolean check_visible = false;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle("Add Hashtags");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        if (!check_visible) {

            check_visible = false;
        }
        category = rootView.findViewById(R.id.cname);
        hashtags = rootView.findViewById(R.id.hashtags);
        save = rootView.findViewById(R.id.save);
        clear = rootView.findViewById(R.id.clear);
        // Formatted once per view as year-month-day in the default locale. Every save made from
        // this view uses that value, even if the screen stays open past midnight.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        databaseHelper = new DatabaseHelper(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            // getString returns null when the "hash" key is missing, and TextView.setText(null)
            // then shows an empty field.
            hashtags.setText(args.getString("hash"));
        }

        // Only the hashtags field is cleared and its hint reset; the category text is kept.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick Clear :  ");
                hashtags.setText("");
                hashtags.setHint("Enter Hashtags here...");

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category is checked first, so when both fields are empty only the category error
                // appears.
                if (category.getText().toString().isEmpty()) {
                    category.setError("Category Required");
                } else if (hashtags.getText().toString().isEmpty()) {
                    hashtags.setError("Hashtags Required");
                } else {
                    // Argument order is hashtags, category, date. Afterwards both fields are
                    // emptied, ready for the next entry.
                    databaseHelper.insertHashtag(hashtags.getText().toString(), category.getText().toString(), date);
                    Toast.makeText(getActivity(), "Hashtags saved successfully", Toast.LENGTH_LONG).show();
                    category.setText("");
                    hashtags.setText("");
                }
            }
        });
        return rootView;
    }
}
