/*
 * Stand-in for the host's service registry: getImpl returns what is registered for a service
 * interface. The host's own services come from their stand-ins; the plug-in registers its own
 * implementations at start.
 */
package com.lorvonix.lib.componentcore;

import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.maintab.StandInMaintabService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.StandInAccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.common_service.StandInAuthenticateService;
import com.lorvonix.lib.common_service.StandInAppInfoService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.common_service.push.StandInLCPushService;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.StandInMBPayService;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.plugin.service.StandInPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.StandInRNService;
import com.lorvonix.component.marketing_service.IMarketingService;
import com.lorvonix.component.marketing_service.StandInMarketingService;
import com.lorvonix.biz.share.service.ShareService;
import com.lorvonix.biz.share.service.StandInShareService;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.common_service.IUserService;
import com.lorvonix.lib.common_service.StandInEnvironmentService;
import com.lorvonix.lib.common_service.StandInUserService;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.StandInChatHelpService;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.StandInPrivacyAuthService;
import com.mb.lib.bridge.service.StandInNativeInvokeBridgeService;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.StandInDialogManagerService;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.StandInDavinciService;

import java.util.HashMap;
import java.util.Map;

public class ApiManager {

    private static final Map<Class<?>, Object> IMPLS = new HashMap<>();

    static {
        registerImpl(AccountService.class, new StandInAccountService());
        registerImpl(AppInfoService.class, new StandInAppInfoService());
        registerImpl(IPluginController.class, new StandInPluginController());
        registerImpl(INativeInvokeBridgeService.class, new StandInNativeInvokeBridgeService());
        registerImpl(IRNService.class, new StandInRNService());
        registerImpl(DialogManagerService.class, new StandInDialogManagerService());
        registerImpl(LCPushService.class, new StandInLCPushService());
        registerImpl(MaintabService.class, new StandInMaintabService());
        registerImpl(IMarketingService.class, new StandInMarketingService());
        registerImpl(IAuthenticateService.class, new StandInAuthenticateService());
        registerImpl(IMBPayServive.class, new StandInMBPayService());
        registerImpl(IEnvironmentService.class, new StandInEnvironmentService());
        registerImpl(IUserService.class, new StandInUserService());
        registerImpl(IChatHelpService.class, new StandInChatHelpService());
        registerImpl(PrivacyAuthService.class, new StandInPrivacyAuthService());
        registerImpl(ShareService.class, new StandInShareService());
        registerImpl(DavinciService.class, new StandInDavinciService());
    }

    public static synchronized <T> void registerImpl(Class<T> api, T impl) {
        IMPLS.put(api, impl);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getImpl(Class<T> api) {
        return (T) IMPLS.get(api);
    }
}
