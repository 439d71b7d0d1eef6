package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A chat message; the_side is "me" for the user's own and "other" for the shop's.
 */
public class ChatMessage {

    String the_side;
    String message;
    String created_at;

    public String getThe_side() {
        return the_side;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
