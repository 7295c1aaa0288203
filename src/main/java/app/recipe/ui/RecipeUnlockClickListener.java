/*
 * Unlocks one recipe for coins when its open button is tapped. With more than two coins, it
 * reveals the text, hides the button and takes two coins. It then notifies the listener and saves
 * both the unlock and the new coin total to MainActivity.sPref. It also marks the matching recipe
 * in MainActivity.illnesses as unlocked, so later binds show it opened. Otherwise it only reports
 * insufficient coins.
 */
package app.recipe.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.recipe.ui.model.Recipe;

import com.ixbeza.fitoapp.MainActivity;
import com.ixbeza.fitoapp.RecipeActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listening for clicks on unlock recipes
 **/
public final class RecipeUnlockClickListener implements View.OnClickListener {

    public final RecipeViewHolder holder;

    public final Recipe recipe;

    public final RecipeUnlockListener listener;

    public RecipeUnlockClickListener(RecipeViewHolder holder, Recipe recipe, RecipeUnlockListener listener) {
        this.holder = holder;
        this.recipe = recipe;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {


        // At least three coins are needed to spend two; e.g. 3 leaves 1, while 2 goes to
        // onInsufficientCoins.
        if (MainActivity.coins > 2) {
            TextView view = holder.text;
            Intrinsics.checkNotNullExpressionValue(view, "text");
            view.setText(recipe.text);
            view = holder.text;
            Intrinsics.checkNotNullExpressionValue(view, "text");
            view.setVisibility(View.VISIBLE);
            view = holder.btn;
            Intrinsics.checkNotNullExpressionValue(view, "btn");
            view.setVisibility(View.GONE);
            MainActivity.coins -= 2;
            this.listener.onUnlocked();
            SharedPreferences.Editor editor = MainActivity.sPref.edit();
            String illnessId = RecipeActivity.illnessId;
            if (illnessId == null) {
                // Throws if RecipeActivity.illnessId was never set.
                Intrinsics.throwUninitializedPropertyAccessException("illnessId");
                throw null;
            }
            // Key joins illness id and recipe number, e.g. illness "7" and recipe 4 give "7-4".
            editor.putBoolean(illnessId + "-" + recipe.number, true);
            editor.putInt("coins", MainActivity.coins);
            // commit writes synchronously and returns only after the preferences are stored.
            editor.commit();
            // Recipe numbers start at 1, so number 4 is index 3 of the recipes of the illness at
            // RecipeActivity.startPosition.
            Objects.requireNonNull(MainActivity.illnesses.get(RecipeActivity.startPosition).recipes).get(recipe.number - 1).unlocked = true;
        } else {
            listener.onInsufficientCoins();
        }


    }
}
