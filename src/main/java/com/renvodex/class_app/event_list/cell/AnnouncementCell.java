/*
 * Row view for an announcement event. The constructor inflates cell_announcement into the cell
 * itself and binds its six child views. bind fills them from the event's Announcement: the icon
 * loaded through Glide with center crop, the user name and source with fixed text around them, the
 * title, the content and the relative creation time. unbind does nothing, so a recycled cell keeps
 * its old content until the next bind overwrites every field.
 */
package com.renvodex.class_app.event_list.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.event_list.model.Announcement;
import com.renvodex.class_app.event_list.model.Event;

import core_lib.toolutils.ToolsForThisProject;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnnouncementCell extends BaseControl<Event> {

    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name_textView)
    TextView userNameTextView;
    @BindView(R.id.source_textView)
    TextView sourceTextView;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.content_textView)
    TextView contentTextView;
    @BindView(R.id.create_time_textView)
    TextView createTimeTextView;

    public AnnouncementCell(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.cell_announcement, this);
        // Must follow the inflate, because the bound ids exist only once the layout has been added
        // to this view.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Event event) {
        Announcement announcement = event.getAnnouncement();
        // centerCrop scales the icon to fill the circular view and cuts off the overflow rather
        // than leaving empty bands.
        RequestOptions requestOptions = new RequestOptions().centerCrop();

        Glide.with(getContext()).load(announcement.getUserIcon()).apply(requestOptions).into(userIcon);
        userNameTextView.setText("由" + announcement.getUserName() + "发起的公告");
        sourceTextView.setText("来自: " + announcement.getSourceText());
        titleTextView.setText(announcement.getTitle());
        contentTextView.setText(announcement.getContent());
        // Concatenating with "" turns whatever the formatter returns into text, so a null result
        // would show as "null".
        createTimeTextView.setText("" + ToolsForThisProject.formatRelativeTimeForNewsList(announcement.getCreateTime()));
    }

    @Override
    public void unbind() {

    }
}
