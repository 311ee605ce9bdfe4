/* Stand-in for the host's account service (signed-in user); the host's stand-in is StandInAccountService. */
package com.lorvonix.lib.account;

public interface AccountService {

    String getUserId();

    String getUserTelephone();
}
