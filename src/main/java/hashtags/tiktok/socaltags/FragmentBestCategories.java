/*
 * Shows a list of TikTok hashtag categories, each paired with a block of hashtags. onCreateView
 * builds the page address, shows a progress dialog that cannot be cancelled and starts
 * GetTopHashtag. Its doInBackground downloads and parses that page with Jsoup on a worker thread.
 * Its onPostExecute then runs on the main thread: it closes the dialog, fills the built-in
 * category lists when tags_arr is still empty and binds both lists to the RecyclerView. tags_arr
 * and tags_values are parallel lists, so the entries at one index in each describe the same
 * category. onDestroyView cancels the task and closes the dialog, and each new view starts a fresh
 * fetch.
 */
package hashtags.tiktok.socaltags;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class FragmentBestCategories extends Fragment {

    public static int count_ad = 0;
    /**
     * Category titles shown by the list; the title at index i belongs to the hashtag block at
     * index i of tags_values.
     */
    ArrayList<String> tags_arr;
    /**
     * Hashtag blocks, one per title in tags_arr. Within a block each tag is on its own line, with
     * an empty line between tags.
     */
    ArrayList<String> tags_values;
    RecyclerView recyclerView;
    ImageView copy;
    ImageView next;
    ImageView share, country;
    TextView hinttext;
    /**
     * Parsed page from a fetch, written on the task's worker thread. A failed fetch does not reset
     * it, so it keeps whatever an earlier run stored, which is null on the first run.
     */
    Document doc = null;
    /**
     * Created for each view in onCreateView and dismissed either when the task completes or when
     * the view is destroyed, whichever comes first.
     */
    ProgressDialog progressDialog;
    /**
     * Handle to the running fetch, kept so that onDestroyView can cancel it.
     */
    AsyncTask<String, String, String> getTopHashtag;
    boolean check_visible = false;
    /**
     * Rebuilt on every onCreateView, so it never holds pieces left over from an earlier view.
     */
    ArrayList<String> basebase;
    /**
     * The https address the task fetches. It is reset to empty before each rebuild, so repeated
     * views do not append to an old address.
     */
    String address = "";

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment becomes visible, so the title comes back after another
        // screen has changed it. getActivity() is non-null here because a started fragment is
        // attached.
        getActivity().setTitle("Top Categories");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_best_categories, container, false);
        if (!check_visible) {

            check_visible = true;
        }
        // The list alternates real pieces with the "z1" filler: 17 entries in all, 8 fillers and 9
        // real pieces, which are joined in list order.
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
        basebase.add("influencermarketinghub");
        basebase.add("z1");
        basebase.add(".com/top-");
        basebase.add("z1");
        basebase.add("tiktok-hashtags/");
        // Join the URL pieces, skipping the "z1" fillers
        address = "";
        // Trace: "h" becomes the address, the following "z1" is skipped and "t" makes it "ht",
        // continuing until "tiktok-hashtags/" ends it with a slash. The isEmpty branch only
        // handles the first kept piece; appending to an empty string would give the same result.
        for (int i = 0; i < basebase.size(); i++) {
            if (!basebase.get(i).equals("z1")) {
                if (address.isEmpty()) {
                    address = basebase.get(i);
                } else {

                    address = address + basebase.get(i);
                }
            }
        }
        // The ids come from fragment_best_categories. If an id is absent, findViewById returns
        // null, and the failure only shows when that view is used.
        recyclerView = rootView.findViewById(R.id.wallet);
        hinttext = rootView.findViewById(R.id.hinttext);
        copy = rootView.findViewById(R.id.buttonCopyContent);
        next = rootView.findViewById(R.id.next);
        share = rootView.findViewById(R.id.buttonShareContent);
        country = rootView.findViewById(R.id.country);
        // New lists for each view, so onPostExecute finds tags_arr empty and adds the built-in
        // categories rather than appending to an older set.
        tags_arr = new ArrayList<>();
        tags_values = new ArrayList<>();
        // Not cancellable, so the back button cannot close it. It covers the screen until
        // onPostExecute or onDestroyView dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // execute() runs doInBackground on AsyncTask's shared serial executor, so another
        // AsyncTask still running in the app delays this fetch. The returned handle is what
        // onDestroyView cancels.
        getTopHashtag = new GetTopHashtag().execute();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fetch and its dialog belong to this view, and onCreateView starts both again.
        getTopHashtag.cancel(true);
        progressDialog.dismiss();
    }

    /**
     * A non-static inner class, so it reads and writes address, doc, the two lists, the dialog and
     * the RecyclerView of the fragment that started it.
     */
    private class GetTopHashtag extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        public String doInBackground(String... params) {
            // The outer try catches every Exception, including the NullPointerException raised
            // when doc is null. The task therefore ends normally, and onPostExecute still runs
            // unless the task was cancelled.
            try {
                try {
                    // A blocking download and parse on the worker thread. An IOException is only
                    // printed and leaves doc as it was.
                    doc = Jsoup.connect(address).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Takes the elements whose text contains "#" and keeps only the p elements among
                // them, which are the hashtag paragraphs. If doc is null, this line throws and the
                // outer catch ends the method.
                Elements divs = doc.getElementsContainingText("#").select("p");
                // Matches only elements whose whole class attribute equals "toc_item". An element
                // that carries additional classes is not matched.
                Elements elements = doc.getElementsByAttributeValue("class", "toc_item");
                for (Element titlechild : divs) {
                    String src = titlechild.text();


                    if (src.startsWith("#")) {

                    }

                }
                for (Object listed : elements
                ) {

                }


            } catch (Exception e) {

            }
            // Any failure above has already been swallowed, so the method returns this empty
            // string in every case.
            return "";
        }


        public void onProgressUpdate(String... progress) {

        }

        /**
         * Runs on the main thread after doInBackground. It does not run at all if cancel was
         * called first, which is how the cancel in onDestroyView keeps it away from a destroyed
         * view.
         */
        public void onPostExecute(String result) {

            // Dismissed before the list is built, so the dialog closes even if something below
            // throws.
            progressDialog.dismiss();
            // Fallback when nothing was added during the fetch: eleven fixed titles and eleven tag
            // blocks are added in the same order, so each title lines up with its block by index.
            if (tags_arr.size() <= 0) {

                tags_arr.add("General TikTok Hashtags");
                tags_arr.add("Most Popular TikTok Hashtags");
                tags_arr.add("Hashtags for Educational Content");
                tags_arr.add("Hashtags for Funny Content");
                tags_arr.add("Hashtags for Friendship-Related Content");
                tags_arr.add("Hashtags for Health-Related Content");
                tags_arr.add("Hashtags for Food-Related Content");
                tags_arr.add("Hashtags for Dance-Related Content");
                tags_arr.add("Hashtags for Motivational Content");
                tags_arr.add("Hashtags for Beauty-Related Content");
                tags_arr.add("Hashtags for Craft-Related Content");

                // First block, paired with "General TikTok Hashtags". Tags are joined by a newline
                // followed by an empty line, so copying a block gives one tag per line with gaps
                // between them.
                tags_values.add("#tiktok\n" +
                        "\n" +
                        "#love\n" +
                        "\n" +
                        "#like\n" +
                        "\n" +
                        "#follow\n" +
                        "\n" +
                        "#explore\n" +
                        "\n" +
                        "#meme\n" +
                        "\n" +
                        "#video\n" +
                        "\n" +
                        "#followforfollowback\n" +
                        "\n" +
                        "#duet\n" +
                        "\n" +
                        "#repost\n" +
                        "\n" +
                        "#tiktokchallenge\n" +
                        "\n" +
                        "#new\n" +
                        "\n" +
                        "#tiktokfamous\n" +
                        "\n" +
                        "#tiktoktrend\n" +
                        "\n" +
                        "#viralvideos\n" +
                        "\n" +
                        "#viralpost\n" +
                        "\n" +
                        "#slowmo\n" +
                        "\n" +
                        "#behindthescenes\n" +
                        "\n" +
                        "#dadsoftiktok\n" +
                        "\n" +
                        "#momsoftiktok\n" +
                        "\n" +
                        "#family\n" +
                        "\n" +
                        "#reallifeathome\n" +
                        "\n" +
                        "#tiktokmademebuyit\n" +
                        "\n" +
                        "#mexico\n" +
                        "\n" +
                        "#challenge\n" +
                        "\n" +
                        "#youtube\n" +
                        "\n" +
                        "#youtuber\n" +
                        "\n" +
                        "#artistsoftiktok");
                // Second block, paired with "Most Popular TikTok Hashtags".
                tags_values.add("#tiktok\n" +
                        "\n" +
                        "#foryoupage\n" +
                        "\n" +
                        "#fyp\n" +
                        "\n" +
                        "#foryou\n" +
                        "\n" +
                        "#viral\n" +
                        "\n" +
                        "#love\n" +
                        "\n" +
                        "#funny\n" +
                        "\n" +
                        "#memes\n" +
                        "\n" +
                        "#followme\n" +
                        "\n" +
                        "#cute\n" +
                        "\n" +
                        "#fun\n" +
                        "\n" +
                        "#music\n" +
                        "\n" +
                        "#happy\n" +
                        "\n" +
                        "#fashion\n" +
                        "\n" +
                        "#follow\n" +
                        "\n" +
                        "#comedy\n" +
                        "\n" +
                        "#bestvideo\n" +
                        "\n" +
                        "#tiktok4fun\n" +
                        "\n" +
                        "#thisis4u\n" +
                        "\n" +
                        "#loveyoutiktok\n" +
                        "\n" +
                        "#cutebaby\n" +
                        "\n" +
                        "#cutegirl\n" +
                        "\n" +
                        "#cuteness\n" +
                        "\n" +
                        "#cuteboy");
                // Third block, paired with "Hashtags for Educational Content". Adding, removing or
                // moving a block here shifts the pairing for every block after it unless tags_arr
                // changes the same way.
                tags_values.add("#testbook\n" +
                        "\n" +
                        "#learning\n" +
                        "\n" +
                        "#edutok\n" +
                        "\n" +
                        "#knowledge\n" +
                        "\n" +
                        "#mindpower\n" +
                        "\n" +
                        "#jobtips\n" +
                        "\n" +
                        "#careergoals\n" +
                        "\n" +
                        "#education\n" +
                        "\n" +
                        "#businesstips\n" +
                        "\n" +
                        "#learnontiktok\n" +
                        "\n" +
                        "#learnwithtiktok");
                // Fourth block, paired with "Hashtags for Funny Content".
                tags_values.add("#comedy\n" +
                        "\n" +
                        "#featurethis\n" +
                        "\n" +
                        "#featureme\n" +
                        "\n" +
                        "#prank\n" +
                        "\n" +
                        "#15svines\n" +
                        "\n" +
                        "#trending\n" +
                        "\n" +
                        "#1mincomedy\n" +
                        "\n" +
                        "#blooper\n" +
                        "\n" +
                        "#1minaudition\n" +
                        "\n" +
                        "#cat\n" +
                        "\n" +
                        "#weirdpets\n" +
                        "\n" +
                        "#lol\n" +
                        "\n" +
                        "#funnyvideos\n" +
                        "\n" +
                        "#justforfun\n" +
                        "\n" +
                        "#tiktokcringe\n" +
                        "\n" +
                        "#boyfriendprank\n" +
                        "\n" +
                        "#prankster");
                tags_values.add("#friendshipgoals\n" +
                        "\n" +
                        "#friendshipday\n" +
                        "\n" +
                        "#friendshiplove\n" +
                        "\n" +
                        "#truefriendship\n" +
                        "\n" +
                        "#realfriendship\n" +
                        "\n" +
                        "#internetfriendship\n" +
                        "\n" +
                        "#friendshiptest\n" +
                        "\n" +
                        "#cutecouple\n" +
                        "\n" +
                        "#relationship");
                // Sixth block, paired with "Hashtags for Health-Related Content"; the fifth block
                // just above goes with the friendship title.
                tags_values.add("#bestforhealth\n" +
                        "\n" +
                        "#fitnessgoals\n" +
                        "\n" +
                        "#fitness\n" +
                        "\n" +
                        "#healthtips\n" +
                        "\n" +
                        "#weightloss\n" +
                        "\n" +
                        "#workout\n" +
                        "\n" +
                        "#gym\n" +
                        "\n" +
                        "#edutok\n" +
                        "\n" +
                        "#homeremedies\n" +
                        "\n" +
                        "#acupressure\n" +
                        "\n" +
                        "#healthiswealth\n" +
                        "\n" +
                        "#stayhealthy\n" +
                        "\n" +
                        "#lifestyle\n" +
                        "\n" +
                        "#skincare\n" +
                        "\n" +
                        "#5minworkout\n" +
                        "\n" +
                        "#basketball\n" +
                        "\n" +
                        "#football\n" +
                        "\n" +
                        "#soccer\n" +
                        "\n" +
                        "#fit\n" +
                        "\n" +
                        "#fittok\n" +
                        "\n" +
                        "#fitcheck\n" +
                        "\n" +
                        "#fitgirl\n" +
                        "\n" +
                        "#fitnesstips\n" +
                        "\n" +
                        "#getfit\n" +
                        "\n" +
                        "#fitnesschallenge");
                tags_values.add("#myrecipe\n" +
                        "\n" +
                        "#easyrecipe\n" +
                        "\n" +
                        "#foodrecipe\n" +
                        "\n" +
                        "#mysecretrecipe\n" +
                        "\n" +
                        "#veganrecipe\n" +
                        "\n" +
                        "#tiktokrecipe\n" +
                        "\n" +
                        "#foodislove\n" +
                        "\n" +
                        "#healthyfood\n" +
                        "\n" +
                        "#newrecipe\n" +
                        "\n" +
                        "#videorecipe\n" +
                        "\n" +
                        "#recipe\n" +
                        "\n" +
                        "#cooking\n" +
                        "\n" +
                        "#foodie\n" +
                        "\n" +
                        "#tiktokfood");
                // Eighth block, paired with "Hashtags for Dance-Related Content".
                tags_values.add("#dancechallenge\n" +
                        "\n" +
                        "#badboydance\n" +
                        "\n" +
                        "#danceinpublic\n" +
                        "\n" +
                        "#dancekpop\n" +
                        "\n" +
                        "#dancecover\n" +
                        "\n" +
                        "#danceid\n" +
                        "\n" +
                        "#dancemoves\n" +
                        "\n" +
                        "#dancetutorial\n" +
                        "\n" +
                        "#punchdance\n" +
                        "\n" +
                        "#dancer\n" +
                        "\n" +
                        "#dancevideo\n" +
                        "\n" +
                        "#dancemom\n" +
                        "\n" +
                        "#dancelove\n" +
                        "\n" +
                        "#artist\n" +
                        "\n" +
                        "#singing\n" +
                        "\n" +
                        "#canttouchthis\n" +
                        "\n" +
                        "#tiktokdance\n" +
                        "\n" +
                        "#song");
                tags_values.add("#edutokmotivation\n" +
                        "\n" +
                        "#talk\n" +
                        "\n" +
                        "#myvoice\n" +
                        "\n" +
                        "#inspirational\n" +
                        "\n" +
                        "#edutok\n" +
                        "\n" +
                        "#madewithme\n" +
                        "\n" +
                        "#feacherme\n" +
                        "\n" +
                        "#livemorechallenge\n" +
                        "\n" +
                        "#clear\n" +
                        "\n" +
                        "#decision\n" +
                        "\n" +
                        "#feacherthis\n" +
                        "\n" +
                        "#life\n" +
                        "\n" +
                        "#tiktokgallery\n" +
                        "\n" +
                        "#wrong\n" +
                        "\n" +
                        "#couplegoals\n" +
                        "\n" +
                        "#quotes\n" +
                        "\n" +
                        "#motivation\n" +
                        "\n" +
                        "#mentalhealth\n" +
                        "\n" +
                        "#storytime\n" +
                        "\n" +
                        "#story\n" +
                        "\n" +
                        "#goal\n" +
                        "\n" +
                        "#inspiration");
                tags_values.add("#beautyls\n" +
                        "\n" +
                        "#beautyhacks\n" +
                        "\n" +
                        "#beautytips\n" +
                        "\n" +
                        "#beautyfull\n" +
                        "\n" +
                        "#unlockbeauty\n" +
                        "\n" +
                        "#sleepingbeauty\n" +
                        "\n" +
                        "#naturalbeauty\n" +
                        "\n" +
                        "#hudabeauty\n" +
                        "\n" +
                        "#beautyofnature\n" +
                        "\n" +
                        "#unlockbeauty\n" +
                        "\n" +
                        "#beautytt\n" +
                        "\n" +
                        "#beautyblogger\n" +
                        "\n" +
                        "#beauty4charity\n" +
                        "\n" +
                        "#beautybeast\n" +
                        "\n" +
                        "#beautychallenge\n" +
                        "\n" +
                        "#homebeautyhacks\n" +
                        "\n" +
                        "#danceforbeauty\n" +
                        "\n" +
                        "#showyourbeauty\n" +
                        "\n" +
                        "#nofilter\n" +
                        "\n" +
                        "#makeuptutorial\n" +
                        "\n" +
                        "#makeup\n" +
                        "\n" +
                        "#makeupartists\n" +
                        "\n" +
                        "#model\n" +
                        "\n" +
                        "#beautiful\n" +
                        "\n" +
                        "#ootd");
                // Eleventh and last block, paired with "Hashtags for Craft-Related Content", which
                // brings both lists to eleven entries.
                tags_values.add("#diycraft\n" +
                        "\n" +
                        "#craftchallenge\n" +
                        "\n" +
                        "#mycraft\n" +
                        "\n" +
                        "#artandcraft\n" +
                        "\n" +
                        "#crafty\n" +
                        "\n" +
                        "#crafttime\n" +
                        "\n" +
                        "#newspapercraft\n" +
                        "\n" +
                        "#crafting\n" +
                        "\n" +
                        "#easycraft\n" +
                        "\n" +
                        "#5mincraft\n" +
                        "\n" +
                        "#photography\n" +
                        "\n" +
                        "#lifehack\n" +
                        "\n" +
                        "#art\n" +
                        "\n" +
                        "#howto\n" +
                        "\n" +
                        "#diy\n" +
                        "\n" +
                        "#happyathome");


            }
            // The layout manager, animator and adapter are set here, after the data is ready.
            // Until then the RecyclerView has no adapter and shows nothing behind the dialog.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the activity twice plus both lists together, so an item's title and
            // its hashtags must come from the same index.
            recyclerView.setAdapter(new AdapterRecyclerViewBestCategories(getActivity(), getActivity(), tags_arr, tags_values));


        }

    }

    /**
     * Puts str on the system clipboard as plain text under the label "label", replacing the
     * current clip. getContext() is null once the fragment is detached, so this must be called
     * while it is attached.
     */
    public void CopyText(String str) {
        ClipboardManager clipboard = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", str);
        clipboard.setPrimaryClip(clip);
    }
}
