/*
 * Plain mutable holder that the game fills through setters and hands to FastMixSDK.pay, which
 * passes it on unchanged to BajiuyouSDK.
 */
package com.fast.mixsdk.model.pay;

/** An order as the game gives it; price in fen. */
public class FastPayParams {
    /**
     * Set only through setOrderID; nothing in this class generates an id.
     */
    private String orderID;
    private String productId;
    private String productName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * vip is kept as a String, like the role and server fields; price is the only numeric field.
     */
    private String vip;
    /**
     * An int in fen, e.g. an order of 6 yuan is 600; it stays 0 if never set, just as the String
     * fields stay null.
     */
    private int price;

    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
}
