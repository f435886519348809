/*
 * Header placed above the room grid. The constructor inflates the header layout into this
 * RelativeLayout and binds its four views. bind then loads the chat room image, sets the click
 * handlers and adds a row of round avatars. Each call to bind adds three more avatars to the row.
 */
package com.renvodex.class_app.room_list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.SimpleDensityTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.team.TeamCreateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomListHeaderView extends RelativeLayout {
    @BindView(R.id.chat_room_imageView)
    ImageView chatRoomImageView;
    @BindView(R.id.add_button)
    ImageView addButton;
    @BindView(R.id.chat_room_user_count_textView)
    TextView chatRoomUserCountTextView;
    @BindView(R.id.chat_room_user_list_layout)
    LinearLayout chatRoomUserListLayout;

    public RoomListHeaderView(Context context) {
        super(context);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_hall_headerview, this);
        ButterKnife.bind(this);
    }


    public void bind(){
        // One center-crop option set serves the room image and every avatar load.
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(getContext()).load("https://wx4.sinaimg.cn/mw690/63183a0ely1fv2at04pt7j20zk0qoqhc.jpg").apply(options).into(chatRoomImageView);
        chatRoomImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button creates an advanced team through TeamCreateHelper from four fixed
                // account ids.
                List<String> accounts = new ArrayList<>();
                accounts.add("10000");
                accounts.add("10001");
                accounts.add("10002");
                accounts.add("10003");
                TeamCreateHelper.createAdvancedTeam(getContext(), accounts);
            }
        });
        // Add a row of round member avatars
        for (int i =0;i<3;i++){
            // Each avatar is a 23 dp square, converted to pixels by SimpleDensityTools, with a 1
            // dp white border.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SimpleDensityTools.dpToPx(23), SimpleDensityTools.dpToPx(23));
            CircleImageView circleImageView = new CircleImageView(getContext());
            circleImageView.setLayoutParams(params);
            circleImageView.setBorderWidth(SimpleDensityTools.dpToPx(1));
            circleImageView.setBorderColor(Color.WHITE);
            circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load("https://wx4.sinaimg.cn/mw690/63183a0ely1fv2at04pt7j20zk0qoqhc.jpg").apply(options).into(circleImageView);
            // Avatars are appended in loop order, so the layout's orientation decides how they
            // line up.
            chatRoomUserListLayout.addView(circleImageView);
        }
    }



}
