/*
 * Contract for pushing a data model into a view and detaching it again.
 */
package cn.belriria.core.views;

/**
 * 描述 : 数据绑定
 */
public interface IDataBind<DataModel> {
    void bind(DataModel dataModel);
    void unbind();
}
