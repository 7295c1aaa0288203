package com.ixbeza.fitoapp;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recipe.ui.RecipeAdapter;
import app.recipe.ui.RewardAdListener;
import app.recipe.ui.RewardCallback;
import app.recipe.ui.model.Recipe;

import b.b.c.g_2;
import b.b.c.h_2;

import c.b.b.b.a.c0.d_2;
import c.b.b.b.a.e_2;
import c.b.b.b.a.f_2;
import c.b.b.b.a.j;
import c.b.b.b.a.m;
import c.b.b.b.c.l;
import c.b.b.b.f.a.hj2;
import c.b.b.b.f.a.lm2;
import c.b.b.b.f.a.mi;
import c.b.b.b.f.a.oi;
import c.b.b.b.f.a.ti;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the recipe list passed in the launching intent, with a banner ad, a rewarded ad and a coin
 * counter in the action bar.
 */
public final class RecipeActivity extends h_2 {

    /**
     * Static, so the last opened recipe id and position outlive this activity instance.
     */
    public static String recipeId;

    public static int startPosition;

    public boolean adSizeSet;
    public c.b.b.b.a.h_2 adView;
    public c.b.b.b.a.c0.b_2 rewardedAd;
    public TextView coinsText;
    public Menu menu;

    public RecipeAdapter adapter;
    public RecyclerView rvRecipes;
    public List<Recipe> recipes;

