/*
 * Turns a Play Billing response code into the result code and message of the in-app purchase
 * layer. The codes pass unchanged (0 OK, 1 USER_CANCELED, ...); an empty debug message is
 * replaced by the code's name.
 */
package billingsupport;

public abstract class ErrorMapper {

    public static int toResultCode(int responseCode) {
        return responseCode;
    }

    public static String toMessage(int responseCode, String debugMessage) {
        if (debugMessage != null && !debugMessage.isEmpty()) {
            return debugMessage;
        }
        switch (responseCode) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            default: return "Billing response code " + responseCode + ".";
        }
    }
}
