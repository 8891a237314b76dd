/*
 * Builds a presence heartbeat request from a user id, access token and identity-provider codes,
 * with app and device details read from the GamebaseSystemInfo singleton. The constructor passes
 * the service name, heartbeat name, server API version, app id, token and 10 to RestRequest, checks
 * userId and accessToken with ValidationUtil.validateString, then hands each keyed value to
 * putParameter or putPayload.
 */
package presence;

import com.pridalio.android.gamebase.GamebaseSystemInfo;
import com.pridalio.android.gamebase.protocol.RestRequest;
import com.pridalio.android.gamebase.util.ValidationUtil;

public final class HeartbeatRequest extends RestRequest {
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
        ValidationUtil.validateString(userId, "userId");
        ValidationUtil.validateString(accessToken, "accessToken");

        // The same appId goes to both the parameters and the payload under the key "appId".
        super.putParameter("appId", appId);
        putPayload("appId", appId);
        putPayload("userId", userId);
        putPayload("clientVersion", GamebaseSystemInfo.getInstance().getAppVersion());
        putPayload("osCode", GamebaseSystemInfo.getInstance().getOsCodeForGamebaseServer());
        putPayload("deviceCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfDevice());
        putPayload("usimCountryCode", GamebaseSystemInfo.getInstance().getCountryCodeOfUSIM());
        putPayload("storeCode", GamebaseSystemInfo.getInstance().getStoreCode());
        putPayload("deviceModel", GamebaseSystemInfo.getInstance().getDeviceModel());
        // Unlike userId and accessToken, idPCode and thirdIdPCode are not checked.
        putPayload("idPCode", idPCode);
        putPayload("thirdIdPCode", thirdIdPCode);
    }
}
