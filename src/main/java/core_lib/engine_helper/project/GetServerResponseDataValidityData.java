/*
 * Extracts the data field from a server response, which must be a JSONObject, and returns it for
 * parsing into a response bean. A response of another type, or one without data, becomes a
 * SimpleException.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IGetServerResponseDataValidityData;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一获取网络请求返回结果中的 'data' 字段的值
 * 说明:  1.一般不同的后台有不同的规则, 所以需要在本类中解析出 'data' 字段的值
 * 2.如果是统一的规则, 则直接解析即可
 */

public class GetServerResponseDataValidityData implements IGetServerResponseDataValidityData {

    @Override
    public Object serverResponseDataValidityData(Object object) throws SimpleException {

        if (!(object instanceof JSONObject)) {
            throw new SimpleException(ErrorCodeEnum.Client_NetResponseDataTypeDifferent);
        }
        JSONObject serverResponseJSONObject = (JSONObject) object;
        Object dataObject;

        try {
            dataObject = serverResponseJSONObject.get("data");
            // Array-valued data is swapped for an empty JSONObject, so a response whose data is
            // [1,2] yields {} rather than the list.
            if (dataObject instanceof JSONArray) {   //data字段为数组时, 返回空对象
                dataObject = new JSONObject();
            }
        } catch (JSONException e) {
            // JSONObject.get throws when the key is absent, and that case is reported as a lost
            // data field.
            throw new SimpleException(ErrorCodeEnum.Server_LostDataField);
        }

        return dataObject;
    }

}
