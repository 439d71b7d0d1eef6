package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * The article (learning) section's category types.
 */
public class CategoryLearn {

    /**
     * An article category: its name, cover and how many sub-categories it has.
     */
    public static class Categories {

        String name;
        String cover;
        int children_count;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getChildren_count() {
            return children_count;
        }
    }
}
