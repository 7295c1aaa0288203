/*
 * Blank row used for illnesses whose visible flag is false; it binds no data.
 */
package app.recipe.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empty Illness
 *
 */
public final class IllnessEmptyViewHolder extends BaseIllnessViewHolder {
    public IllnessEmptyViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
