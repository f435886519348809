/*
 * Describes the login request: a POST to "tribe/user/login". It also adds a check on the parsed
 * reply that throws a SimpleException with the lost-core-field code when key fields are absent.
 */
package core_lib.domainbean_model.Login;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;
import cn.belriria.core.simple_network_engine.error_bean.ErrorCodeEnum;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

public final class LoginDomainBeanHelper extends IDomainBeanHelper<LoginNetRequestBean, LoginNetRespondBean> {


    /**
     * userState is checked before userID, so a reply missing both reports the userType message.
     * userID fails when it is empty as well as when it is null.
     */
    @Override
    public void netRespondBeanValidityTest(LoginNetRespondBean netRespondBean) throws SimpleException {
        if (netRespondBean.getUserState() == null)
            throw new SimpleException(ErrorCodeEnum.Server_LostCoreField.getCode(), "服务器返回的数据中, 丢失关键字段 userType.");
        if (TextUtils.isEmpty(netRespondBean.getUserID()))
            throw new SimpleException(ErrorCodeEnum.Server_LostCoreField.getCode(), "服务器返回的数据中, 丢失关键字段 userId.");
    }

    @Override
    public String httpMethod(LoginNetRequestBean requestBean) {
        return "POST";
    }

    @Override
    public String specialUrlPath(LoginNetRequestBean requestBean) {
        return "tribe/user/login";
    }
}
