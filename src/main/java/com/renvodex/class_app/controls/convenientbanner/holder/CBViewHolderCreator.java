/*
 * Factory whose single method returns a value of its unbounded type parameter, named Holder.
 */
package com.renvodex.class_app.controls.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
