package aero.panasonic.inflight.services.extv;

/**
 * This class is the entity of a remote address.
 * And this class is package private.
 */
class RemoteAddress {
    private String address;
    /**
     * The port is kept as text.
     */
    private String port;

    public RemoteAddress(String address, String port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public String toString() {
        // No separator joins the parts, e.g. ("host","5000") gives "ChannelRemoteAddress:
        // hostChannelRemotePort : 5000".
        StringBuilder remoteAddress = new StringBuilder();
        remoteAddress.append("ChannelRemoteAddress: ").append(address);
        remoteAddress.append("ChannelRemotePort : ").append(port);
        return remoteAddress.toString();
    }
}
