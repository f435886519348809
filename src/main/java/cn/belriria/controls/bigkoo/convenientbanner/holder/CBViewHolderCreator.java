package cn.belriria.controls.bigkoo.convenientbanner.holder;

/**
 * The Holder creator
 *
 * @param <Holder> the concrete Holder which is extends from Holder<T>
 */
public interface CBViewHolderCreator <Holder> extends com.renvodex.class_app.controls.convenientbanner.holder.CBViewHolderCreator<Holder> {

	/**
	 * create the Holder
	 */
	Holder createHolder();
}
