/*
 * Lets the user search hashtags by keyword, fetches a results page for the keyword with Jsoup in
 * the background, and lists each tag with its post count; tapping a row adds that tag to a
 * horizontal selection strip. The search button builds page_address from the prefix assembled in
 * onCreateView, resets the result lists and starts GetTopHashtag. Its doInBackground fills
 * tags_arr and post_time_arr, and its onPostExecute dismisses the dialog and shows those lists, or
 * a fixed set of ten when no counts came back. The copy, share and next buttons each join either
 * the selected tags, when there are any, or else every tag from the last search, each followed by
 * a space; next hands that string to FragmentContactUs. selected_hash_tags is a field, so it
 * outlives a destroyed view, and onCreateView redraws it.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FragmentConvertAnanlysis extends Fragment {

    /**
     * Created anew on every search and dismissed in onPostExecute or onDestroyView.
     */
    ProgressDialog progressDialog;
    /**
     * Null until the first search; onDestroyView uses this to tell whether a fetch and its dialog
     * exist.
     */
    AsyncTask<String, String, String> getTopHashtag;
    RecyclerView recyclerView,horizontal_recycle;
    TextView hinttext;
    /**
     * Tags and their counts pair by index and are replaced with fresh lists on each search;
     * post_time_arr stays null until the first search runs.
     */
    ArrayList<String> post_time_arr,tags_arr = new ArrayList<>();
    /**
     * Tags the user tapped, in tap order; being a field, it survives the view being destroyed and
     * recreated while the fragment sits on the back stack. Tapping the same row twice adds the tag
     * twice.
     */
    ArrayList<String> selected_hash_tags = new ArrayList<>();
    ImageView copy,share,next;
    EditText search_value;
    /**
     * Written on the background thread by GetTopHashtag and overwritten by each later run.
     */
    Document doc = null;
    String address = "";
    int page = 1;
    String page_address = "";
    AdapterRecyclerViewTopHashtagsItem adapterRecyclerViewTopHashtagsItem;
    boolean check_visible = false;
    /**
     * Caps how many tags and counts a search keeps; it is the number of pieces the keyword splits
     * into on single spaces.
     */
    int search_size = 0;
    Button search_btn;

    ArrayList<String> basebase;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle("Convert & Analysis HashTags");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_convert_ananlysis_hashtag, container, false);

        if (!check_visible) {

            check_visible = true;

        }



        // search URL assembled from pieces, "z1" entries are filler
        basebase = new ArrayList<>();

        basebase.add("h");
        basebase.add("z1");
        basebase.add("t");
        basebase.add("z1");
        basebase.add("t");
        basebase.add("z1");
        basebase.add("p");
        basebase.add("z1");
        basebase.add("s");
        basebase.add("z1");
        basebase.add("://");
        basebase.add("z1");
        basebase.add("top-");
        basebase.add("z1");
        basebase.add("hashtags.com");
        basebase.add("z1");
        basebase.add("/search/?q=");





        // Joins the pieces that are not "z1", in list order, into the search prefix. The view may be
        // created again for the same instance, so the address starts from scratch.
        address = "";
        for (int j = 0; j < basebase.size(); j++) {

            if (!(basebase.get(j).equals("z1"))) {

                if (address.isEmpty()) {
                    address = basebase.get(j);
                } else {
                    address = address + basebase.get(j);
                }

            }

        }





        // Pans the window so the focused text box stays above the soft keyboard instead of
        // resizing the layout; the mode is set on the activity's window, so it stays in force
        // after this fragment is gone.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        recyclerView = rootView.findViewById(R.id.wallet);
        horizontal_recycle = rootView.findViewById(R.id.wallet1);
        hinttext = rootView.findViewById(R.id.hinttext);
        copy = rootView.findViewById(R.id.buttonCopyContent);
        next = rootView.findViewById(R.id.next);
        share = rootView.findViewById(R.id.buttonShareContent);
        search_value = rootView.findViewById(R.id.text);
        search_btn = rootView.findViewById(R.id.search1);


        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(search_value.getText().toString().isEmpty())) {

                    // "summer beach party" gives 3 pieces, so at most 3 rows are kept; "a  b" with
                    // two spaces also gives 3, because the empty piece between the spaces counts.
                    String[] split_arr = search_value.getText().toString().split(" ");
                    search_size = split_arr.length;

                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Please wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();


                    page = 1;

                    // Encoding keeps "#", "&" and spaces in the keyword from breaking the query.
                    // For "summer" the query ends in "summer&opt=top".
                    page_address = address + Uri.encode(search_value.getText().toString()) + "&opt=top";
                    // Fresh lists rather than cleared ones, and the old adapter is detached, so
                    // the list shows nothing while the new fetch runs and the previous adapter
                    // never sees its lists change under it.
                    post_time_arr = new ArrayList<>();
                    tags_arr = new ArrayList<>();
                    recyclerView.setAdapter(null);
                    // doInBackground reads page_address and search_size, so both must be set
                    // before this call.
                    getTopHashtag = new GetTopHashtag().execute();

                } else {

                    Toast.makeText(getActivity(), "Please enter keyword first", Toast.LENGTH_LONG).show();

                }

            }
        });



        // Redraws the selection strip when the view is recreated, for example on returning from
        // the back stack, since selected_hash_tags outlived the old view.
        if(selected_hash_tags.size() > 0){


            hinttext.setVisibility(View.GONE);
            horizontal_recycle.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            CustomAdapterHorizontal adapter = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                @Override
                public void onClickAtOKButton(int position) {


                }
            });




            horizontal_recycle.setLayoutManager(linearLayoutManager);
            horizontal_recycle.setAdapter(adapter);

            horizontal_recycle.smoothScrollToPosition(adapter.getItemCount() + 1);

        }else{

            hinttext.setVisibility(View.VISIBLE);
            horizontal_recycle.setVisibility(View.GONE);

        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the selected tags when there are any, otherwise every tag from the last
                // search; each tag is followed by a space, so ["#a", "#b"] becomes "#a #b ". With
                // no search and no selection the string is empty.
                if(selected_hash_tags.size() > 0){

                    String label_text = "";

                    for(int k=0;k<selected_hash_tags.size();k++){

                        label_text = label_text + selected_hash_tags.get(k) + " ";

                    }

                    // The joined tags travel to the next fragment under the key "hash".
                    Bundle bundle = new Bundle();
                    bundle.putString("hash", label_text);

                    Fragment fragment = new FragmentContactUs();
                    fragment.setArguments(bundle);

                    // Replacing the container destroys this view, which cancels a running fetch in
                    // onDestroyView; addToBackStack lets Back return here and recreate the view.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();

                }else{

                    String label_text = "";

                    for(int k=0;k<tags_arr.size();k++){

                        label_text = label_text + tags_arr.get(k) + " ";

                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("hash", label_text);

                    Fragment fragment = new FragmentContactUs();
                    fragment.setArguments(bundle);

                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();

                }

            }
        });


        // Same choice of source list and same joining as the next button; the text goes out as a
        // plain-text ACTION_SEND intent started directly, without a chooser.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selected_hash_tags.size() > 0){

                    String shareBody = "";

                    for(int k=0;k<selected_hash_tags.size();k++){

                        shareBody = shareBody + selected_hash_tags.get(k) + " ";

                    }

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.setType("text/plain");
                    startActivity(sharingIntent);

                }else{

                    String shareBody = "";

                    for(int k=0;k<tags_arr.size();k++){

                        shareBody = shareBody + tags_arr.get(k) + " ";

                    }

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.setType("text/plain");
                    startActivity(sharingIntent);

                }

            }
        });


        // Same choice and joining again; only the toast differs, depending on whether the
        // selection or the full result list was copied.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selected_hash_tags.size() > 0){

                    String shareBody = "";

                    for(int k=0;k<selected_hash_tags.size();k++){

                        shareBody = shareBody + selected_hash_tags.get(k) + " ";

                    }


                    CopyText(shareBody);
                    Toast.makeText(getContext(), "Selected hashtags copied", Toast.LENGTH_SHORT).show();

                }else {

                    String shareBody = "";

                    for (int k = 0; k < tags_arr.size(); k++) {

                        shareBody = shareBody + tags_arr.get(k) + " ";

                    }


                    CopyText(shareBody);
                    Toast.makeText(getContext(), R.string.hashtags_copied, Toast.LENGTH_SHORT).show();

                }

            }
        });



        // Row positions index into tags_arr because the result adapter is built on that same list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                horizontal_recycle.setVisibility(View.VISIBLE);
                hinttext.setVisibility(View.GONE);

                // Appended without a duplicate check; the strip's adapter and layout manager are
                // rebuilt on every tap so the new tag shows.
                selected_hash_tags.add(tags_arr.get(position));


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                CustomAdapterHorizontal adapter = new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                    @Override
                    public void onClickAtOKButton(int position) {


                    }
                });




                horizontal_recycle.setLayoutManager(linearLayoutManager);
                horizontal_recycle.setAdapter(adapter);

                horizontal_recycle.smoothScrollToPosition(adapter.getItemCount() + 1);



            }
        }));



        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search's fetch and its dialog belong to this view.
        if (getTopHashtag != null) {
            // cancel(true) interrupts the background thread and keeps onPostExecute from running,
            // so the dialog it would have dismissed is dismissed here.
            getTopHashtag.cancel(true);
            progressDialog.dismiss();
        }
    }

    //method to copy text to clipboard
    public void CopyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }



    /**
     * Background fetch for one search: reads page_address and search_size, fills doc, tags_arr and
     * post_time_arr off the main thread, and returns "e" when anything throws, otherwise an empty
     * string.
     */
    private class GetTopHashtag extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }


        @Override
        public String doInBackground(String... strings) {

            try{

                try {
                    // On IOException doc is null, so the lookup below throws and the outer catch
                    // returns "e" instead of parsing the previous search's page.
                    doc = Jsoup.connect(page_address).get();
                } catch (IOException e) {
                    e.printStackTrace();
                    doc = null;
                }

                // Matches elements whose class attribute equals the value as a whole, so an
                // element that carries other classes beside it is not matched.
                Elements tags = doc.getElementsByAttributeValue("class","i-tag");
                Elements totals = doc.getElementsByAttributeValue("class","i-total");


                // With search_size 2 and five tags on the page, only the first two are added; the
                // size check runs after each add, starting from the empty list made for this
                // search.
                for (Element tag : tags) {

                    tags_arr.add(tag.text());

                    if(tags_arr.size() == search_size){

                        break;
                    }


                }


                // Counts are collected separately under the same cap, so a row's count is simply
                // the one at the same index as its tag.
                for (Element total : totals) {

                    post_time_arr.add(total.text());

                    if(post_time_arr.size() == search_size){

                        break;
                    }


                }



            }catch (Exception ex){

                    return "e";

            }


            return "";
        }


        @Override
        public void onProgressUpdate(String... strings) {


        }

        @Override
        public void onPostExecute(String res) {
            // Dismissed before anything else so the dialog closes on every outcome.
            progressDialog.dismiss();

            // A failed fetch leaves both lists empty, so the fallback rows below appear along with
            // this toast.
            if(res.equals("e")){

                Toast.makeText(getActivity(), "Your internet connection is too weak", Toast.LENGTH_LONG).show();

            }

            // Only the count list decides which branch runs.
            if(post_time_arr.size() > 0){

                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // The adapter receives tags_arr, the same list the row-tap handler indexes by
                // position.
                adapterRecyclerViewTopHashtagsItem = new AdapterRecyclerViewTopHashtagsItem(getActivity(), tags_arr, post_time_arr);
                recyclerView.setAdapter(adapterRecyclerViewTopHashtagsItem);


            }else{

                // Fallback rows. Tags and counts pair by index, so both lists must keep the same
                // order and length (ten each), and tags found without counts are dropped.
                tags_arr.clear();
                tags_arr.add("#music");
                tags_arr.add("#love");
                tags_arr.add("#fashion");
                tags_arr.add("#like");
                tags_arr.add("#hiphop");
                tags_arr.add("#world");
                tags_arr.add("#africa");
                tags_arr.add("#uk");
                tags_arr.add("#international");
                tags_arr.add("#follow");



                post_time_arr.add("17,568,727,607");
                post_time_arr.add("184,677,101,823");
                post_time_arr.add("8,338,043,749");
                post_time_arr.add("74,331,954,430");
                post_time_arr.add("1,707,265,681");
                post_time_arr.add("2,831,241,123");
                post_time_arr.add("638,092,478");
                post_time_arr.add("9,735,549,966");
                post_time_arr.add("208,225,588");
                post_time_arr.add("30,069,236,849");


                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                adapterRecyclerViewTopHashtagsItem = new AdapterRecyclerViewTopHashtagsItem(getActivity(), tags_arr, post_time_arr);
                recyclerView.setAdapter(adapterRecyclerViewTopHashtagsItem);


            }

        }
    }

}
