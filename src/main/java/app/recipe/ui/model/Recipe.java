/*
 * Holds a recipe's number, text and open state, and writes them to and reads them from a Parcel,
 * so a list of recipes can travel inside an Intent.
 */
package app.recipe.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A numbered recipe; parcelable, so the list can be passed to RecipeActivity in the intent
 *
 */
public final class Recipe implements Parcelable {
    public final int number;

    public final String text;

    public boolean unlocked;

    public Recipe(int number, @org.jetbrains.annotations.NotNull String text, boolean unlocked) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.number = number;
        this.text = text;
        this.unlocked = unlocked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.number);
        parcel.writeString(this.text);
        // The boolean is written as an int, 1 or 0, and read back with != 0.
        parcel.writeInt(this.unlocked ? 1 : 0);
    }

    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel in) {
            // Fields are read in the order they were written: number, text, then unlocked. Java
            // evaluates arguments left to right, so this order holds.
            return new Recipe(in.readInt(), in.readString(), in.readInt() != 0);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };
}
