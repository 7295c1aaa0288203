/*
 * Common base type for illness list rows, letting IllnessAdapter return either the full row or the
 * empty placeholder.
 */
package app.recipe.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseIllnessViewHolder extends RecyclerView.ViewHolder {
    public BaseIllnessViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
