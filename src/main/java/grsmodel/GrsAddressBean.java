/*
 * Address map of the group named by countryOrAreaGroup; it has getters only.
 */
package grsmodel;
import java.util.Map;

public class GrsAddressBean {
    private Map<String, String> addresses;
    private String countryOrAreaGroup;
    public String getCountryOrAreaGroup() {
        return countryOrAreaGroup;
    }
    public Map<String, String> getAddresses() {
        return addresses;
    }
}
