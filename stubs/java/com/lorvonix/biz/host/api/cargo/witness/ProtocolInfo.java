/* Stand-in for the host's transport-contract info: the contract page's address. */
package com.lorvonix.biz.host.api.cargo.witness;

public class ProtocolInfo {

    public String transportUrl;
}
