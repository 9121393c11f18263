// Stand-in for the OUni channel SDK (outside code, not available here): a role report as YouLongSDK fills it.
package com.oding.gamesdk.model.params;

public class OUniRoleInfo {
    private String roleId;
    private String roleName;
    private String serviceId;
    private String serviceName;
    private int roleLevel;
    private String roleCreateTime;
    private String balance;
    private String vipLevel;
    private String partyRoleId;
    private String partyRoleName;
    private String partyId;
    private String partyName;
    private String profession;
    private String professionId;
    private String roleGender;
    private String rolePower;
    private String otherJsonData;
    private int onLineState;
    private String offLineTime;
    private String country;
    private String towerLevel;
    private String roleCoord;
    private String roleIP;
    private int submitType;

    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setBalance(String balance) { this.balance = balance; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public void setRoleGender(String roleGender) { this.roleGender = roleGender; }
    public void setRolePower(String rolePower) { this.rolePower = rolePower; }
    public void setOtherJsonData(String otherJsonData) { this.otherJsonData = otherJsonData; }
    public void setOnLineState(int onLineState) { this.onLineState = onLineState; }
    public void setOffLineTime(String offLineTime) { this.offLineTime = offLineTime; }
    public void setCountry(String country) { this.country = country; }
    public void setTowerLevel(String towerLevel) { this.towerLevel = towerLevel; }
    public void setRoleCoord(String roleCoord) { this.roleCoord = roleCoord; }
    public void setRoleIP(String roleIP) { this.roleIP = roleIP; }
    public void setSubmitType(int submitType) { this.submitType = submitType; }

    public String getRoleId() { return roleId; }
    public int getSubmitType() { return submitType; }
}
