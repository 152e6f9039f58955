/*
 * Pairs an int kind with a target object, and converts network capabilities into the list of
 * transport names present.
 */
package unnamed;

import android.net.NetworkCapabilities;

import java.util.ArrayList;

public final class MultiHolder {
    public final int kind;
    public final Object target;

    public MultiHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The transports present, or ["none"] for none or null. */
    public static ArrayList describeCapabilities(NetworkCapabilities capabilities) {
        ArrayList<String> types = new ArrayList<>();
        if (capabilities != null) {
            int[] transports = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET,
                    NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_CELLULAR,
                    NetworkCapabilities.TRANSPORT_BLUETOOTH};
            // Names line up by index with the transports, so both arrays must stay in the same
            // order; a network on wifi and VPN gives [wifi, vpn].
            String[] names = {"wifi", "ethernet", "vpn", "mobile", "bluetooth"};
            for (int i = 0; i < transports.length; i++) {
                if (capabilities.hasTransport(transports[i])) {
                    types.add(names[i]);
                }
            }
        }
        // Null capabilities and capabilities with none of the five transports both give [none], so
        // the list is never empty.
        if (types.isEmpty()) {
            types.add("none");
        }
        return types;
    }
}
