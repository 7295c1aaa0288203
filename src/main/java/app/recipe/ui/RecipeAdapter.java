/*
 * Shows the recipes of one illness as cards that are either unlocked, showing their text, or
 * locked, showing an open button. The public recipes field starts empty and is read by position.
 * getItemViewType returns 1 for every position, so rows are inflated from item_recipe as
 * RecipeViewHolder. On bind, each card's button gets a RecipeUnlockClickListener that spends coins
 * and reports back through the RecipeUnlockListener given to the constructor. Taps on the card
 * outside the button go to a listener that does nothing.
 */
package app.recipe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recipe.ui.model.Recipe;

import com.ixbeza.fitoapp.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Recipe Adapter
 *

 */
public final class RecipeAdapter extends RecyclerView.Adapter {
    /**
     * Passed to every unlock button listener created in onBindViewHolder.
     */
    public RecipeUnlockListener unlockListener;
    /**
     * Recipes for the current list; each one's unlocked flag decides what its card shows.
     */
    public List<Recipe> recipes;
    @Override
    public int getItemViewType(int position) {
        // A constant 1 sends every position through the item_recipe branch of onCreateViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String titleText;
        if (holder instanceof RecipeViewHolder) {
            RecipeViewHolder itemHolder = (RecipeViewHolder) holder;
            Recipe recipe = this.recipes.get(position);
            RecipeUnlockListener unlockListener = this.unlockListener;
            Intrinsics.checkNotNullParameter(recipe, "recipe");
            Intrinsics.checkNotNullParameter(unlockListener, "unlockListener");
            TextView textView = itemHolder.title;
            Intrinsics.checkNotNullExpressionValue(textView, "title");
            // Title is the fixed word plus the recipe number, e.g. number 3 becomes "Рецепт 3".
            titleText = "Рецепт " + recipe.number;
            textView.setText(titleText);
            TextView button;

            // Both branches set visibility on the text and the button because holders are
            // recycled; an unlocked card reused for a locked recipe would otherwise keep showing
            // text.
            if (recipe.unlocked) {
                textView = itemHolder.text;
                Intrinsics.checkNotNullExpressionValue(textView, "text");
                // The recipe text is set only when unlocked, so a locked card does not carry it.
                textView.setText(recipe.text);

                TextView visibleText = itemHolder.text;
                Intrinsics.checkNotNullExpressionValue(visibleText, "text");
                visibleText.setVisibility(View.VISIBLE);

                button = itemHolder.btn;
                Intrinsics.checkNotNullExpressionValue(button, "btn");
                button.setVisibility(View.GONE);
            } else {

                textView = itemHolder.text;
                Intrinsics.checkNotNullExpressionValue(textView, "text");
                textView.setVisibility(View.GONE);
                button = itemHolder.btn;
                Intrinsics.checkNotNullExpressionValue(button, "btn");
                button.setVisibility(View.VISIBLE);
            }
            // Rebinding replaces the previous button listener, so a recycled card unlocks the
            // recipe it now shows.
            itemHolder.btn.setOnClickListener(new RecipeUnlockClickListener(itemHolder, recipe, unlockListener));
            // Replaces any earlier row listener with one that ignores taps, so only the button
            // does anything.
            holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);

        } else if (holder instanceof RecipeEmptyViewHolder) {
            return;
        }

    }

    @Override
    @org.jetbrains.annotations.NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseRecipeViewHolder vh;
        // Any type other than 1 gets the empty layout; getItemViewType here always gives 1.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…tem_empty, parent, false)");
            vh = new RecipeEmptyViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…em_recipe, parent, false)");
            vh = new RecipeViewHolder(view);
        }


        return vh;
    }

    @Override
    public int getItemCount() {
        return this.recipes.size();
    }

    public RecipeAdapter(@org.jetbrains.annotations.NotNull RecipeUnlockListener unlockListener) {
        super();
        Intrinsics.checkNotNullParameter(unlockListener, "unlockListener");
        this.unlockListener = unlockListener;
        // Empty until a caller assigns recipes, so getItemCount starts at 0.
        this.recipes = CollectionsKt.emptyList();
    }
}
