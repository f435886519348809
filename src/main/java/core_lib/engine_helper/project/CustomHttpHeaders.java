/*
 * Builds the extra HTTP headers again on every call. A deviceInfo header holds a DeviceInfo
 * serialized to JSON, with OS version, device id, model, app version, channel and screen metrics.
 * A logged-in user who is not a guest also gets a tribeToken header. Values are read from Android
 * Build, the app config and LoginManageSingleton at call time, so a new push id or login shows up
 * in the next call.
 */
package core_lib.engine_helper.project;

import android.os.Build;
import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICustomHttpHeaders;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleUniqueIdentifierSingleton;

import com.google.gson.Gson;

import core_lib.app_config.MyAppConfigManage;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;

import java.util.HashMap;
import java.util.Map;

public class CustomHttpHeaders implements ICustomHttpHeaders {

    @Override
    public Map<String, String> customHttpHeaders() {
        Map<String, String> headers = new HashMap<>();  //Map的键 和 客户端中配置的HttpHeader相关变量的Name 一一对应

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setSysVersion(Build.VERSION.RELEASE);
        deviceInfo.setDeviceId(SimpleUniqueIdentifierSingleton.getDeviceUniqueIdentifierString(ApplicationSingleton.getInstance.getApplication()));
        deviceInfo.setDeviceType("Android");
        deviceInfo.setDeviceModel(Build.MODEL);
        deviceInfo.setAppVersionName(MyAppConfigManage.getInstance.getAppConfig().getAppVersionName());
        deviceInfo.setAppVersionCode("" + MyAppConfigManage.getInstance.getAppConfig().getAppVersionCode());
        deviceInfo.setChannel(MyAppConfigManage.getInstance.getAppConfig().getChannel());
        deviceInfo.setScreenWidthPixels(OtherTools.getScreenWidthPixels()+"");
        deviceInfo.setScreenHeightPixels(OtherTools.getScreenHeightPixels()+"");
        deviceInfo.setScreenDensity(OtherTools.getScreenDensity() + "");
        // The push client id is set only when it is non-empty; otherwise that DeviceInfo field is
        // left unset.
        if (!TextUtils.isEmpty(LoginManageSingleton.getInstance.getPushClientId())) {
            deviceInfo.setPushClientId(LoginManageSingleton.getInstance.getPushClientId());  //如果新的push_client_id不为空, 则使用新的id作为键值对的值
        }
        headers.put("deviceInfo", new Gson().toJson(deviceInfo));  //构造DeviceInfo

        // Both checks are needed: the stored login response must exist before its token can be
        // read, and guest users get no token header even when a login response is stored.
        if (LoginManageSingleton.getInstance.getLatestLoginNetRespondBean() != null
                && LoginManageSingleton.getInstance.getUserTypeEnum() != GlobalConstant.UserTypeEnum.Guest) {
            headers.put("tribeToken", LoginManageSingleton.getInstance.getLatestLoginNetRespondBean().getTribeToken());  //如果已登录, 则将token放入Http请求的Header中
        }

        return headers;
    }

}
