/*
 * Records one tipping user together with that user's total tip amount. A post keeps a list of
 * these in its tip list, and the class has getters only.
 */
package core_lib.domainbean_model.NewPostsList;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

import java.io.Serializable;

public class NewTipInfo implements Serializable
{
    private LoginNetRespondBean userInfo; // 用户信息
    private int tipTotal; // 打赏总额

    public LoginNetRespondBean getUserInfo()
    {
        return userInfo;
    }

    public int getTipTotal()
    {
        return tipTotal;
    }

    @Override
    public String toString()
    {
        return "NewTipInfo{" +
                "userInfo=" + userInfo +
                ", tipTotal=" + tipTotal +
                '}';
    }
}
