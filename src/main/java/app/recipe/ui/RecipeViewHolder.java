/*
 * Holds the title, text and open button views of a recipe card inflated from item_recipe.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.TextView;

import com.ixbeza.fitoapp.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Recipe ViewHolder
 *
 **/
public final class RecipeViewHolder extends BaseRecipeViewHolder {
    public final TextView title;

    public final TextView text;

    /**
     * A TextView serving as the button; RecipeAdapter and RecipeUnlockClickListener swap its
     * visibility against the text.
     */
    public final TextView btn;

    public RecipeViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.title = itemView.findViewById(R.id.item_recipe_title);
        this.text = itemView.findViewById(R.id.item_recipe_text);
        this.btn = itemView.findViewById(R.id.item_recipe_btn_open);
    }
}
