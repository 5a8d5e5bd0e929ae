/*
 * Holds one login record and lets it travel between Android components as a Parcel, in the same
 * four fields that LocalAccountStore saves and reads back. CREATOR is the entry Android uses to
 * rebuild a record from a Parcel.
 */
package com.ew.intl.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored login record. Login type 1 is an inheritance record (username and token), any other a
 * password record (username and password).
 */
public class AccountInfo implements Parcelable {
    private int loginType;
    private String username;
    private String password;
    private String token;

    public AccountInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int first, then username, password and
     * token. Changing one side without the other would shift every string into the wrong field.
     */
    protected AccountInfo(Parcel in) {
        loginType = in.readInt();
        username = in.readString();
        password = in.readString();
        token = in.readString();
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loginType);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
