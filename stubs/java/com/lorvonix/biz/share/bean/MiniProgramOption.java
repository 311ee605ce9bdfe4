/* Stand-in for the host share service's mini-program target: its path, its account name and the build type (0 release, 1 test, 2 preview). */
package com.lorvonix.biz.share.bean;

public class MiniProgramOption {

    private String path;
    private String userName;
    private int type;

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }
}
