/*
 * Stand-in for the host's sign-in: always signed in, as the user in system property "user.id"
 * (default 10001) with the telephone in "user.telephone" (default 13800000000).
 */
package com.lorvonix.lib.account;

public class StandInAccountService implements AccountService {

    @Override
    public String getUserId() {
        return System.getProperty("user.id", "10001");
    }

    @Override
    public String getUserTelephone() {
        return System.getProperty("user.telephone", "13800000000");
    }
}
