package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A user group the user can belong to; two are the same group when their ids are.
 */
public class UserGroupBase {

    int id;
    String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserGroupBase)) return false;
        return id == ((UserGroupBase) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
