package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

/**
 * One value of a side feature (say "Red" of "Color") and how many of it the user wants; two are
 * the same value when their value text is, whatever their counts.
 */
@Parcel
public class FeatureValues {

    String value;
    double count;

    public String getValue() {
        return value;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeatureValues)) return false;
        FeatureValues other = (FeatureValues) o;
        return value == null ? other.value == null : value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
