/*
 * Bean for one stored offer: eight string properties with getters and setters and a public
 * no-argument constructor. The database builds an instance by calling the setters and stores one
 * by reading the getters. A property never set stays null and is left out of the stored node.
 */
package com.zaltanor.android.model;

/**
 * One offer as stored under the "offerDetails" node. The property names are the database's child
 * names.
 */
public class OfferDetails {
    /**
     * Each child in the database is named after the accessor, so renaming a getter or setter
     * renames the stored child (getWebLink and setWebLink give webLink).
     */
    private String title;
    private String dateTime;
    private String imageLink;
    private String offerProvider;
    private String description;
    private String highLiteText;
    private String webLink;
    private String titleShortDesc;

    /**
     * The database creates the object through this constructor before calling any setter.
     */
    public OfferDetails() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getOfferProvider() {
        return offerProvider;
    }

    public void setOfferProvider(String offerProvider) {
        this.offerProvider = offerProvider;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHighLiteText() {
        return highLiteText;
    }

    public void setHighLiteText(String highLiteText) {
        this.highLiteText = highLiteText;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getTitleShortDesc() {
        return titleShortDesc;
    }

    public void setTitleShortDesc(String titleShortDesc) {
        this.titleShortDesc = titleShortDesc;
    }
}
