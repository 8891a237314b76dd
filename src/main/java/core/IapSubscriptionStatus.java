/*
 * A subscription receipt with the server's status code and description.
 */
package core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class IapSubscriptionStatus extends IapReceipt {
    private final int statusCode;

    public IapSubscriptionStatus(@NonNull JSONObject json) {
        super(json);
        // Read once here. optInt gives 0 when "statusCode" is missing or not numeric, so 0 also
        // stands for an absent code.
        statusCode = json.optInt("statusCode");
    }

    public int getStatusCode() {
        return statusCode;
    }

    @NonNull
    public String getStatusDescription() {
        return text("statusDescription");
    }
}
