/*
 * Activity showing the user's recommender points: an amount drawn over twelve image views, a
 * comment line and a paged list of entries. onCreate wires the views, starts the comment load,
 * builds the list and calls refreshList, which starts the first page load and the amount load.
 * Each load is a Runnable made once in the constructor and run through ProgressTask; it fetches
 * data and posts an updater back with runOnUiThread. Later pages come from ListScrollListener,
 * which works with the loaders through the shared loading, hasMoreToLoad and pageNumber fields.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.mypage.DigitImageDisplay;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;

public class RecommenderPointsList extends Activity {
    /**
     * Static, so shared by all instances; cleared in onStop.
     */
    public static boolean running = false;
    Button backButton;
    Button confirmButton;
    Context context;
    /**
     * Rows of the most recent page only, replaced by PageUpdater each time.
     */
    ArrayList pointsList;
    PointsAdapter adapter;
    SelectableListView listView;
    /**
     * Dialog of the latest page load, dismissed in onStop.
     */
    ProgressDialog progressDialog;
    Handler handler;
    /**
     * Read from PreferenceStore in initViews; CommentLoader and PointsLoader use it, while
     * PageLoader reads the store again itself.
     */
    String userId;
    /**
     * Starts at 1 and goes up by one per scroll-triggered page load.
     */
    int pageNumber;
    boolean hasMoreToLoad;
    TouchListener touchListener;
    ButtonClickListener clickListener;
    /**
     * true while a page request runs; set by loadNextPage and PageLoader, cleared by PageUpdater
     * only after it added rows.
     */
    boolean loading;
    final Runnable commentRunnable;
    final Runnable pointsRunnable;
    final Runnable pageRunnable;
    TextView pointsText;
    TextView commentText;
    /**
     * Twelve image slots passed in order to DigitImageDisplay by showStars; hidden at start by
     * initStarViews.
     */
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    ImageView star6;
    ImageView star7;
    ImageView star8;
    ImageView star9;
    ImageView star10;
    ImageView star11;
    ImageView star12;
    
    public RecommenderPointsList() {
        super();
        
        handler = new Handler();
        pageNumber = 1;
        hasMoreToLoad = false;
        // The loaders are built once and reused for every load; each run overwrites the result it
        // stored the time before.
        commentRunnable = new CommentLoader(this);
        pointsRunnable = new PointsLoader(this);
        pageRunnable = new PageLoader(this);
    }

    private void initViews() {
        PreferenceStore ps = new PreferenceStore(this);

        touchListener = new TouchListener(this); 
        clickListener = new ButtonClickListener(this);
        backButton = (Button)findViewById(R.id.rpointslist_ReturnButton);
        confirmButton = (Button)findViewById(R.id.rpointslist_confirmButton);
        attachListeners(backButton);
        attachListeners(confirmButton);
        pointsText = (TextView)findViewById(R.id.rpointslist_amounttext);
        commentText = (TextView)findViewById(R.id.rpointslist_commenttext);
        // Must run before startCommentLoad, since CommentLoader builds its request from userId.
        userId = ps.getUserId();
    }

    private void attachListeners(View view) {
        // Both buttons get both listeners; the touch listener returns false, so clicks still reach
        // clickListener.
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(clickListener);
    }

    private void initStarViews() {
        int star1Id = R.id.rpointslist_digit1;
        int star2Id = R.id.rpointslist_digit2;
        int star3Id = R.id.rpointslist_digit3;
        int star4Id = R.id.rpointslist_digit4;
        int star5Id = R.id.rpointslist_digit5;
        int star6Id = R.id.rpointslist_digit6;
        int star7Id = R.id.rpointslist_digit7;
        int star8Id = R.id.rpointslist_digit8;
        int star9Id = R.id.rpointslist_digit9;
        int star10Id = R.id.rpointslist_digit10;
        int star11Id = R.id.rpointslist_digit11;
        int star12Id = R.id.rpointslist_digit12;

        star1 = (ImageView)findViewById(star1Id);
        star2 = (ImageView)findViewById(star2Id);
        star3 = (ImageView)findViewById(star3Id);
        star4 = (ImageView)findViewById(star4Id);
        star5 = (ImageView)findViewById(star5Id);
        star6 = (ImageView)findViewById(star6Id);
        star7 = (ImageView)findViewById(star7Id);
        star8 = (ImageView)findViewById(star8Id);
        star9 = (ImageView)findViewById(star9Id);
        star10 = (ImageView)findViewById(star10Id);
        star11 = (ImageView)findViewById(star11Id);
        star12 = (ImageView)findViewById(star12Id);

        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        star4.setVisibility(View.INVISIBLE);
        star5.setVisibility(View.INVISIBLE);
        star6.setVisibility(View.INVISIBLE);
        star7.setVisibility(View.INVISIBLE);
        star8.setVisibility(View.INVISIBLE);
        star9.setVisibility(View.INVISIBLE);
        star10.setVisibility(View.INVISIBLE);
        star11.setVisibility(View.INVISIBLE);
        star12.setVisibility(View.INVISIBLE);
    }

    final void closeScreen() {
        finish();
    }

    final void onConfirm() {
    }

    public void startCommentLoad() {
        ProgressTask.runWithProgressDialog(this, commentRunnable, false, "");
    }

    /**
     * A new DigitImageDisplay is made on each call, bound to the twelve star views.
     */
    public void showStars(String amountString) {
        DigitImageDisplay digitsDisplay = 
                new DigitImageDisplay(this, star1, star2, star3, star4, star5, star6, star7, 
                                      star8, star9, star10, star11, star12);

        digitsDisplay.showAmount(amountString);
    }

    public void startPointsLoad() {
        ProgressTask.runWithProgressDialog(this, pointsRunnable, false, "");
    }

    public void refreshList() {
        // Ignored while a page load is running; clearing the adapter first makes the reloaded page
        // replace the rows instead of adding to them.
        if(!loading) {
            adapter.clearItems();
            loading = false;
            progressDialog = ProgressTask.runWithProgressMessage(this, pageRunnable, 
                                                                 getResources().getString(R.string.update_downloading));
            // The amount is reloaded together with the list.
            startPointsLoad();
        }
    }

    public void loadNextPage() {
        // Set before the dialog starts so a further scroll event cannot queue another load.
        loading = true;
        progressDialog = ProgressTask.runWithProgressMessage(this, pageRunnable,
                                                             getResources().getString(R.string.update_downloading));
    }

    // Activity methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.rpoints_list_main);
        context = this;
        // initViews must come first: it sets userId and commentText, which startCommentLoad and
        // CommentUpdater need.
        initViews();
        AppConfig.getInstance().addActivity(this);
        initStarViews();
        startCommentLoad();
        // setupListView must precede refreshList, which uses the adapter it creates.
        setupListView();
        refreshList();
    }

    private void setupListView() { 
        // Fill-parent params make the list take all of the content holder.
        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        listView = new SelectableListView(this);
        adapter = new PointsAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnDataSelectionListener(new NoOpSelectionListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));

        LinearLayout listParent = (LinearLayout)findViewById(R.id.rpointsList_contentholder);
        listParent.addView(listView, listParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        running = false;

        // null only if no page load has been started.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
} // eof
