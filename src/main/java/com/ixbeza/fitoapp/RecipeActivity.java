/*
 * Shows the recipes passed in the intent, an anchored adaptive banner ad, and a coin counter in
 * the action bar backed by MainActivity.coins. The adapter reports unlock results through
 * unlockListener, which either refreshes the counter or opens the reward dialog. That dialog plays
 * a rewarded ad if one is loaded, and otherwise grants 5 coins. Every coin change goes through
 * updateCoinsDisplay, which needs onCreateOptionsMenu to have run first so coinsText is set, and
 * which also saves the total to shared preferences. The banner is paused, resumed and destroyed
 * along with the activity.
 */
package com.ixbeza.fitoapp;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recipe.ui.RecipeAdapter;
import app.recipe.ui.RecipeUnlockListener;
import app.recipe.ui.RewardAdListener;
import app.recipe.ui.model.Recipe;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeActivity extends AppCompatActivity {

    /**
     * Static, so the last opened illness id and position outlive this activity instance.
     */
    public static String illnessId;

    /**
     * Read from the intent's "position" extra, and 0 when that extra is absent.
     */
    public static int startPosition;

    /**
     * Guards the global layout listener, which fires on every layout pass, so the banner is sized
     * and requested only once.
     */
    public boolean adSizeSet;
    public AdView adView;
    public RewardedAd rewardedAd;
    /**
     * True from the start of a rewarded load until its success or failure callback; loadRewardedAd
     * checks it so an ad is not replaced while it is still loading.
     */
    public boolean rewardedAdLoading;
    /**
     * Assigned in onCreateOptionsMenu; updateCoinsDisplay throws if it runs before the menu has
     * been created.
     */
    public TextView coinsText;
    public Menu menu;

    public RecipeAdapter adapter;
    public RecyclerView rvRecipes;
    public List<Recipe> recipes;

    /**
     * Holds the most recent rewarded ad request, which is replaced on each new load.
     */
    public AdRequest adRequest;
    /**
     * Handed to the adapter. A successful unlock redraws and saves the coin count, and a shortfall
     * opens the reward dialog with its generic text.
     */
    public final RecipeUnlockListener unlockListener = new RecipeUnlockListener() {
        @Override
        public void onUnlocked() {
            updateCoinsDisplay();
        }

        @Override
        public void onInsufficientCoins() {
            showRewardDialog(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The list, title and static ids are only set up when recipes were passed. Without that
        // extra, illnessId and startPosition keep their earlier values and only the ads are shown.
        if(getIntent().hasExtra("recipes")){
            illnessId = getIntent().getStringExtra("id");
            startPosition = getIntent().getIntExtra("position", 0);
            setTitle(getIntent().getStringExtra("title"));

            recipes = getIntent().getParcelableArrayListExtra("recipes");
            Intrinsics.checkNotNull(recipes);

            rvRecipes = findViewById(R.id.activity_recipe_rv_recipe);
            Intrinsics.checkNotNullExpressionValue(rvRecipes, "findViewById(R.id.activity_recipe_rv_recipe)");
            rvRecipes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter = new RecipeAdapter(this.unlockListener);
            rvRecipes.setAdapter(adapter);

            // The list is assigned straight to the adapter's field, so notifyDataSetChanged is
            // what makes the RecyclerView draw it.
            adapter.recipes = recipes;
            adapter.notifyDataSetChanged();
        }
        // Initialize the ads SDK.
        MobileAds.initialize(this, NoOpInitListener.instance);
        adView = new AdView(this);
        // Going through findCachedView means later lookups of this id reuse the view found here.
        FrameLayout adViewContainer = (FrameLayout) findCachedView(R.id.adViewRecipeContainer);
        adViewContainer.addView(adView);
        // The banner size depends on the container's measured width, which is only known after
        // layout, so sizing and loading wait for a global layout pass.
        adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Set the ad size and ad unit ID once the container size is known.
                if (!adSizeSet) {
                    adSizeSet = true;
                    WindowManager windowManager = getWindowManager();
                    Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
                    Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float density = outMetrics.density;
                    FrameLayout container = (FrameLayout) findCachedView(R.id.adViewRecipeContainer);
                    Intrinsics.checkNotNullExpressionValue(container, "adViewRecipeContainer");
                    float adWidthPixels = container.getWidth();
                    // Fall back to the screen width while the container is not measured yet.
                    if (adWidthPixels == 0.0F) {
                        adWidthPixels = outMetrics.widthPixels;
                    }
                    // Converts pixels to dp and truncates the result; for example, a 1080 px
                    // container at density 2.625 gives 411 dp.
                    int adWidth = (int) (adWidthPixels / density);
                    // The adaptive API takes a width in dp and chooses a banner height that suits
                    // the current orientation.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(RecipeActivity.this, adWidth);
                    Intrinsics.checkNotNullExpressionValue(adSize, "AdSize.getCurrentOrienta\u2026eWithWidth(this, adWidth)");
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(getString(R.string.bannerAddmob));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }
        });

        // Starts a rewarded load right away, so an ad may already be ready when the reward dialog
        // is opened.
        loadRewardedAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recipe_menu, menu);
        this.menu = menu;
        Intrinsics.checkNotNull(menu);
        MenuItem menuItem = menu.findItem(R.id.coinsCount);
        Intrinsics.checkNotNullExpressionValue(menuItem, "menu!!.findItem(R.id.coinsCount)");
        // A custom action view takes its own taps instead of passing them to
        // onOptionsItemSelected, so it needs its own click listener.
        menuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showRewardDialog(true);
            }
        });
        MenuItem menuItem1 = menu.findItem(R.id.coinsCount);
        Intrinsics.checkNotNullExpressionValue(menuItem1, "menu!!.findItem(R.id.coinsCount)");
        View customView = menuItem1.getActionView();
        View customIcon = customView.findViewById(R.id.tvCoins);
        Intrinsics.checkNotNullExpressionValue(customIcon, "menu!!.findItem(R.id.coi…d<TextView>(R.id.tvCoins)");
        TextView textView = (TextView) customIcon;
        coinsText = textView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoins");
            throw null;
        }
        textView.setText(String.valueOf(MainActivity.coins));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        // Gives the same balance dialog as tapping the action view when the item is selected
        // through the menu itself.
        if (id == R.id.coinsCount) {
            showRewardDialog(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Creates a new rewarded ad and requests it unless the current one is loaded or still loading.
     */
    public final void loadRewardedAd() {
        if (rewardedAd != null) {
            // A loaded or loading ad is kept so it is not thrown away before it is shown.
            if (rewardedAd.isLoaded() || rewardedAdLoading) {
                return;
            }
        }

        String rewardAddmobId = getString(R.string.rewardAddmob);
        // Reached when there is no ad yet, or when the previous ad is neither loaded nor loading,
        // for example after a failed load.
        rewardedAd = new RewardedAd(this, rewardAddmobId);

        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "AdRequest.Builder().build()");
        this.adRequest = adRequest;
        // Both outcomes clear the loading flag, so after a failure the next loadRewardedAd call
        // builds a new ad.
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "loadAdError");
                rewardedAdLoading = false;
            }

            @Override
            public void onRewardedAdLoaded() {
                rewardedAdLoading = false;
            }
        };
        // Set before loadAd, so a loadRewardedAd call made before either callback arrives returns
        // early.
        rewardedAdLoading = true;
        rewardedAd.loadAd(adRequest, loadCallback);
    }

    /**
     * Builds the custom coin dialog. With isStart true (opened from the counter), the current
     * balance is placed between two strings; with false (an unlock without enough coins), the
     * generic text is shown. The positive button plays the rewarded ad if it is loaded, and
     * otherwise grants coins and shows a load-error toast.
     */
    public final void showRewardDialog(boolean isStart) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_block, null);
        final TextView tvDialogText = dialogView.findViewById(R.id.tvDialogText);
        Intrinsics.checkNotNullExpressionValue(tvDialogText, "tvDialogText");
        String text;
        if(isStart){
             text = getString(R.string.dialog_user_start_msg)+" "+ MainActivity.coins+" "+getString(R.string.dialog_user_end_msg);
        }else{
            text = getString(R.string.dialog_text);
        }
        tvDialogText.setText(text);
        builder.setView(dialogView);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Refreshes the ad when none is loaded or loading; a load started here is not
                // finished by the check just below.
                loadRewardedAd();
                if (rewardedAd.isLoaded()) {
                    RewardAdListener rewardAdListener = new RewardAdListener(RecipeActivity.this);
                    rewardedAd.show(RecipeActivity.this, rewardAdListener);
                } else {
                    // Used when no ad is ready: 3 coins, for example, become 8, and
                    // updateCoinsDisplay both redraws and saves the new total.
                    MainActivity.coins += 5;
                    updateCoinsDisplay();
                    Toast.makeText(RecipeActivity.this, getString(R.string.ads_load_error), Toast.LENGTH_LONG).show();
                }

            }
        };
        builder.setPositiveButton("Смотреть", onClickListener);
        // The negative button only cancels the dialog, and the dismiss listener does nothing, so
        // closing the dialog changes no coins.
        builder.setNegativeButton("Закрыть", CancelDialogListener.instance);
        builder.setOnDismissListener(NoOpDismissListener.instance);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows MainActivity.coins in the action bar and stores it under the "coins" key of
     * MainActivity.sPref. It throws if either the menu or the preferences are not set up yet.
     */
    public final void updateCoinsDisplay() {
        TextView textView = this.coinsText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoins");
            throw null;
        }
        textView.setText(String.valueOf(MainActivity.coins));
        SharedPreferences sharedPreferences = MainActivity.sPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sPref");
            throw null;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("coins", MainActivity.coins);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    @Override
    public void onPause() {
        // adView is created in onCreate, so it is always set by the time this runs; the banner is
        // paused while the activity is not in the foreground.
        AdView adView2 = this.adView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        adView2.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner that onPause paused.
        AdView adView2 = this.adView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        adView2.resume();
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        AdView adView2 = this.adView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        adView2.destroy();
        super.onDestroy();
    }

    /**
     * Maps view ids to the views found by findViewById. A null result is also stored, but because
     * a stored null reads back as null, a missing id is looked up again on every call.
     */
    public HashMap viewCache;
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
