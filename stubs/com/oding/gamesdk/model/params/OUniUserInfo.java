// Stand-in for the OUni channel SDK (outside code, not available here): the signed-in account.
package com.oding.gamesdk.model.params;

public class OUniUserInfo {
    private final String userName;
    private final String token;

    public OUniUserInfo(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }

    public String getUserName() { return userName; }
    public String getToken() { return token; }
}
