/*
 * Turns a raw response body into a JSONObject for the network engine. An absent body and
 * unparseable text map to two distinct engine error codes.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * 服务器返回的数据是 UTF-8 编码的 JSON 对象文本, 解包成 JSONObject.
 */
public class NetResponseRawEntityDataUnpack implements INetResponseRawEntityDataUnpack {

    @Override
    public Object netResponseRawEntityDataUnpack(byte[] rawEntityData) throws SimpleException {
        // A null body and a zero-length body are treated alike, as no data from the server, and
        // this check runs before any decoding.
        if (rawEntityData == null || rawEntityData.length == 0) {
            throw new SimpleException(ErrorCodeEnum.Server_NoResponseData);
        }
        try {
            // Decoding always uses UTF-8. Text that is valid JSON but not an object, such as an
            // array, also throws JSONException and lands in the second error.
            return new JSONObject(new String(rawEntityData, Charset.forName("UTF-8")));
        } catch (JSONException e) {
            throw new SimpleException(ErrorCodeEnum.Client_NetResponseDataTypeDifferent);
        }
    }
}
