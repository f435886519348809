/*
 * Checks the fixed envelope of each server response before its data is used. The response must be
 * a JSONObject with a status field, status must equal the success code, and a successful response
 * must also carry a data field. Each failed check throws a SimpleException; a non-success status
 * throws with the server's own status and msg.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppErrorCodeEnum;
import core_lib.toolutils.ToolsForThisProject;

import org.json.JSONObject;

/**
 * 对服务器返回数据的有效性进行验证, 不同的项目服务器端规定的Http返回数据的格式不同，但有些字段可能是固定的, 比如 status 和 data
 * 在进入NetRequestManageSingleton单例后, 应该先 对服务器数据固定字段的有效性进行验证, 判断其是否有问题
 */

public final class ServerResponseDataValidityTest implements IServerResponseDataValidityTest {

    private final String TAG = getClass().getSimpleName();

    @Override
    public void serverResponseDataValidityTest(Object object) throws SimpleException {

        if (!(object instanceof JSONObject)) {
            throw new SimpleException(ErrorCodeEnum.Client_NetResponseDataTypeDifferent);
        }
        JSONObject serverResponseJSONObject = (JSONObject) object;

        if (!serverResponseJSONObject.has("status")) {
            throw new SimpleException(ErrorCodeEnum.Server_LostErrorCodeField);
        }
        // optInt gives 0 when status is not a number, and optString gives an empty string when msg
        // is missing.
        int status = serverResponseJSONObject.optInt("status");
        String msg = serverResponseJSONObject.optString("msg");

        if (status != AppErrorCodeEnum.Server_Custom_Error_Success.getCode()) {
            // Any non-success status, not only a token error, sends the TokenInvalid broadcast
            // when a user is logged in, and this happens before the exception is thrown.
            if (LoginManageSingleton.getInstance.isHasLoginUser()) {
                ToolsForThisProject.sendLocalBroadcast(GlobalConstant.LocalBroadcastAction.TokenInvalid);  //已登录时, 广播token失效
            }
            throw new SimpleException(status, msg);
        } else {
            if (!serverResponseJSONObject.has("data")) {
                throw new SimpleException(ErrorCodeEnum.Server_LostDataField);
            }
        }

    }

}
