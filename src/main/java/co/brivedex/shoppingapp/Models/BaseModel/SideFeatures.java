/*
 * Parceler-packable model whose identity rests on feature_title alone, so lists and sets treat two
 * entries with equal titles as one even when their value lists differ.
 */
package co.brivedex.shoppingapp.Models.BaseModel;

import org.parceler.Parcel;

import java.util.List;

/**
 * A side feature of a product (say "Color") with its values; two are the same feature when their
 * titles are.
 */
@Parcel
public class SideFeatures {

    String feature_title;
    List<FeatureValues> feature_values;

    /**
     * Parceler's default field-based unpacking builds the object through a no-argument constructor
     * and then fills the package-private fields.
     */
    public SideFeatures() {
    }

    public SideFeatures(String feature_title, List<FeatureValues> feature_values) {
        this.feature_title = feature_title;
        this.feature_values = feature_values;
    }

    public String getFeature_title() {
        return feature_title;
    }

    public List<FeatureValues> getFeature_values() {
        return feature_values;
    }

    public void setFeature_values(List<FeatureValues> feature_values) {
        this.feature_values = feature_values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SideFeatures)) return false;
        SideFeatures other = (SideFeatures) o;
        // A null title equals only another null title; two features titled "Color" are equal
        // whatever values each holds.
        return feature_title == null ? other.feature_title == null : feature_title.equals(other.feature_title);
    }

    @Override
    public int hashCode() {
        // The hash follows the title so it stays consistent with equals; a null title hashes to 0.
        return feature_title == null ? 0 : feature_title.hashCode();
    }
}
