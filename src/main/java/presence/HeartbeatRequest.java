/*
 * Builds a presence heartbeat request from a user id, access token and identity-provider codes,
 * with app and device details read from the GamebaseSystemInfo singleton. The constructor passes
 * the service name, heartbeat name, server API version, app id, token and 10 to l_2, checks userId
 * and accessToken with I0$g.k, then hands each keyed value to d or f.
 */
package presence;

import com.pridalio.android.gamebase.GamebaseSystemInfo;
import com.pridalio.android.gamebase.I0$g;
import com.pridalio.android.gamebase.o1.l_2;

public final class HeartbeatRequest extends l_2 {
    public static final String HEARTBEAT_NAME = "heartbeat";

    public HeartbeatRequest(String userId, String accessToken, String idPCode, String thirdIdPCode) {
        super(
                "presence",
                HEARTBEAT_NAME,
                GamebaseSystemInfo.getInstance().getServerApiVersion(),
                GamebaseSystemInfo.getInstance().getAppId(),
                accessToken,
                10);
        String appId = GamebaseSystemInfo.getInstance().getAppId();
        I0$g.k(userId, "userId");
        I0$g.k(accessToken, "accessToken");

        // The same appId goes to both super.d and f under the key "appId".
        super.d("appId", appId);
        f("appId", appId);
        f("userId", userId);
        f("clientVersion", GamebaseSystemInfo.getInstance().getAppVersion());
        f("osCode", GamebaseSystemInfo.getInstance().getOsCodeForGamebaseServer());
        f("deviceCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfDevice());
        f("usimCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfUSIM());
        f("storeCode", GamebaseSystemInfo.getInstance().getStoreCode());
        f("deviceModel", GamebaseSystemInfo.getInstance().getDeviceModel());
        // Unlike userId and accessToken, idPCode and thirdIdPCode are not passed to I0$g.k.
        f("idPCode", idPCode);
        f("thirdIdPCode", thirdIdPCode);
    }
}
