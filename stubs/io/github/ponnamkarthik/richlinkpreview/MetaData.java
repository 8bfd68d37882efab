// Stand-in for the rich link preview library, which no registry here serves: what RichLinkView
// read off a page; what the page lacks is null.
package io.github.ponnamkarthik.richlinkpreview;

public class MetaData {

    String url, imageurl, title, description, sitename, mediatype, favicon;

    public String getUrl() {
        return url;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSitename() {
        return sitename;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getFavicon() {
        return favicon;
    }
}
