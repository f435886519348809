/*
 * Header shown above the tribe grid, holding a single banner view. The constructor inflates the
 * header layout into itself and binds the banner field. bind hands a banner list to the banner and
 * starts it turning, and unbind only stops the turning.
 */
package com.renvodex.class_app.find_tribe;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.renvodex.R;
import com.renvodex.class_app.controls.BannerView;

import core_lib.domainbean_model.BannerList.HZTBanner;

import java.util.List;

public class FindTribeHeaderView extends BaseControl<List<HZTBanner>> {

    @BindView(R.id.bannerView)
    BannerView bannerView;

    public FindTribeHeaderView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_find_tribe_header_view, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(List<HZTBanner> model) {
        bannerView.bind(model);
        // Turning starts on every bind, and FindTribeFragment calls unbind in onDestroyView to
        // stop it.
        bannerView.startTurning();
    }

    public void bind() {

    }

    @Override
    public void unbind() {
        bannerView.stopTurning();
    }
}
