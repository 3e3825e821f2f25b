/*
 * Plain holder for one listed user, filled by Utils.loadProfiles from the listing JSON and read by
 * TinderCard to draw a card. Every field, age included, is the string the JSON gave, so no number
 * parsing happens here.
 */
package com.galbeto.likeu.activity;

/**
 * One user of the listing, shown on a TinderCard.
 */
public class Profile {

    private String id;
    private String name;
    /**
     * A string, so a card shows it exactly as sent, e.g. "25".
     */
    private String age;
    private String city;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
