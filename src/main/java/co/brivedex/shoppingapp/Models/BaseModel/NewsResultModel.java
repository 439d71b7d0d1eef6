/*
 * Read-only news item filled by Gson and ready for Parceler; published_at stays the server's text,
 * not a parsed date.
 */
package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

/**
 * A news item; content is HTML.
 */
@Parcel
public class NewsResultModel {

    String title;
    String published_at;
    String content;

    public String getTitle() {
        return title;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getContent() {
        return content;
    }
}
