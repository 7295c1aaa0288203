/*
 * Room database, version 1, with the favorites table alone; favoriteDao gives its insert, delete
 * and count queries.
 */
package com.ixbeza.fitoapp.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.recipe.ui.db.AppDatabase;
import app.recipe.ui.entity.FavoriteEntity;

/**
 * The local database of favorite illnesses
 */
@Database(entities = {FavoriteEntity.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabase extends RoomDatabase {
    public abstract AppDatabase favoriteDao();
}
