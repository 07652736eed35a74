/*
 * Holds one wallpaper, built either from a server entry, with spaces in the image path escaped, or
 * from a row of the local wallpapers table.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items;

public class WallpaperItem {

    private String id;
    private String categoryId;
    private String categoryName;
    private String image;
    /**
     * Stored and matched as text; FavoritesStore.getWallpapers keeps only rows whose orientation
     * equals the one asked for.
     */
    private String orientation;
    private String color;

    public WallpaperItem(String id, String categoryId, String categoryName, String image, String orientation,
                         String color) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.image = image;
        this.orientation = orientation;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getColor() {
        return color;
    }
}
