package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * A product as the shop sells it. existing_number is the stock (negative: unlimited),
 * maximum_order_no the most one order takes (0: no limit), decimal_shopping 1 when it sells in
 * fractions; count is how many of it are in the cart, and the selected flags are the lists' own.
 * Two products are the same when their ids are.
 */
@Parcel
public class Products {

    int id;
    String name;
    String brief_description;
    String description;
    String cover;
    List<Images> images;
    FullPrice full_price;
    CountUnit count_unit;
    int decimal_shopping;
    String existing_number;
    int maximum_order_no;
    int minOrderNo;
    List<SideFeatures> sideFeatures;
    int is_bookmarked;
    Markets market;
    double count;
    transient boolean selected;
    transient boolean cbSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrief_description() {
        return brief_description;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public List<Images> getImages() {
        return images;
    }

    public FullPrice getFull_price() {
        return full_price;
    }

    public CountUnit getCount_unit() {
        return count_unit;
    }

    public int getDecimal_shopping() {
        return decimal_shopping;
    }

    public String getExisting_number() {
        return existing_number;
    }

    public int getMaximum_order_no() {
        return maximum_order_no;
    }

    public int getMinOrderNo() {
        return minOrderNo;
    }

    public List<SideFeatures> getSideFeatures() {
        return sideFeatures;
    }

    public void setSideFeatures(List<SideFeatures> sideFeatures) {
        this.sideFeatures = sideFeatures;
    }

    public int getIs_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(int is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public Markets getMarket() {
        return market;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCbSelected() {
        return cbSelected;
    }

    public void setCbSelected(boolean cbSelected) {
        this.cbSelected = cbSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Products)) return false;
        return id == ((Products) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * A product's prices, as text; price_type 1 means "call us" instead of a price.
     */
    @Parcel
    public static class FullPrice {

        String sale_price;
        String sale_price_with_discount;
        String sale_price_with_tax_and_discount;
        String discount_percent;
        int price_type;

        public String getSale_price() {
            return sale_price;
        }

        public String getSale_price_with_discount() {
            return sale_price_with_discount;
        }

        public String getSale_price_with_tax_and_discount() {
            return sale_price_with_tax_and_discount;
        }

        public String getDiscount_percent() {
            return discount_percent;
        }

        public int getPrice_type() {
            return price_type;
        }
    }

    /**
     * The unit a product is counted in (say "kg").
     */
    @Parcel
    public static class CountUnit {

        String title;

        public String getTitle() {
            return title;
        }
    }
}
