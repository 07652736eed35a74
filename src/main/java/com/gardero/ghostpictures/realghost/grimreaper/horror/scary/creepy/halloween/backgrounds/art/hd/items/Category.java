/*
 * Holds one category as the server and the local categories table describe it. FavoritesStore
 * writes and reads its fields in constructor order, and CategoryAdapter shows the thumbnail, the
 * name and the count.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items;

public class Category {

    private String id;
    private String name;
    private String image;
    private String imageThumb;
    /**
     * Kept as text and shown as it is.
     */
    private String totalWall;

    public Category(String id, String name, String image, String imageThumb, String totalWall) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.imageThumb = imageThumb;
        this.totalWall = totalWall;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getTotalWall() {
        return totalWall;
    }
}
