package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * The envelope of every server answer: success is 1 when the request worked, and the messages say why not.
 */
public class BaseResponse {

    int success;
    String user_message;
    String developer_message;

    public int getSuccess() {
        return success;
    }

    public String getUser_message() {
        return user_message;
    }

    public String getDeveloper_message() {
        return developer_message;
    }
}
