/*
 * Opens RecipeActivity by tapping a main-list row and checks the recipe rows, the Up button,
 * unlocking with coins, the coin counter and its dialog, and rewards from watching an ad. The
 * balance lives in MainActivity.coins and in the MainActivity preferences. It starts at 5 on a
 * fresh install. An unlock costs 2, a watch with no ad loaded gives 5, and a loaded ad gives its
 * own reward. Dialog buttons are pressed on the latest dialog shown.
 */
package com.ixbeza.fitoapp;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipeActivityTest extends Screens {

    @Test
    public void rowsShowUnlockedTextsAndOpenButtonsAndUpGoesBack() throws Exception {
        write(DATA);
        RecipeActivity recipe = open(launchMain(), "Колика").get();
        // Row 0 is recipe 1, which is open on load, so its text shows and its open button is
        // hidden.
        View first = recipeRow(recipe, 0);
        assertEquals("Рецепт 1", text(first, R.id.item_recipe_title));
        assertEquals("Фенхель", text(first, R.id.item_recipe_text));
        assertEquals(VISIBLE, first.findViewById(R.id.item_recipe_text).getVisibility());
        assertEquals(GONE, first.findViewById(R.id.item_recipe_btn_open).getVisibility());
        // Recipe 2 of Колика has no saved flag, so it is locked: the text is hidden and the open
        // button shows.
        View second = recipeRow(recipe, 1);
        assertEquals("Рецепт 2", text(second, R.id.item_recipe_title));
        assertEquals(GONE, second.findViewById(R.id.item_recipe_text).getVisibility());
        assertEquals(VISIBLE, second.findViewById(R.id.item_recipe_btn_open).getVisibility());

        shadowOf(recipe).clickMenuItem(android.R.id.home);
        assertTrue(recipe.isFinishing());
    }

    @Test
    public void openButtonUnlocksForTwoCoinsOrAsksForMore() throws Exception {
        write(DATA);
        RecipeActivity recipe = open(launchMain(), "Кашель").get();
        View second = recipeRow(recipe, 1);
        // With 5 coins, opening recipe 2 of Кашель spends 2, leaving 5 - 2 = 3. The new balance
        // shows in tvCoins and is saved under coins, and the unlock is saved under b-2.
        second.findViewById(R.id.item_recipe_btn_open).performClick();
        assertEquals("Подорожник", text(second, R.id.item_recipe_text));
        assertEquals(VISIBLE, second.findViewById(R.id.item_recipe_text).getVisibility());
        assertEquals(GONE, second.findViewById(R.id.item_recipe_btn_open).getVisibility());
        assertEquals(3, MainActivity.coins);
        assertEquals("3", text(recipe.getWindow().getDecorView(), R.id.tvCoins));
        assertEquals(3, prefs().getInt("coins", 0));
        assertTrue(prefs().getBoolean("b-2", false));
        // The unlock also changes the matching Recipe in MainActivity.illnesses, so the main
        // list's data agrees with this screen.
        assertTrue(MainActivity.illnesses.get(1).recipes.get(1).unlocked);

        // Set in memory only, not saved, so the later launch still reads 3.
        MainActivity.coins = 1;
        View third = recipeRow(recipe, 2);
        // With 1 coin, fewer than the 2 an unlock costs, the click shows the dialog_text dialog
        // and unlocks nothing.
        third.findViewById(R.id.item_recipe_btn_open).performClick();
        assertEquals(string(R.string.dialog_text), dialogText());
        assertEquals(GONE, third.findViewById(R.id.item_recipe_text).getVisibility());
        assertEquals(1, MainActivity.coins);

        // a later launch reads the saved balance
        launchMain();
        assertEquals(3, MainActivity.coins);
    }

    @Test
    public void coinCounterShowsTheBalanceAndOpensTheDialogWithIt() throws Exception {
        write(DATA);
        RecipeActivity recipe = open(launchMain(), "Кашель").get();
        TextView counter = recipe.findViewById(R.id.tvCoins);
        assertEquals("5", counter.getText().toString());
        counter.performClick();
        // The dialog text is the start message, then the balance with a space on each side, then
        // the end message.
        assertEquals(string(R.string.dialog_user_start_msg) + " 5 " + string(R.string.dialog_user_end_msg), dialogText());
    }

    @Test
    public void watchingWithNoAdGivesFiveCoinsAndCloseCancels() throws Exception {
        write(DATA);
        RecipeActivity recipe = open(launchMain(), "Кашель").get();
        recipe.findViewById(R.id.tvCoins).performClick();
        // fillNext was not called, so the screen's ad load failed. The positive button therefore
        // gives 5 coins (5 + 5 = 10), saves and shows the new balance, and shows the
        // ads_load_error toast.
        dialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(10, MainActivity.coins);
        assertEquals(10, prefs().getInt("coins", 0));
        assertEquals("10", text(recipe.getWindow().getDecorView(), R.id.tvCoins));
        assertEquals(string(R.string.ads_load_error), ShadowToast.getTextOfLatestToast());

        recipe.findViewById(R.id.tvCoins).performClick();
        // The negative button only closes the dialog; the balance stays at 10.
        dialog().getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog().isShowing());
        assertEquals(10, MainActivity.coins);
    }

    @Test
    public void watchingALoadedAdGivesItsRewardAndRequestsANewOne() throws Exception {
        write(DATA);
        MainActivity main = launchMain();
        // Must come before open, because the recipe screen starts its ad load at creation and that
        // load takes this fill.
        RewardedAd.fillNext(7);
        RecipeActivity recipe = open(main, "Кашель").get();
        RewardedAd loaded = recipe.rewardedAd;
        assertTrue(loaded.isLoaded());

        recipe.findViewById(R.id.tvCoins).performClick();
        // Shows the loaded ad: its reward of 7 on top of 5 gives 12, and the screen replaces
        // rewardedAd with a new one for the next load.
        dialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(12, MainActivity.coins);
        assertEquals(12, prefs().getInt("coins", 0));
        assertNotSame(loaded, recipe.rewardedAd);

        // no ad yet: 5 coins and a new load; pressed again while it loads, the ad is kept and shown next
        RewardedAd.fillNext(3);
        // The reload after the show had no fill, so no ad is loaded now, and the first press's new
        // load takes the fill of 3. Each press gives 5 (12 + 10 = 22), and the second press leaves
        // the pending load alone. After idling, the third press shows that ad: 22 + 3 = 25.
        for (int press = 0; press < 2; press++) {
            recipe.findViewById(R.id.tvCoins).performClick();
            dialog().getButton(BUTTON_POSITIVE).performClick();
        }
        idle();
        recipe.findViewById(R.id.tvCoins).performClick();
        dialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(25, MainActivity.coins);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
