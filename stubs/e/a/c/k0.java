/* Stand-in for the VPN SDK, which no registry serves: the builder of HydraSDKConfig. */
package e.a.c;

import com.anchorfree.hydrasdk.HydraSDKConfig;

public class k0 {
    public k0 b(boolean value) {
        return this;
    }

    public k0 c(boolean value) {
        return this;
    }

    public k0 d(boolean value) {
        return this;
    }

    public HydraSDKConfig a() {
        return new HydraSDKConfig();
    }
}
