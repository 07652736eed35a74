/*
 * Holds one GIF, with its view and rating figures all kept as strings. FavoritesStore stores the
 * seven fields in constructor order, GifAdapter loads the image, and GIFsDetailsActivity uses the
 * tags as the screen title.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.items;

public class Gif {

    private String id;
    private String image;
    private String totalViews;
    private String totalRate;
    private String rateAvg;
    private String userRate;
    private String tags;

    public Gif(String id, String image, String totalViews, String totalRate, String rateAvg, String userRate,
               String tags) {
        this.id = id;
        this.image = image;
        this.totalViews = totalViews;
        this.totalRate = totalRate;
        this.rateAvg = rateAvg;
        this.userRate = userRate;
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public String getTotalRate() {
        return totalRate;
    }

    public String getRateAvg() {
        return rateAvg;
    }

    public String getUserRate() {
        return userRate;
    }

    public String getTags() {
        return tags;
    }
}
