/* Stand-in for the host's server-action callback: the button whose native action (type 3) is due. */
package com.lorvonix.lib.commonbusiness.merge.ui.remoteui;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;

public interface ExeActionListener {

    void exeAction(ButtonData buttonData);
}
