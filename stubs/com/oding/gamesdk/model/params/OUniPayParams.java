// Stand-in for the OUni channel SDK (outside code, not available here): an order as YouLongSDK fills it.
package com.oding.gamesdk.model.params;

public class OUniPayParams {
    private String userName;
    private int amount;
    private String orderId;
    private String roleName;
    private String roleId;
    private String productName;
    private String productId;
    private String productDesc;
    private String gameServerId;
    private String gameServerName;
    private String extra;
    private String currency;

    public void setUserName(String userName) { this.userName = userName; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setGameServerId(String gameServerId) { this.gameServerId = gameServerId; }
    public void setGameServerName(String gameServerName) { this.gameServerName = gameServerName; }
    public void setExtra(String extra) { this.extra = extra; }
    public void setCurrency(String currency) { this.currency = currency; }
}
