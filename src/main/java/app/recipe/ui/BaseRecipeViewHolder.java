/*
 * Common base type for recipe list rows, so RecipeAdapter can create either a recipe card or an
 * empty placeholder.
 */
package app.recipe.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base view holder for recipe list items
 *
 */
public abstract class BaseRecipeViewHolder extends RecyclerView.ViewHolder {
    public BaseRecipeViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
