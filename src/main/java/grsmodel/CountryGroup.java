/*
 * Id and country-or-area list of a group, read-only from outside.
 */
package grsmodel;
import java.util.List;

public class CountryGroup {
    private List<String> countriesOrAreas;
    private String id;
    public List<String> getCountriesOrAreas() {
        return countriesOrAreas;
    }
    public String getId() {
        return id;
    }
}
