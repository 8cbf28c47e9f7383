/*
 * Shows a category's hashtags as tappable chips in rows of alternating size, lets the user collect
 * some of them into a horizontal list, and copies, shares or forwards either that selection or the
 * whole hashtag string. onCreateView binds the views and reads the fragment arguments, then
 * SetAllButtonsConfigs parses the string, builds the chip rows and wires the buttons. That order
 * matters, because parsing needs the arguments and the root layout. The selected_hash_tags list is
 * the state shared by the chip, next, copy and share handlers, and when it is empty they fall back
 * to the full string. Three random tags are also written into the static
 * Hashtags.FINAL_YOUTUBE_HASHTAGS.
 */
package hashtags.tiktok.socaltags;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FragmentContent extends Fragment implements CustomAdapterHorizontal.ListAdapterListener {

    private Bundle bundle;
    /**
     * Holds the raw argument string at first, then the trimmed copy that SetAllButtonsConfigs
     * writes back, which the copy, share and next fallbacks use.
     */
    private String mHashtagsContent;
    private String mHashtagsCategory;
    private TextView textViewHashtagContent;
    private ImageView buttonHome;
    /**
     * Keeps tags in tap order, with duplicates rejected by the chip handler; as a field of the
     * fragment instance it outlives a recreated view.
     */
    ArrayList<String> selected_hash_tags = new ArrayList<>();
    private ImageView buttonCopyContent;
    private ImageView buttonShareContent;
    private ImageView imageViewCategory;
    private int mThumbnailHashtag;
    private TextView textViewSubCategory;
    RecyclerView horizontal_recycle;
    private Animation animationBubble;
    TextView hinttext;
    private ImageView next;
    /**
     * Container that receives each finished row of chips.
     */
    LinearLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_content, container, false);

        hinttext = view.findViewById(R.id.hinttext);
        textViewSubCategory = view.findViewById(R.id.textViewSubCategoryHashtagContent);
        buttonHome = view.findViewById(R.id.buttonHomeContent);
        buttonCopyContent = view.findViewById(R.id.buttonCopyContent);
        buttonShareContent = view.findViewById(R.id.buttonShareContent);
        imageViewCategory = view.findViewById(R.id.imageViewHashtagContent);
        horizontal_recycle = view.findViewById(R.id.wallet);
        root = view.findViewById(R.id.root);
        next = view.findViewById(R.id.next);

        // A view rebuilt from the back stack keeps the earlier selection, so the strip is restored
        // here instead of showing the hint.
        if(selected_hash_tags.size()>0) {
            hinttext.setVisibility(View.GONE);
            LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            // The adapter gets an empty listener, not this fragment, so this fragment's
            // onClickAtOKButton is not passed to it here.
            final CustomAdapterHorizontal adapter = new CustomAdapterHorizontal(
                    selected_hash_tags,
                    new CustomAdapterHorizontal.ListAdapterListener() {
                        @Override
                        public void onClickAtOKButton(int position) {
                        }
                    }
            );
            horizontal_recycle.setLayoutManager(HorizontalLayout);
            horizontal_recycle.setAdapter(adapter);
            // The target index is past the last item, aiming the scroll at the end where the
            // newest tag was appended.
            horizontal_recycle.smoothScrollToPosition(adapter.getItemCount() + 1);

        }else{
            hinttext.setVisibility(View.VISIBLE);
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selected tag is followed by a space, so two chips "#food " and "#travel"
                // join to "#food  #travel ".
                if (selected_hash_tags.size() > 0) {
                    String hashString = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {
                        hashString += selected_hash_tags.get(i) + " ";
                    }

                    buttonCopyContent.startAnimation(animationBubble);
                    Bundle args = new Bundle();
                    args.putString("hash", hashString);
                    FragmentContactUs fragment = new FragmentContactUs();
                    fragment.setArguments(args);
                    // Adding to the back stack means Back returns to this same fragment instance,
                    // with its selection kept.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();


                }else {
                    Bundle args = new Bundle();
                    args.putString("hash", mHashtagsContent);
                    FragmentContactUs fragment = new FragmentContactUs();
                    fragment.setArguments(args);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_framelayout, fragment).addToBackStack(null).commit();

                }
            }
        });

        // Cleared before SetAllButtonsConfigs refills it with three shuffled tags.
        Hashtags.FINAL_YOUTUBE_HASHTAGS = "";

        // Loaded after the next listener is set, which is fine because that handler reads it only
        // on a later tap.
        animationBubble = AnimationUtils.loadAnimation(getContext(), R.anim.bubble_animation);

        // The caller must supply arguments; a missing bundle or a null HASHTAGSTOSHOW value fails
        // here or at the trim in SetAllButtonsConfigs.
        bundle = this.getArguments();
        mHashtagsContent = bundle.getString("HASHTAGSTOSHOW");
        mHashtagsCategory = bundle.getString("CONTENT_CATEGORY");
        mThumbnailHashtag = bundle.getInt("THUMBNAIL_CONTENT");

        SetAllButtonsConfigs();

        textViewSubCategory.setText(mHashtagsCategory);

        // The header image is fetched from a remote image query built from the category name,
        // showing a placeholder until it loads and caching it on disk.
        Glide.with(getActivity())
                .load("https://source.unsplash.com/weekly?"+mHashtagsCategory)
                .centerCrop()
                .placeholder(R.drawable.progress_animation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform()
                .into(imageViewCategory);

        return view;
    }

    private void SetAllButtonsConfigs(){

        buttonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonHome.startAnimation(animationBubble);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container_framelayout, new FragmentAllHashtags()).commit();
            }
        });

        // HASHTAGS FOR YOUTUBE VIDEO
        Hashtags.FINAL_YOUTUBE_HASHTAGS = "";

        // Trimming drops leading and trailing whitespace before the split, so the first piece is
        // empty when the string starts with '#'.
        mHashtagsContent = mHashtagsContent.trim();
        // Splitting on '#' keeps the spaces between tags, so "#a #food" gives "", "a " and "food";
        // the loop below keeps only "food".
        List<String> hashtagsList = new ArrayList<String>(Arrays.asList(mHashtagsContent.split("#")));
        for(int i=0;i<hashtagsList.size();i++){
            if(hashtagsList.get(i).length()<3){
                hashtagsList.remove(i);
                // Stepping back rechecks the element that shifted into slot i after the removal.
                i--;
            }
        }

        // Shuffling randomizes both the chip order and the three tags chosen next.
        Collections.shuffle(hashtagsList);


        // At least three pieces must survive the filter, or get(2) throws
        // IndexOutOfBoundsException.
        Hashtags.FINAL_YOUTUBE_HASHTAGS += "#"+hashtagsList.get(0)+ " "+
                "#"+hashtagsList.get(1)+ " "+
                "#"+hashtagsList.get(2)+ " ";

        // Kept in an array so each click listener can read its own chip's text by index.
        final TextView[] textViewArr = new TextView[hashtagsList.size()];

        // One LayoutParams object is shared by every chip, so they all get the same size rules and
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );


        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams rootparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearLayout.setLayoutParams(rootparams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).setMargins(10,10,10,10);

        // Rows alternate between 3 and 2 hashtags
        int rowSize = 3;
        // Counts the chips in the current row. With 7 tags, rows of 3 and 2 are attached inside
        // the loop, and the last 2 are attached after it.
        int counter = 0;
        for(int i=0;i<hashtagsList.size();i++) {
            ++counter;
            textViewArr[i] = new TextView(getActivity());
            textViewArr[i].setMaxLines(1);
            textViewArr[i].setLayoutParams(params);
            textViewArr[i].setText("#" + hashtagsList.get(i));
            textViewArr[i].setBackgroundResource(R.drawable.textviewbg);
            ((LinearLayout.LayoutParams) textViewArr[i].getLayoutParams()).setMargins(10,0,0,0);
            textViewArr[i].setGravity(Gravity.CENTER);
            linearLayout.addView(textViewArr[i]);

            // The anonymous listener needs an effectively final copy of the loop index.
            final int finalI = i;
            textViewArr[finalI].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    hinttext.setVisibility(View.GONE);

                    // The duplicate test compares the full chip text, including the leading '#'
                    // and any trailing space.
                    if(!selected_hash_tags.contains(textViewArr[finalI].getText().toString())){
                        selected_hash_tags.add(textViewArr[finalI].getText().toString());

                        // Each new tag replaces the adapter and layout manager outright rather
                        // than notifying the existing adapter.
                        final CustomAdapterHorizontal adapter = new CustomAdapterHorizontal(
                                selected_hash_tags,
                                new CustomAdapterHorizontal.ListAdapterListener() {
                                    @Override
                                    public void onClickAtOKButton(int position) {
                                    }
                                }
                        );
                        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        horizontal_recycle.setLayoutManager(HorizontalLayout);
                        horizontal_recycle.setAdapter(adapter);
                        horizontal_recycle.smoothScrollToPosition(adapter.getItemCount() + 1);

                    }else{
                        Toast.makeText(getActivity(),"Hashtag already selected", Toast.LENGTH_LONG).show();
                    }


                }
            });

            // Rows alternate 3, 2, 3, 2: tags 1-3 fill the first row, 4-5 the second, 6-8 the
            // third. At this point the counter equals rowSize, so testing it against 3 flips the
            // size.
            if(counter==rowSize) {
                if(counter==3){
                    rowSize = 2;
                }
                else{
                    rowSize = 3;
                }
                // A row is attached only once it is full, and a fresh row is started; resetting
                // the counter stops an empty row from being added at the end.
                root.addView(linearLayout);
                linearLayout = new LinearLayout(getActivity());
                rootparams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                linearLayout.setLayoutParams(rootparams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).setMargins(10,10,10,10);
                linearLayout.setGravity(Gravity.CENTER);
                counter = 0;
            }

        }
        // The last row may be a partial one.
        if (counter > 0) {
            root.addView(linearLayout);
        }


        buttonCopyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the joined selection when there is one, otherwise the whole trimmed
                // string, which still includes pieces too short to become chips.
                if (selected_hash_tags.size()>0){

                    String hashString = "";
                    for(int i=0;i<selected_hash_tags.size();i++){
                        hashString += selected_hash_tags.get(i)+ " ";
                    }

                    buttonCopyContent.startAnimation(animationBubble);
                    CopyText(hashString);
                    Toast.makeText(getContext(), "Selected hashtags copied", Toast.LENGTH_SHORT).show();

                }else{
                    buttonCopyContent.startAnimation(animationBubble);
                    CopyText(mHashtagsContent);
                    Toast.makeText(getContext(), R.string.hashtags_copied, Toast.LENGTH_SHORT).show();

                }

            }
        });

        buttonShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selected_hash_tags.size()>0){
                    String hashString = "";
                    for(int i=0;i<selected_hash_tags.size();i++){
                        hashString += selected_hash_tags.get(i)+ " ";
                    }

                    buttonShareContent.startAnimation(animationBubble);
                    Intent intent = new Intent();
                    // Bundle the data into the Intent
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, hashString);
                    intent.setType("text/plain");

                    // The send intent is started without a chooser; if no app accepts text/plain,
                    // startActivity throws ActivityNotFoundException.
                    startActivity(intent);
                }else{
                    buttonShareContent.startAnimation(animationBubble);
                    Intent intent = new Intent();
                    // Bundle the data into the Intent
                    intent.setAction(Intent.ACTION_SEND);
                    // Without a selection, the full trimmed hashtag string is shared.
                    intent.putExtra(Intent.EXTRA_TEXT, mHashtagsContent);
                    intent.setType("text/plain");
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Puts the given text on the system clipboard as plain text, replacing the current primary
     * clip.
     */
    public void CopyText(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", content);
        clipboardManager.setPrimaryClip(clipData);

    }


    @Override
    public void onClickAtOKButton(int pos) {
        // Removes by index through the int overload; an out-of-range pos throws, and the strip is
        // not refreshed here.
        selected_hash_tags.remove(pos);
    }
}
