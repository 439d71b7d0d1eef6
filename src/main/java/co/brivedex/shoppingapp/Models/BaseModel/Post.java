/*
 * Read-only article as Gson parses it; unlike the Parcel models, it carries no Parceler
 * annotation. published_at is kept as the server's raw text.
 */
package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * An article; content_html is HTML, index_image a URL.
 */
public class Post {

    String title;
    String content_html;
    String published_at;
    String index_image;

    public String getTitle() {
        return title;
    }

    public String getContent_html() {
        return content_html;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getIndex_image() {
        return index_image;
    }
}
