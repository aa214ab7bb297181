package cn.beldarix.baseframe.basebean;

/**
 * A place picked on the map: its name and address.
 */
public class SearchAddressEvent {
    private String addressName;
    private String address;

    public String getAddressName() {
        return addressName;
    }

    public String getAddress() {
        return address;
    }
}
