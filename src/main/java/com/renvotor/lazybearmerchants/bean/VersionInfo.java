/*
 * Carries app version details in four fields, each read and written through a getter and setter
 * with no checks.
 */
package com.renvotor.lazybearmerchants.bean;

//服务器上的版本信息
public class VersionInfo {

    /**
     * The getter for this boolean is named getCompulsory_android rather than isCompulsory_android,
     * so callers must use that name.
     */
    private boolean compulsory_android;
    /**
     * Version is text, so comparing two versions needs parsing; plain string order puts "10"
     * before "9".
     */
    private String  version_android;
    private String  describe_android;
    private String  address_android;

    public boolean getCompulsory_android() {
        return compulsory_android;
    }

    public void setCompulsory_android(boolean compulsory_android) {
        this.compulsory_android = compulsory_android;
    }

    public String getVersion_android() {
        return version_android;
    }

    public void setVersion_android(String version_android) {
        this.version_android = version_android;
    }

    public String getDescribe_android() {
        return describe_android;
    }

    public void setDescribe_android(String describe_android) {
        this.describe_android = describe_android;
    }

    public String getAddress_android() {
        return address_android;
    }

    public void setAddress_android(String address_android) {
        this.address_android = address_android;
    }
}
