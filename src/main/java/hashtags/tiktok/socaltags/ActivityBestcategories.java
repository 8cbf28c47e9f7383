/*
 * Turns a "#"-separated hashtag string from the launching Intent into rows of tappable chips and
 * tracks which chips the user picks. onCreate reads the "tags" and "name" extras, then
 * SetAllButtonsConfigs parses and shuffles the tags, adds the rows to root and wires the copy and
 * share buttons. Each chip tap appends its text to selected_hash_tags and rebuilds the horizontal
 * RecyclerView from that list. Copy and share act on the selection when it is non-empty, otherwise
 * on the whole trimmed tag string. The static Hashtags.FINAL_YOUTUBE_HASHTAGS is reset and then
 * rebuilt from the parsed tags.
 */
package hashtags.tiktok.socaltags;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hashtags.instagram.facebook.tiktok.twitter.likes.follower.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ActivityBestcategories extends AppCompatActivity implements CustomAdapterHorizontal.ListAdapterListener {

    TextView hinttext;
    RecyclerView horizontal_recycle;
    /**
     * Chip texts the user has picked, in tap order; each entry keeps the leading "#" added when
     * the chip was built, and the tap handler keeps it free of duplicates.
     */
    ArrayList<String> selected_hash_tags = new ArrayList<>();
    LinearLayout root;
    RelativeLayout banner_ad;
    private Animation animationBubble;
    /**
     * Raw "tags" extra, trimmed by SetAllButtonsConfigs; copy and share fall back to it when
     * nothing is selected.
     */
    private String mHashtagsContent;
    private ImageView buttonCopyContent;
    private ImageView buttonShareContent;
    private TextView textViewHashtagContent;
    private LinearLayout adView;
    private final String TAG = "errornative";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bestcategories);

        hinttext = findViewById(R.id.hinttext);


        textViewHashtagContent = findViewById(R.id.textViewContentHashtags);
        buttonCopyContent = findViewById(R.id.buttonCopyContent);
        buttonShareContent = findViewById(R.id.buttonShareContent);
        horizontal_recycle = findViewById(R.id.wallet);
        root = findViewById(R.id.root);
        banner_ad = findViewById(R.id.admob_banner_ad);

        ImageView back = findViewById(R.id.backpress);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A new instance starts with an empty selection, so on a fresh create the hint is shown.
        if (selected_hash_tags.size() > 0) {
            hinttext.setVisibility(View.GONE);

            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(ActivityBestcategories.this, LinearLayoutManager.HORIZONTAL, false);

            CustomAdapterHorizontal horizontalAdapter=new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                @Override
                public void onClickAtOKButton(int id) {

                }
            });

            horizontal_recycle.setLayoutManager(horizontalLayoutManager);
            horizontal_recycle.setAdapter(horizontalAdapter);
            horizontal_recycle.smoothScrollToPosition(horizontalAdapter.getItemCount() + 1);
        } else {
            hinttext.setVisibility(View.VISIBLE);
        }


        // Shared static state in Hashtags; it is cleared here and refilled by
        // SetAllButtonsConfigs.
        Hashtags.FINAL_YOUTUBE_HASHTAGS = "";
        animationBubble = AnimationUtils.loadAnimation(this, R.anim.bubble_animation);
        // Must be assigned before SetAllButtonsConfigs runs, because that method calls trim() on
        // it directly.
        mHashtagsContent = getIntent().getStringExtra("tags");
        TextView name = findViewById(R.id.name);

        name.setText(getIntent().getStringExtra("name"));

        SetAllButtonsConfigs();

    }


    /**
     * Parses mHashtagsContent into chips, lays them out in alternating rows of 3 and 2, and
     * attaches the copy and share handlers that read selected_hash_tags.
     */
    private void SetAllButtonsConfigs() {

        Hashtags.FINAL_YOUTUBE_HASHTAGS = "";
        mHashtagsContent = mHashtagsContent.trim();
        // Example: "#fun #travel #a" splits into "", "fun ", "travel ", "a"; each piece keeps any
        // trailing space.
        ArrayList<String> arrHashTags = new ArrayList<>(Arrays.asList(mHashtagsContent.split("#")));
        for (int i = 0; i < arrHashTags.size(); i++) {
            // Pieces under 3 characters are dropped, so "" and "a" go; i is stepped back so the
            // element shifted into slot i is checked too.
            if (arrHashTags.get(i).length() < 3) {
                arrHashTags.remove(i);
                i--;
            }
        }

        // Chip order and the concatenated string are random on each call.
        Collections.shuffle(arrHashTags);

        for (int i = 0; i < arrHashTags.size(); i++) {
            // Rebuilds the shared string as "#" plus each piece, e.g. "#travel #fun " for the
            // pieces above in that shuffled order.
            Hashtags.FINAL_YOUTUBE_HASHTAGS = Hashtags.FINAL_YOUTUBE_HASHTAGS + "#" + arrHashTags.get(i);

        }

        final TextView[] textViewArr = new TextView[arrHashTags.size()];
        // rows alternate between 3 and 2 hashtags
        int numOfTVPerRow = 3;
        int tvCounter = 0;


        // One LayoutParams object is shared by every chip, so the margins set on it below apply to
        // all of them alike.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout rowContainer = new LinearLayout(ActivityBestcategories.this);
        rowContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        rowContainer.setGravity(Gravity.CENTER);
        ((LinearLayout.LayoutParams) rowContainer.getLayoutParams()).setMargins(10, 10, 10, 10);
        for (int i = 0; i < arrHashTags.size(); i++) {
            tvCounter++;
            textViewArr[i] = new TextView(ActivityBestcategories.this);
            textViewArr[i].setMaxLines(1);
            textViewArr[i].setLayoutParams(lparams);
            textViewArr[i].setText("#" + arrHashTags.get(i));
            textViewArr[i].setBackgroundResource(R.drawable.textviewbg);
            ((LinearLayout.LayoutParams) textViewArr[i].getLayoutParams()).setMargins(10, 0, 0, 0);

            textViewArr[i].setGravity(Gravity.CENTER);
            rowContainer.addView(textViewArr[i]);

            // Copied to an effectively final local so the anonymous listener can index
            // textViewArr.
            final int finalI = i;
            textViewArr[i].setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    hinttext.setVisibility(View.GONE);
                    // Compares the chip's full text, including "#" and any trailing space, against
                    // what was already picked.
                    if (!selected_hash_tags.contains(textViewArr[finalI].getText().toString())) {
                        selected_hash_tags.add(textViewArr[finalI].getText().toString());

                        // A new adapter and layout manager are built from the whole list on every
                        // accepted tap, then the view scrolls toward its end.
                        CustomAdapterHorizontal horizontalAdapter=new CustomAdapterHorizontal(selected_hash_tags, new CustomAdapterHorizontal.ListAdapterListener() {
                            @Override
                            public void onClickAtOKButton(int id) {

                            }
                        });

                        LinearLayoutManager horizontalLayoutManager
                                = new LinearLayoutManager(ActivityBestcategories.this, LinearLayoutManager.HORIZONTAL, false);

                        horizontal_recycle.setLayoutManager(horizontalLayoutManager);
                        horizontal_recycle.setAdapter(horizontalAdapter);
                        horizontal_recycle.smoothScrollToPosition(horizontalAdapter.getItemCount() + 1);

                    }else{
                        Toast.makeText(ActivityBestcategories.this,"Hashtag already selected",Toast.LENGTH_LONG).show();
                    }

                }
            });

            // A row is flushed when it holds numOfTVPerRow chips, and the limit flips between 3
            // and 2; with 7 chips the rows are 3, 2 and then 2 left over.
            if (tvCounter == numOfTVPerRow) {
                numOfTVPerRow = tvCounter == 3 ? 2 : 3;
                root.addView(rowContainer);

                rowContainer = new LinearLayout(ActivityBestcategories.this);
                rowContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rowContainer.setOrientation(LinearLayout.HORIZONTAL);
                ((LinearLayout.LayoutParams) rowContainer.getLayoutParams()).setMargins(10, 10, 10, 10);
                rowContainer.setGravity(Gravity.CENTER);

                tvCounter = 0;
            }


        }

        // Adds the last row when it is partly filled; when the count ends exactly on a full row,
        // that row was already added inside the loop.
        if (tvCounter > 0) {
            root.addView(rowContainer);
        }


        buttonCopyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the picked tags in order, each followed by a space, e.g. "#fun " and
                // "#travel " give "#fun  #travel  ".
                if (selected_hash_tags.size() > 0) {

                    String value = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {

                        value = value + selected_hash_tags.get(i) + " ";

                    }
                    buttonCopyContent.startAnimation(animationBubble);

                    CopyText(value);
                    Toast.makeText(ActivityBestcategories.this, "Selected hashtags copied", Toast.LENGTH_SHORT).show();
                } else {
                    buttonCopyContent.startAnimation(animationBubble);

                    CopyText(mHashtagsContent);
                    Toast.makeText(ActivityBestcategories.this, R.string.hashtags_copied, Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Same choice as copy: the joined selection if any, otherwise the trimmed raw string, sent
        // as plain text via ACTION_SEND.
        buttonShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_hash_tags.size() > 0) {
                    String value = "";
                    for (int i = 0; i < selected_hash_tags.size(); i++) {

                        value = value + selected_hash_tags.get(i) + " ";

                    }
                    buttonShareContent.startAnimation(animationBubble);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, value);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } else {
                    buttonShareContent.startAnimation(animationBubble);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mHashtagsContent);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            }
        });

    }

    /**
     * Replaces the primary clipboard with a plain-text clip labelled "label".
     */
    public void CopyText(String txtToCopy) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", txtToCopy);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Removes the selected entry at position id, which must be a valid index into
     * selected_hash_tags.
     */
    @Override
    public void onClickAtOKButton(int id) {
        selected_hash_tags.remove(id);
    }
}