    public e_2 adRequest;
    public final RewardCallback rewardCallback = new RewardCallback() {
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
        b.b.c.a_2 actionBar = p();
        g.i.b.e_2.c(actionBar);
        actionBar.c(true);

        // Without the "recipes" extra the list, title and adapter stay unset, but ads are still
        // set up.
        if(getIntent().hasExtra("recipes")){
            recipeId = getIntent().getStringExtra("id");
            startPosition = getIntent().getIntExtra("position", 0);
            setTitle(getIntent().getStringExtra("title"));

            ArrayList<Recipe> tmp = getIntent().getParcelableArrayListExtra("recipes");
            g.i.b.e_2.c(tmp);
            recipes = tmp;

            View rvRecipes1 = findViewById(R.id.activity_recipe_rv_recipe);
            g.i.b.e_2.d(rvRecipes1, "findViewById(R.id.activity_recipe_rv_recipe)");
            rvRecipes = (RecyclerView) rvRecipes1;
            rvRecipes.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
            RecipeAdapter adapter1 = new RecipeAdapter(this.rewardCallback);
            adapter = adapter1;
            rvRecipes.setAdapter(adapter1);

            RecipeAdapter adapter2 = this.adapter;
            if (adapter2 == null) {
                g.i.b.e_2.h("adapter");
                throw null;
            }
            List<Recipe> recipes = this.recipes;
            if (recipes == null) {
                g.i.b.e_2.h("recipes");
                throw null;
            }
            g.i.b.e_2.e(recipes, "recipes");
            adapter2.recipes = recipes;
            // Notifies the adapter after the list is swapped in; without it the RecyclerView keeps
            // showing the old data.
            adapter2.a.b();
        }
        // Initialize the ads SDK.
        b.i.b.e_2.I(this, NoOpInitListener.instance);
        adView = new c.b.b.b.a.h_2(this);
        FrameLayout adViewContainer = (FrameLayout) findCachedView(R.id.adViewRecipeContainer);
        adViewContainer.addView(adView);
        // The listener fires on every layout pass; adSizeSet makes the size and ad unit be applied
        // only once, since they are set on the first pass.
        adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Set the ad size and ad unit ID once the container size is known.
                if (!adSizeSet) {
                    adSizeSet = true;
                    WindowManager windowManager = getWindowManager();
                    g.i.b.e_2.d(windowManager, "windowManager");
                    Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float density = outMetrics.density;
                    FrameLayout container = (FrameLayout) findCachedView(R.id.adViewRecipeContainer);
                    g.i.b.e_2.d(container, "adViewRecipeContainer");
                    float adWidthPixels = container.getWidth();
                    // Fall back to the screen width while the container is not measured yet.
                    if (adWidthPixels == 0.0F) {
                        adWidthPixels = outMetrics.widthPixels;
                    }
                    // Converts pixels to density-independent units; for example 1080 px at density
                    // 2.75 gives 392.
                    int adWidth = (int) (adWidthPixels / density);
                    f_2 adSize = f_2.a(RecipeActivity.this, adWidth);
                    g.i.b.e_2.d(adSize, "AdSize.getCurrentOrienta\u2026eWithWidth(this, adWidth)");
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(getString(R.string.bannerAddmob));
                    e_2 adRequest = new e_2.a_2().a();
                    adView.b(adRequest);
                }
            }
        });

        // Starts loading early so an ad is more likely to be ready when the dialog button is
        // pressed.
        loadRewardedAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recipe_menu, menu);
        // Kept so the coin count view can be reached later.
        this.menu = menu;
        g.i.b.e_2.c(menu);
        MenuItem menuItem = menu.findItem(R.id.coinsCount);
        g.i.b.e_2.d(menuItem, "menu!!.findItem(R.id.coinsCount)");
        menuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showRewardDialog(true);
            }
        });
        MenuItem menuItem1 = menu.findItem(R.id.coinsCount);
        g.i.b.e_2.d(menuItem1, "menu!!.findItem(R.id.coinsCount)");
        View customView = menuItem1.getActionView();
        View customIcon = customView.findViewById(R.id.tvCoins);
        g.i.b.e_2.d(customIcon, "menu!!.findItem(R.id.coi…d<TextView>(R.id.tvCoins)");
        TextView textView = (TextView) customIcon;
        coinsText = textView;
        // Reached only if the view is not a TextView, which the cast would already reject; the
        // check keeps the non-null rule for coinsText.
        if (textView == null) {
            g.i.b.e_2.h("tvCoins");
            throw null;
        }
        // MainActivity.coins is the single coin balance shared across screens.
        textView.setText(String.valueOf(MainActivity.coins));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        g.i.b.e_2.e(item, "item");
        int id = item.getItemId();
        if (id == R.id.coinsCount) {
            showRewardDialog(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean t() {
        g_3.a();
        return true;
    }

    /**
     * Creates a new rewarded ad and requests it unless the current one is already loaded.
     */
    public final void loadRewardedAd() {
        c.b.b.b.a.c0.b_2 rewardedAd2 = this.rewardedAd;
        if (rewardedAd2 != null) {
            if (rewardedAd2 == null) {
                g.i.b.e_2.h("mRewardedAd");
                throw null;
            }
            // A loaded ad is kept so it is not thrown away before it is shown.
            if (rewardedAd2.a()) {
                return;
            }
        }

        String rewardAddmobId = getString(R.string.rewardAddmob);
        rewardedAd = new c.b.b.b.a.c0.b_2(this, rewardAddmobId);

        e_2 adRequest = new e_2.a_2().a();
        g.i.b.e_2.d(adRequest, "AdRequest.Builder().build()");
        this.adRequest = adRequest;
        c.b.b.b.a.c0.b_2 rewardedAd3 = this.rewardedAd;
        if (rewardedAd3 == null) {
            g.i.b.e_2.h("mRewardedAd");
            throw null;
        }
        if (adRequest == null) {
            g.i.b.e_2.h("adRequest");
            throw null;
        }
        d_2 loadCallback = new d_2() {
            @Override
            public void a(m adError) {
                g.i.b.e_2.e(adError, "loadAdError");
            }

            @Override
            public void b() {
                // Nothing to do once the ad has loaded.
            }
        };
        mi rewardedAdImpl = rewardedAd3.a;
        lm2 request = adRequest.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The load runs across a remote call; a RemoteException is only logged, leaving
            // rewardedAd unloaded.
            rewardedAdImpl.a.w6(hj2.a(rewardedAdImpl.b, request), new ti(loadCallback));
        } catch (RemoteException e) {
            l.p3("#007 Could not call remote method.", e);
        }
    }

    /**
     * isStart true shows the current balance in the text; false shows the message used when coins
     * run out.
     */
    public final void showRewardDialog(boolean isStart) {
        g_2.a_2 builder = new g_2.a_2(this);
        View dialogView = View.inflate(this, R.layout.dialog_block, null);
        final TextView tvDialogText = dialogView.findViewById(R.id.tvDialogText);
        g.i.b.e_2.d(tvDialogText, "tvDialogText");
        String text;
        if(isStart){
             text = getString(R.string.dialog_user_start_msg)+" "+ MainActivity.coins+" "+getString(R.string.dialog_user_end_msg);
        }else{
            text = getString(R.string.dialog_text);
        }
        tvDialogText.setText(text);
        builder.a.n = dialogView;
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Refreshes the ad when none is loaded; a load started here is not finished by the
                // check just below.
                loadRewardedAd();
                c.b.b.b.a.c0.b_2 rewardedAd2 = rewardedAd;
                if (rewardedAd2 == null) {
                    g.i.b.e_2.h("mRewardedAd");
                    throw null;
                }
                // Shows the ad only if it has finished loading; rewards are then handled by
                // RewardAdListener.
                if (rewardedAd2.a()) {
                    c.b.b.b.a.c0.b_2 rewardedAd3 = rewardedAd;
                    if (rewardedAd3 == null) {
                        g.i.b.e_2.h("mRewardedAd");
                        throw null;
                    }
                    RewardAdListener rewardAdListener = new RewardAdListener(RecipeActivity.this);
                    mi rewardedAdImpl = rewardedAd3.a;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        rewardedAdImpl.a.K2(new oi(rewardAdListener));
                        rewardedAdImpl.a.e4(new c.b.b.b.d.b_2<>(RecipeActivity.this));
                    } catch (RemoteException e) {
                        l.p3("#007 Could not call remote method.", e);
                    }
                } else {
                    // When no ad is ready the user still gets 5 coins, so a failed ad load never
                    // leaves them stuck.
                    MainActivity.coins += 5;
                    updateCoinsDisplay();
                    Toast.makeText(RecipeActivity.this, getString(R.string.ads_load_error), Toast.LENGTH_LONG).show();
                };

            }
        };
        builder.a.f = "Смотреть";
        builder.a.g = onClickListener;
        DialogInterface.OnClickListener onClickListener2 = CancelDialogListener.instance;
        builder.a.h = "Закрыть";
        builder.a.i = onClickListener2;
        DialogInterface.OnDismissListener onDismissListener = NoOpDismissListener.instance;
        builder.a.j = onDismissListener;

        g_2 alertDialog = builder.a();
        alertDialog.show();
    }

    /**
     * Updates the displayed balance and saves it under "coins".
     */
    public final void updateCoinsDisplay() {
        TextView textView = this.coinsText;
        // Throws if called before onCreateOptionsMenu has set coinsText.
        if (textView == null) {
            g.i.b.e_2.h("tvCoins");
            throw null;
        }
        textView.setText(String.valueOf(MainActivity.coins));
        SharedPreferences sharedPreferences = MainActivity.sharedPrefs;
        if (sharedPreferences == null) {
            g.i.b.e_2.h("sPref");
            throw null;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("coins", MainActivity.coins);
        // commit writes synchronously, so the balance is on disk before this method returns.
        editor.commit();
    }

    @Override
    public void onPause() {
        // Pause, resume and destroy are passed on to the banner so it stops work while the screen
        // is hidden and releases itself at the end.
        j adView2 = this.adView;
        if (adView2 == null) {
            g.i.b.e_2.h("adView");
            throw null;
        }
        adView2.c();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        j adView2 = this.adView;
        if (adView2 == null) {
            g.i.b.e_2.h("adView");
            throw null;
        }
        adView2.d();
    }

    @Override
    public void onDestroy() {
        j adView2 = this.adView;
        if (adView2 == null) {
            g.i.b.e_2.h("adView");
            throw null;
        }
        adView2.a();
        super.onDestroy();
    }

    public HashMap viewCache;
    /**
     * Caches lookups by id; a null result is stored too, so the next call for that id runs
     * findViewById again.
     */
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
