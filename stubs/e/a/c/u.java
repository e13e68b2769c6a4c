/* Stand-in for the VPN SDK, which no registry serves: holds the carrier's API client as a. */
package e.a.c;

import com.anchorfree.hydrasdk.CarrierSDK;

public class u {
    public final CarrierSDK a;

    public u(CarrierSDK a) {
        this.a = a;
    }
}
