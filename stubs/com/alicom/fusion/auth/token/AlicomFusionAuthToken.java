/*
 * Stand-in for the Alibaba Cloud fusion-auth SDK's auth token holder (the SDK is not served by any
 * registry). It just keeps the token string; a new object holds null.
 */
package com.alicom.fusion.auth.token;

public class AlicomFusionAuthToken {
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
