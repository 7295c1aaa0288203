/*
 * Shows a list of illnesses in a RecyclerView, each with a name and a favorite toggle. The list is
 * held in the public illnesses field, starts empty, and is replaced as a whole through
 * setIllnesses. Each position's visible flag picks the row layout: visible illnesses get a full
 * IllnessViewHolder, and hidden ones get a blank IllnessEmptyViewHolder. On bind, the row's click
 * goes through IllnessAdapterClickListener to the IllnessClickListener given to the constructor.
 * The star goes to IllnessFavoriteClickListener, which saves the favorite change and recolors the
 * star.
 */
package app.recipe.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.recipe.ui.model.Illness;

import com.ixbeza.fitoapp.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Illness Adapter
 *
 */
public final class IllnessAdapter extends RecyclerView.Adapter {
    /**
     * Receives row taps; IllnessAdapterClickListener reads it when a row is clicked.
     */
    public IllnessClickListener clickListener;

    /**
     * Backing list read by position in every adapter callback; it is never null after
     * construction.
     */
    public List<Illness> illnesses;

    /**
     * Stores the caller's list reference as is, without copying it.
     */
    public final void setIllnesses(@org.jetbrains.annotations.NotNull List<Illness> illnesses) {
        Intrinsics.checkNotNullParameter(illnesses, "illnesses");
        this.illnesses = illnesses;
    }

    @Override
    public int getItemViewType(int position) {
        // Hidden illnesses map to type 0 and visible ones to type 1; e.g. an illness with visible
        // false makes onCreateViewHolder inflate item_empty.
        return !this.illnesses.get(position).visible ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof IllnessViewHolder) {
            IllnessViewHolder illnessHolder = (IllnessViewHolder) holder;
            Illness illness = this.illnesses.get(position);
            Intrinsics.checkNotNullParameter(illness, "illness");
            TextView nameView = illnessHolder.nameView;
            if (nameView != null) {
                nameView.setText(illness.title);
            }

            // Both branches set the tint because holders are recycled; a green star left from a
            // favorite row would otherwise stay on a non-favorite one.
            if (illness.favorite) {
                ImageView favoriteButton = illnessHolder.favoriteButton;
                View itemView = illnessHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageViewCompat.setImageTintList(favoriteButton, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.green)));
            } else {
                ImageView favoriteButton = illnessHolder.favoriteButton;
                View itemView = illnessHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageViewCompat.setImageTintList(favoriteButton, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.gray)));
            }

            // A new listener is attached on every bind so the recycled button acts on the illness
            // now shown, not the one bound before.
            illnessHolder.favoriteButton.setOnClickListener(new IllnessFavoriteClickListener(illnessHolder, illness));
            // The position is captured at bind time; the listener looks up the illness in the
            // current list when clicked.
            holder.itemView.setOnClickListener(new IllnessAdapterClickListener(this, position));
        } else if (holder instanceof IllnessEmptyViewHolder) {
            // Placeholder rows have nothing to fill in.
            return;
        }


    }

    @Override
    @org.jetbrains.annotations.NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseIllnessViewHolder vh;
        // Any type other than 1, in practice the 0 from hidden illnesses, gets the empty layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…tem_empty, parent, false)");
            vh = new IllnessEmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_illness, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…m_illness, parent, false)");
            vh = new IllnessViewHolder(view);
        }


        return vh;
    }

    @Override
    public int getItemCount() {
        // Counts hidden illnesses too, since they still take a position as blank rows.
        return this.illnesses.size();
    }

    public IllnessAdapter(@org.jetbrains.annotations.NotNull IllnessClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
        // Starts with an empty list so the adapter can be counted and drawn before any data
        // arrives.
        this.illnesses = CollectionsKt.emptyList();
    }
}
