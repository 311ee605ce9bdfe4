/* Stand-in for the host IM's marker for items that can open an instant chat. */
package com.lorvonix.lib.lib_im_service.data;

public interface IChatInstantMsg {
}
