/*
 * Shows daily hashtag bubbles for each country. On view creation it builds a page address,
 * downloads the page on a background task, reads the country names and one hashtag string per
 * country, then fills the spinner and calls Data. Data wires the copy, share and next buttons and
 * stores the hashtag strings once per date in DatabaseHelper, joined with ",,,". The bubbles for
 * the spinner's position are then drawn from that stored entry. Tapping a bubble adds it to
 * selected_hash_tags, which a horizontal list shows; the buttons act on that selection, or on the
 * current country's whole string when nothing is selected.
 */
package hashtags.tiktok.socaltags;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentAboutUs extends Fragment {

    private ImageView buttonCopyContent,buttonShareContent;
    private Animation animationBubble;
    private ImageView next;
    TextView textView;
    ArrayList<String> hashtagsSeparatedList;
    LinearLayout root;
    RecyclerView horizontal_recycle;
    TextView hinttext;
    /**
     * Lives on the fragment instance, so it outlasts a re-created view; Data shows it again in the
     * horizontal list when it is non-empty.
     */
    ArrayList<String> selected_hash_tags=new ArrayList<>();
    boolean check_visible=false;
    TextView wait;
    ArrayList<String> post_time_arr;
    ArrayList<String> tags_arr;
    /**
     * Spinner labels: names read from the page, completed in onPostExecute with a fixed index
     * removed and extra names appended.
     */
    ArrayList<String> countries_arr;
    Spinner countries_spinner;
    /**
     * One string per page option, in option order, each a "[]" prefix followed by "#"-separated
     * tags. The entry for the chosen spinner position is the one shown.
     */
    ArrayList<String> all_tags;
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the title is set again when returning from the back stack.
        getActivity().setTitle("Daily Hashtags");
    }
    View view_copy;
    Document doc=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so onPostExecute can hand the inflated view to Data after the download.
        view_copy = inflater.inflate(R.layout.fragment_about_us, container, false);

        if (check_visible==false)
        {
            check_visible=true;
        }
        // the view may be created again for the same instance, so start the address from scratch
        uuli.clear();
        address="";
        uuli.add("z1");
        uuli.add("h");
        uuli.add("z1");
        uuli.add("t");
        uuli.add("z1");
        uuli.add("t");
        uuli.add("z1");
        uuli.add("p");
        uuli.add("z1");
        uuli.add("s");
        uuli.add("z1");
        uuli.add(":");
        uuli.add("z1");
        uuli.add("//");
        uuli.add("z1");
        uuli.add("influencermarketinghub");
        uuli.add("z1");
        uuli.add(".");
        uuli.add("z1");
        uuli.add("com");
        uuli.add("z1");
        uuli.add("/");
        uuli.add("z1");
        uuli.add("top-tiktok-hashtags");
        uuli.add("z1");
        uuli.add("/");
        // "z1" entries are fillers between the address parts
        for (int i=0;i<uuli.size();i++)
        {
            // Only the non-filler parts are concatenated, in list order, to form the page address.
            if (!uuli.get(i).equals("z1"))
            {
                address=address+uuli.get(i);
            }
        }

        countries_spinner=view_copy.findViewById(R.id.countries);
        countries_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A spinner reports its first selection when its adapter is set, and Data already
                // draws the bubbles then, so that first call is skipped. Later choices redraw when,
                // as in Data, today has an entry.
                if (spinner_selected && databaseHelper.Note_Added(date)) {


                    // Old rows are removed first, because the bubble drawer only appends rows to
                    // root.
                    root.removeAllViews();
                    Show_Bubbles_tags_Offline_countries();


                }
                // Set after the check, so only the first callback is skipped.
                spinner_selected=true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fresh lists for each created view, so a second download does not append to the earlier
        // results.
        tags_arr=new ArrayList<>();
        post_time_arr=new ArrayList<>();
        countries_arr=new ArrayList<>();
        all_tags=new ArrayList<>();





        // Started with no parameters, so inside the task params is empty and
        // Arrays.toString(params) yields "[]". The handle is kept so onDestroyView can cancel it.
        getTopHashtag1 = new GetTopHashtag1().execute();










        return view_copy;
    }

    /**
     * Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so Data never runs
     * against a view that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fetch belongs to this view, and onCreateView starts it again.
        getTopHashtag1.cancel(true);
    }

    private class GetTopHashtag1 extends AsyncTask<String, String, String> {


        @Override
        public String doInBackground(String... params) {
            try {

                try {

                    // An IOException is only logged. doc then keeps its earlier value, which is
                    // null on the first run, so the next line throws into the outer catch and the
                    // lists stay empty.
                    doc = Jsoup.connect(address).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Matches only elements whose class attribute is exactly "tt_form"; each option in
                // a select there becomes one country name, in page order.
                Elements elements = doc.getElementsByAttributeValue("class", "tt_form");
                Elements row = elements.select("select > option");

                for (Element el:row)
                {
                    countries_arr.add(el.text());
                }


                // Selecting "option" from the option elements returns those same elements as a new
                // list, so removing from row1 leaves row untouched.
                Elements row1 = row.select("option");

                try {
                    // The fifth option (index 4) is dropped here, and onPostExecute drops index 4
                    // from countries_arr too, keeping the names and tag strings aligned. With
                    // fewer than five options the removal throws and is ignored.
                    row1.remove(4);
                }
                catch (Exception e)
                {

                }

                for (Element el:row1)
                {

                    // Each text between <p> and </p> in the option's HTML is one tag. If an option
                    // has none, commons-lang returns null, tags.length throws, and the outer catch
                    // stops parsing, keeping the strings added so far.
                    String[] tags = org.apache.commons.lang3.StringUtils.substringsBetween(el.toString(), "<p>", "</p>");
                    String hash_string="";

                    // Example: with no params and the tags "fyp" and "viral", the string becomes
                    // "[]#fyp#viral". This is why the offline drawer skips the first "#" piece.
                    hash_string=   Arrays.toString(params);
                    for (int i=0;i<tags.length;i++) {

                        hash_string=hash_string + "#"+tags[i];
                    }
                    all_tags.add(hash_string);
                }



            } catch (Exception e) {

            }
            return Arrays.toString(params);
        }
        @Override
        public void onPostExecute(String result) {
            try {
                // Mirrors the row1 removal; it is ignored when there are fewer than five names.
                countries_arr.remove(4);
            }
            catch (Exception e)
            {

            }
            // When the page gave no names, five defaults are used instead. all_tags is then empty,
            // so nothing new is stored, and bubbles appear only if today already has a stored
            // entry.
            if (countries_arr.size()<=0)
            {
                countries_arr.add("USA");
                countries_arr.add("United Kingdom");
                countries_arr.add("Germany");
                countries_arr.add("Italy");
                countries_arr.add("Australia");

            }
            // Appended after the page's names. When those names are present, these three sit past
            // the last stored segment, so selecting them shows no bubbles.
            countries_arr.add("Pakistan");

            countries_arr.add("India");
            countries_arr.add("Others");

            ArrayAdapter<String> adapter =new ArrayAdapter<>(getActivity(),android.R.layout.simple_list_item_1,countries_arr);

            // Setting the adapter makes the spinner report its first selection, which the
            // spinner_selected check skips.
            countries_spinner.setAdapter(adapter);
            // Runs only after the spinner has items, because the bubble drawer reads the selected
            // position.
            Data(view_copy);

        }
    }
    DatabaseHelper databaseHelper;
    AsyncTask<String, String, String> getTopHashtag1;
    ArrayList<String> uuli=new ArrayList<>();
    String address="";
    /**
     * Today as yyyy-MM-dd in the default locale; it is the key for the stored tags.
     */
    String date;
    public void CopyText(String text)
    {

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the clipboard as plain text under the label "label".
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Stays false until the spinner's first selection callback has run.
     */
    boolean spinner_selected=false;
    /**
     * Runs after the download finishes: it looks up the views, shows the kept selection, wires the
     * buttons, then stores and draws today's tags.
     */
    public void Data(View view_)
    {


        animationBubble = AnimationUtils.loadAnimation(getContext(), R.anim.bubble_animation);

        // Created here, so the spinner listener can use databaseHelper only after Data has run
        // once.
        databaseHelper=new DatabaseHelper(getActivity());
        next=view_.findViewById(R.id.next);
        // Tags are stored per day. A later download on the same date is not saved, and the first
        // saved entry keeps being shown.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        buttonCopyContent=view_.findViewById(R.id.buttonCopyContent);
        buttonShareContent=view_.findViewById(R.id.buttonShareContent);
        hinttext=view_.findViewById(R.id.hinttext);
        textView = view_.findViewById(R.id.textViewContentHashtags);
        hashtagsSeparatedList =new ArrayList<>();
        root=view_.findViewById(R.id.rootroot);
        horizontal_recycle=view_.findViewById(R.id.wallet);
        wait=view_.findViewById(R.id.wait);
        // Made visible here and hidden by the bubble drawer.
        wait.setVisibility(View.VISIBLE);

        if (selected_hash_tags.size()>0)
        {
            horizontal_recycle.setVisibility(View.VISIBLE);
            hinttext.setVisibility(View.GONE);


            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            // The remove callback does nothing; the adapter itself removes the entry from
            // selected_hash_tags, the very list it was given.
            CustomAdapterHorizontal customAdapterHorizontal=new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                @Override
                public void onClickAtOKButton(int position) {


                }
            });
            horizontal_recycle.setLayoutManager(horizontalLayoutManager);
            horizontal_recycle.setAdapter(customAdapterHorizontal);
            horizontal_recycle.smoothScrollToPosition((customAdapterHorizontal.getItemCount())+1);
        }


        else {
            hinttext.setVisibility(View.VISIBLE);
            horizontal_recycle.setVisibility(View.GONE);

        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // With nothing selected, the whole string for the current country is passed on,
                // including its "[]" prefix. country_tags is null until bubbles have been drawn
                // once.
                if (selected_hash_tags.size()<=0) {
                    bundle.putString("hash",country_tags);
                }
                else
                {
                    String hash_string="";
                    for (int i=0;i<selected_hash_tags.size();i++) {
                        // Each selected tag is followed by a space, e.g. "#fyp #viral ".
                        hash_string =hash_string+selected_hash_tags.get(i) + " ";
                    }


                    bundle.putString("hash",hash_string);

                }


                Fragment fragmentLatestHashtagsList;

                // The next fragment receives the text under the key "hash". The back stack entry
                // lets back return to this screen.
                fragmentLatestHashtagsList = new FragmentContactUs();
                fragmentLatestHashtagsList.setArguments(bundle);

                getActivity().getSupportFragmentManager()

                        .beginTransaction()
                        .replace(R.id.container_framelayout, fragmentLatestHashtagsList)
                        .addToBackStack(null)

                        .commit();

            }
        });



        buttonShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same choice of text as the next button: the current country's string, or the
                // selected tags joined with spaces.
                if (selected_hash_tags.size()<=0) {
                    buttonShareContent.startAnimation(animationBubble);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, country_tags);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
                else
                {
                    String hash_string="";
                    for (int i=0;i<selected_hash_tags.size();i++) {
                        hash_string = hash_string+selected_hash_tags.get(i) + " ";
                    }

                    buttonShareContent.startAnimation(animationBubble);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, hash_string);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);

                }
            }
        });
        buttonCopyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the same text the share button would send; the toast says which kind was
                // copied.
                if (selected_hash_tags.size()<=0) {
                    buttonCopyContent.startAnimation(animationBubble);
                    CopyText(country_tags);
                    Toast.makeText(getContext(), R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    String hash_string="";
                    for (int i=0;i<selected_hash_tags.size();i++) {
                        hash_string = hash_string+selected_hash_tags.get(i) + " ";
                    }

                    buttonCopyContent.startAnimation(animationBubble);
                    CopyText(hash_string);
                    Toast.makeText(getContext(), "Selected hashtags copied", Toast.LENGTH_SHORT).show();

                }
            }
        });



        // Saved only when this download produced tags and today has no entry yet. The entry is
        // all_tags joined with ",,,", e.g. "[]#a#b,,,[]#c".
        if (all_tags.size() > 0 && !databaseHelper.Note_Added(date))
        {
            databaseHelper.Add_Daily_Tags(date, TextUtils.join(",,,", all_tags));
        }
        // Draws whenever today has an entry, whether it was saved just now or by an earlier run on
        // the same date.
        if (databaseHelper.Note_Added(date)==true)
        {

            Show_Bubbles_tags_Offline_countries();
        }
    }
    /**
     * Tag string of the country drawn last; next, share and copy read it when nothing is selected.
     */
    String country_tags;
    /**
     * Draws bubbles for the spinner's current country from today's stored entry. It splits the
     * entry back into per-country segments, then splits the chosen segment on "#", skipping the
     * first piece and any repeats.
     */
    public void Show_Bubbles_tags_Offline_countries()
    {
        wait.setVisibility(View.GONE);
        hashtagsSeparatedList =new ArrayList<>();
        String storedTags = databaseHelper.Get_Daily_Tags(date);
        String[] segments = storedTags.split(",,,");
        // The stored order matches the spinner order; a name with no stored segment shows no tags.
        int position = countries_spinner.getSelectedItemPosition();
        country_tags = position < segments.length ? segments[position] : "";

        // Example: "[]#fyp#viral#fyp" splits into "[]", "fyp", "viral", "fyp". Index 0 is skipped
        // and the second "fyp" is dropped, leaving fyp and viral.
        String[] pieces = country_tags.split("#");




        for (int i1=0;i1<pieces.length;i1++)
        {
            if (i1==0)
            {
                continue;
            }
            else {
                if (pieces[i1].isEmpty() || hashtagsSeparatedList.contains(pieces[i1])) {

                } else {
                    hashtagsSeparatedList.add(pieces[i1]);
                }
            }


        }



        // An array, so each click listener can reach its own view by index.
        final TextView[] myTextViews = new TextView[hashtagsSeparatedList.size()];

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        // rows alternate between three and two hashtags
        int rowSize=3;
        // Number of bubbles in the row being filled; it resets to 0 whenever a row is attached.
        int counter=0;
        LinearLayout ll=new LinearLayout(getActivity());
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout. HORIZONTAL);
        ll.setGravity(Gravity.CENTER);
        ((LinearLayout.LayoutParams) ll.getLayoutParams()).setMargins(10, 5, 10, 10);


        for (int i = 0; i < hashtagsSeparatedList.size(); i++)
        {
            counter=counter+1;



            myTextViews[i] = new TextView(getActivity());
            myTextViews[i].setMaxLines(1);
            myTextViews[i].setLayoutParams(layoutParams);
            // The "#" removed by the split is put back for display, so selections are stored with
            // it.
            myTextViews[i].setText("#"+hashtagsSeparatedList.get(i));


            myTextViews[i].setBackgroundResource(R.drawable.textviewbg);



            ((LinearLayout.LayoutParams) myTextViews[i].getLayoutParams()).setMargins(10, 0, 0,0);
            myTextViews[i].setGravity(Gravity.CENTER);


            ll.addView(myTextViews[i]);


            // Copied into a final local so the listener keeps this bubble's index.
            final int finalI = i;
            myTextViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    hinttext.setVisibility(View.GONE);
                    horizontal_recycle.setVisibility(View.VISIBLE);

                    // Compares the displayed text, "#" included, so tapping the same bubble twice
                    // shows the toast instead of adding a duplicate.
                    if (selected_hash_tags.contains(myTextViews[finalI].getText().toString())==false) {
                        selected_hash_tags.add(myTextViews[finalI].getText().toString());
                        // A new adapter is built over the same list on each addition, and its
                        // remove icon edits selected_hash_tags directly.
                        CustomAdapterHorizontal customAdapterHorizontal=new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                            @Override
                            public void onClickAtOKButton(int position) {

                            }
                        });
                        horizontal_recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        horizontal_recycle.setAdapter(customAdapterHorizontal);
                        horizontal_recycle.smoothScrollToPosition((customAdapterHorizontal.getItemCount())+1);
                    }
                    else
                    {
                        Toast.makeText(getActivity(),"Hashtag already selected",Toast.LENGTH_LONG).show();
                    }
                }
            });





            // A row is attached to root when it reaches the current size, and then the size
            // switches between 3 and 2.
            if (counter==rowSize)
            {
                // Example with 7 tags: a row of 3 is attached at the third tag, then a row of 2,
                // and the last 2 stay in a partial row that is attached after the loop.
                if (counter==3)
                {
                    rowSize=2;
                }
                else {
                    rowSize=3;
                }
                counter=0;
                root.addView(ll);
                // Rows after the first get a top margin of 10 instead of 5.
                ll=new LinearLayout(getActivity());
                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setOrientation(LinearLayout. HORIZONTAL);
                ((LinearLayout.LayoutParams) ll.getLayoutParams()).setMargins(10, 10, 10, 10);
                ll.setGravity(Gravity.CENTER);

            }

        }
        // The last row may be a partial one.
        if (counter > 0) {
            root.addView(ll);
        }
    }
    /**
     * Draws bubbles from all_tags in memory instead of the database. Unlike the offline drawer, it
     * keeps every non-blank piece, the first one included, and does not drop repeats.
     */
    private void Show_Bubbles_tags()
    {
        hashtagsSeparatedList =new ArrayList<>();
        // The position must be below all_tags.size(); the three names appended after the page's
        // names have no entry in all_tags.
        String countryTags = all_tags.get(countries_spinner.getSelectedItemPosition());
        String[] pieces = countryTags.split("#");



    for (int i1=0;i1<pieces.length;i1++)
        {
                if (pieces[i1].trim().isEmpty()) {

                } else {
                    // The "#" is added back here, before storing, so the bubble text is used as is
                    // below.
                    hashtagsSeparatedList.add("#"+pieces[i1]);
                }
        }








        final TextView[] myTextViews = new TextView[hashtagsSeparatedList.size()];

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        // rows alternate between three and two hashtags
        int rowSize=3;
        int counter=0;
        LinearLayout ll=new LinearLayout(getActivity());
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout. HORIZONTAL);
        ll.setGravity(Gravity.CENTER);
        ((LinearLayout.LayoutParams) ll.getLayoutParams()).setMargins(10, 5, 10, 10);


        for (int i = 0; i < hashtagsSeparatedList.size(); i++)
        {
            counter=counter+1;



            myTextViews[i] = new TextView(getActivity());
            myTextViews[i].setMaxLines(1);
            myTextViews[i].setLayoutParams(layoutParams);
            myTextViews[i].setText(hashtagsSeparatedList.get(i));


            myTextViews[i].setBackgroundResource(R.drawable.textviewbg);



            ((LinearLayout.LayoutParams) myTextViews[i].getLayoutParams()).setMargins(10, 0, 0,0);
            myTextViews[i].setGravity(Gravity.CENTER);


            ll.addView(myTextViews[i]);


            final int finalI = i;
            myTextViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    hinttext.setVisibility(View.GONE);
                    horizontal_recycle.setVisibility(View.VISIBLE);

                    if (selected_hash_tags.contains(myTextViews[finalI].getText().toString())==false) {
                        selected_hash_tags.add(myTextViews[finalI].getText().toString());
                        CustomAdapterHorizontal customAdapterHorizontal=new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                            @Override
                            public void onClickAtOKButton(int position) {

                            }
                        });
                        horizontal_recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        horizontal_recycle.setAdapter(customAdapterHorizontal);
                        horizontal_recycle.smoothScrollToPosition((customAdapterHorizontal.getItemCount())+1);
                    }
                    else
                    {
                        Toast.makeText(getActivity(),"Hashtag already selected",Toast.LENGTH_LONG).show();
                    }
                }
            });





            // The same 3-then-2 row alternation as in the offline drawer. Any partial last row is
            // left unattached here.
            if (counter==rowSize)
            {
                if (counter==3)
                {
                    rowSize=2;
                }
                else {
                    rowSize=3;
                }
                counter=0;
                root.addView(ll);
                ll=new LinearLayout(getActivity());
                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setOrientation(LinearLayout. HORIZONTAL);
                ((LinearLayout.LayoutParams) ll.getLayoutParams()).setMargins(10, 10, 10, 10);
                ll.setGravity(Gravity.CENTER);

            }

        }
        // Hidden only after all rows are built, whereas the offline drawer hides it first.
        wait.setVisibility(View.GONE);
    }

}
