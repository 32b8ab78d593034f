/*
 * Named service with its country-or-area groups and the address beans in servings; getters only.
 */
package grsmodel;
import java.util.List;

public class GrsServiceBean {
    private List<CountryGroup> countryOrAreaGroups;
    private String name;
    private List<GrsAddressBean> servings;
    public String getName() {
        return name;
    }
    public List<CountryGroup> getCountryOrAreaGroups() {
        return countryOrAreaGroups;
    }
    public List<GrsAddressBean> getServings() {
        return servings;
    }
}
