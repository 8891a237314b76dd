/*
 * Holds login credentials as a string-keyed parameter map, read back through typed getters or
 * exposed whole through getParams. Three public constructors fill the map directly from a provider
 * name and tokens or from a caller map. Builder instead writes all five of its fields, null ones
 * included. The provider name is lowercased with Locale.ROOT on every entry path, so results do
 * not depend on the device locale. Getters cast stored values to String or Map, so entries
 * supplied through the map constructor must have those types.
 */
package com.pridalio.android.gamebase.credential;

import com.pridalio.android.gamebase.util.ValidationUtil;
import com.pridalio.android.gamebase.auth.AuthorizationProtocolType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Credentials{
    /**
     * getParams returns this same instance, so changes callers make to it show up in every getter.
     */
    private final Map params;
    public Credentials(final String providerName, final String accessToken){
        params = new HashMap<String,Object>();
        params.put("provider_name",providerName.toLowerCase(Locale.ROOT));
        params.put("access_token",accessToken);
    }
    public Credentials(final String providerName, final String accessToken, final String accessTokenSecret){
        params = new HashMap<String,Object>();
        params.put("provider_name",providerName.toLowerCase(Locale.ROOT));
        params.put("access_token",accessToken);
        params.put("access_token_secret",accessTokenSecret);
    }
    public Credentials(final  Map<String,Object> additionalParameters){
        if(additionalParameters != null) {
            // The caller's map is copied, so later changes to it do not reach this object, and
            // only provider_name is normalized. Keys such as extra_params, code_verifier or
            // sub_code can only arrive this way.
            Map<String, Object> additional = new HashMap<String, Object>(additionalParameters);
            if (additionalParameters.get("provider_name") != null) {
                additional.put("provider_name", ((String) additionalParameters.get("provider_name")).toLowerCase(Locale.ROOT));
            }
            params = additional;
        }
        else{
            // A null map yields an empty map, for which every getter returns null.
            params = new HashMap<String,Object>();
        }
    }
    private Credentials(Builder builder){
        params = new HashMap<String,Object>();
        // Unset builder fields are stored as explicit null entries, so hasParam reports true for
        // all five keys even when a value is null.
        params.put("provider_name", builder.providerName.toLowerCase(Locale.ROOT));
        params.put("access_token", builder.accessToken);
        params.put("access_token_secret", builder.accessTokenSecret);
        params.put("authorization_code", builder.authorizationCode);
        params.put("authorization_protocol", builder.authorizationProtocol);
    }
    public String getProviderName(){
        // containsKey is checked first, so an absent provider yields null rather than an
        // exception.
        if(!params.containsKey("provider_name")) {
            return null;
        }
        return ((String)params.get("provider_name")).toLowerCase(Locale.ROOT);
    }
    public String getAccessToken(){
        return (String)params.get("access_token");
    }
    public String getAccessTokenSecret(){
        return (String)params.get("access_token_secret");
    }
    public String getAuthorizationCode() {
        return (String)params.get("authorization_code");
    }
    public String getAuthorizationProtocol() {
        return (String)params.get("authorization_protocol");
    }
    public String getMemberOneTimeSession() {
        return (String)params.get("member_one_time_session");
    }
    public boolean hasParam(String key) {
        return params.containsKey(key);
    }
    public Object getParam(String key) {
        return params.get(key);
    }
    public Map<String,Object> getExtraParams(){
        return (Map<String,Object>)params.get("extra_params");
    }
    public String getClientId(){
        final Map<String,Object> extraParams = getExtraParams();
        // client_id lives inside the nested extra_params map, which only the map constructor can
        // supply.
        if(extraParams == null) return null;
        return (String)extraParams.get("client_id");
    }

    public String getCodeVerifier() {
        return (String) params.get("code_verifier");
    }
    public String getSubCode() {
        return (String) params.get("sub_code");
    }

    public Map<String,Object> getParams(){
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }

    public static class Builder{
        private final String providerName;
        private String accessToken;
        private String accessTokenSecret;
        private String authorizationCode;
        private String authorizationProtocol;

        public Builder(final String providerName){
            // providerName is the only required field. Failing fast on null here lets build
            // lowercase it without a check.
            ValidationUtil.validateNotNull(providerName, "providerName");
            this.providerName = providerName;
        }

        public Builder setAuthorizationProtocol(AuthorizationProtocolType authorizationProtocol) {
            // Stored as the enum constant's name, which getAuthorizationProtocol later returns as
            // a plain string.
            this.authorizationProtocol = authorizationProtocol.name();
            return this;
        }

        public Builder setAccessToken(String accessToken){
            this.accessToken = accessToken;
            return this;
        }

        public Builder setAccessTokenSecret(String accessTokenSecret){
            this.accessTokenSecret = accessTokenSecret;
            return this;
        }

        public Builder setAuthorizationCode(String authorizationCode){
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Credentials build(){
            return new Credentials(this);
        }
    }
}
