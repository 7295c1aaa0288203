/*
 * Blank recipe row that binds no data; onBindViewHolder returns at once for it.
 */
package app.recipe.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empty Recipe
 *
 */
public final class RecipeEmptyViewHolder extends BaseRecipeViewHolder {
    public RecipeEmptyViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
