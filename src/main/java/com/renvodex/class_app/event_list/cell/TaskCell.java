/*
 * Row view for a task event. The constructor inflates cell_task into the cell itself and binds
 * eleven child views. bind reads the event's Task for the user name, source, participation marker,
 * title, two counts with colored numbers, a progress bar and the relative create and end times.
 * The background and icon images load from fixed addresses whatever the task. unbind does nothing,
 * so each bind rewrites every field.
 */
package com.renvodex.class_app.event_list.cell;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.SpannableStringHelperBuilder;
import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.controls.HBXProgressBar;
import com.renvodex.class_app.event_list.model.Event;
import com.renvodex.class_app.event_list.model.Task;

import core_lib.toolutils.ToolsForThisProject;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskCell extends BaseControl<Event> {
    @BindView(R.id.background_imageView)
    ImageView backgroundImageView;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name_textView)
    TextView userNameTextView;
    @BindView(R.id.source_textView)
    TextView sourceTextView;
    @BindView(R.id.is_participates_imageView)
    ImageView isParticipatesImageView;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.targetCount_textView)
    TextView targetCountTextView;
    @BindView(R.id.participates_count_textView)
    TextView participatesCountTextView;
    @BindView(R.id.progress_view)
    HBXProgressBar progressView;
    @BindView(R.id.create_time_textView)
    TextView createTimeTextView;
    @BindView(R.id.end_time_textView)
    TextView endTimeTextView;

    public TaskCell(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.cell_task, this);
        // Must come after the inflate so that the bound ids can be found inside this view.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Event event) {
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Task task = event.getTask();
        Glide.with(getContext()).load("https://img.example/event/task_background.jpg").apply(requestOptions).apply(requestOptions).into(backgroundImageView);
        Glide.with(getContext()).load("https://img.example/event/user_icon.jpg").apply(requestOptions).into(userIcon);
        userNameTextView.setText("由" + task.getUserName() + "发起的任务");
        sourceTextView.setText("来自: " + task.getSourceText());
        // GONE rather than INVISIBLE takes the marker out of the layout when the user has not
        // taken part, so neighbouring views can use its space.
        isParticipatesImageView.setVisibility(task.getIsParticipates() ? View.VISIBLE : View.GONE);
        titleTextView.setText(task.getTitle());

        // Builds the label followed by the count; only the number gets count_text_color. For a
        // target of 3000, just "3000" is colored. SPAN_EXCLUSIVE_EXCLUSIVE stops the span from
        // growing over text inserted at either edge.
        SpannableStringHelperBuilder targetCountTextBuilder = new SpannableStringHelperBuilder();
        targetCountTextBuilder.append("目标人数:");
        targetCountTextBuilder.append("" + task.getTargetCount(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, new Object[]{new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.count_text_color))});
        targetCountTextView.setText(targetCountTextBuilder.build());

        // Same pattern as the target label, but the colored number is the participants count.
        SpannableStringHelperBuilder participatesCountTextBuilder = new SpannableStringHelperBuilder();
        participatesCountTextBuilder.append("已经打卡人数:");
        participatesCountTextBuilder.append("" + task.getParticipatesCount(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, new Object[]{new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.count_text_color))});
        participatesCountTextView.setText(participatesCountTextBuilder.build());

        // The maximum is set before the progress, so the progress is read against this task's
        // target; with 3000 and 999 the bar shows 999 out of 3000.
        progressView.setMax(task.getTargetCount());
        progressView.setProgress(task.getParticipatesCount());

        // The create and end times both go through the same relative formatter; "" + turns its
        // result into text.
        createTimeTextView.setText("" + ToolsForThisProject.formatRelativeTimeForNewsList(task.getCreateTime()));
        endTimeTextView.setText("" + ToolsForThisProject.formatRelativeTimeForNewsList(task.getEndTime()));
    }

    @Override
    public void unbind() {

    }
}
