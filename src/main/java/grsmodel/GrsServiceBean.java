package grsmodel;
import java.util.List;

public class GrsServiceBean {
    private List<CountryGroup> countryOrAreaGroups;
    private boolean name;
    private List<GrsAddressBean> servings;
    public boolean getName() {
        return name;
    }
    public List<CountryGroup> getCountryOrAreaGroups() {
        return countryOrAreaGroups;
    }
    public List<GrsAddressBean> getServings() {
        return servings;
    }
}
