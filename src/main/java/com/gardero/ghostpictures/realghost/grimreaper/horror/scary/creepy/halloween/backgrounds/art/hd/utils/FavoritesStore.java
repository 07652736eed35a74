/*
 * Keeps the app's local SQLite data in three tables: categories, GIFs, and wallpapers tagged with
 * a list name, where "fav" holds favourites. Each method gets the database from the helper and
 * runs one query or a short series of them. Rows are mapped to the item classes by column
 * position, so the column order in onCreate must match the constructors' argument order.
 * Categories and GIFs are cleared and refilled as a whole, while wallpapers are keyed by list and
 * id.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Category;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.Gif;
import com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items.WallpaperItem;

import java.util.ArrayList;

/**
 * The app's local data: the cached categories and GIFs, and the wallpaper lists such as "fav".
 */
public class FavoritesStore extends SQLiteOpenHelper {

    public FavoritesStore(Context context) {
        super(context, "wallpapers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (cid TEXT, name TEXT, image TEXT, image_thumb TEXT, total_wall TEXT)");
        db.execSQL("CREATE TABLE wallpapers (list TEXT, id TEXT, cid TEXT, category_name TEXT, image TEXT,"
                + " orientation TEXT, color TEXT, PRIMARY KEY (list, id))");
        db.execSQL("CREATE TABLE gifs (id TEXT, image TEXT, total_views TEXT, total_rate TEXT, rate_avg TEXT,"
                + " user_rate TEXT, tags TEXT)");
    }

    /**
     * The version is 1, and raising it would reach this empty method, which leaves the old tables
     * as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addCategory(Category category) {
        // Categories have no key, so adding the same category twice stores two rows;
        // clearCategories is the way to start over.
        getWritableDatabase().execSQL("INSERT INTO categories VALUES (?, ?, ?, ?, ?)", new Object[]{category.getId(),
                category.getName(), category.getImage(), category.getImageThumb(), category.getTotalWall()});
    }

    public void clearCategories() {
        getWritableDatabase().delete("categories", null, null);
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM categories", null)) {
            while (c.moveToNext()) {
                // Indexes follow the CREATE TABLE order: cid, name, image, image_thumb,
                // total_wall.
                categories.add(new Category(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4)));
            }
        }
        return categories;
    }

    public boolean isFavorite(String id) {
        // Counts the matching rows instead of loading them; any count above zero means the id is
        // in "fav".
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "wallpapers", "list = 'fav' AND id = ?",
                new String[]{id}) > 0;
    }

    public void addToFavorites(WallpaperItem wallpaper) {
        // INSERT OR REPLACE overwrites an existing ("fav", id) row, so favouriting twice updates
        // the row instead of failing on the key.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO wallpapers VALUES ('fav', ?, ?, ?, ?, ?, ?)",
                new Object[]{wallpaper.getId(), wallpaper.getCategoryId(), wallpaper.getCategoryName(),
                        wallpaper.getImage(), wallpaper.getOrientation(), wallpaper.getColor()});
    }

    public void removeFromFavorites(String id) {
        getWritableDatabase().delete("wallpapers", "list = 'fav' AND id = ?", new String[]{id});
    }

    /**
     * The wallpapers of list which in that orientation; an empty cid or color matches any.
     */
    public ArrayList<WallpaperItem> getWallpapers(String which, String cid, String orientation, String color) {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        // Each filter value is bound twice, once for the empty test and once for the match. E.g.
        // cid "" makes '' = '' true, so every category passes, while cid "7" fails the empty test
        // and leaves cid = '7'. Orientation has no such empty test, so it must always match
        // exactly.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, cid, category_name, image, orientation, color"
                        + " FROM wallpapers WHERE list = ? AND orientation = ? AND (? = '' OR cid = ?) AND (? = '' OR color = ?)",
                new String[]{which, orientation, cid, cid, color, color})) {
            while (c.moveToNext()) {
                wallpapers.add(new WallpaperItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5)));
            }
        }
        return wallpapers;
    }

    public void replaceGifs(ArrayList<Gif> gifs) {
        SQLiteDatabase db = getWritableDatabase();
        // Every row is removed first, then the list is inserted in order; an empty list leaves the
        // table empty.
        db.delete("gifs", null, null);
        for (Gif gif : gifs) {
            db.execSQL("INSERT INTO gifs VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{gif.getId(), gif.getImage(),
                    gif.getTotalViews(), gif.getTotalRate(), gif.getRateAvg(), gif.getUserRate(), gif.getTags()});
        }
    }

    public ArrayList<Gif> getGifs() {
        ArrayList<Gif> gifs = new ArrayList<>();
        // Column order maps onto the Gif constructor: id, image, total_views, total_rate,
        // rate_avg, user_rate, tags.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM gifs", null)) {
            while (c.moveToNext()) {
                gifs.add(new Gif(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6)));
            }
        }
        return gifs;
    }
}
