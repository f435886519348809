/*
 * Renders one vote event as a list cell: the constructor inflates the cell layout and binds its
 * view fields, then bind() fills the header texts from the event's Vote and rebuilds one
 * progress-bar row per VoteItem. The rows are rebuilt from scratch on every bind, so the cell can
 * be bound again to a different event.
 */
package com.renvodex.class_app.event_list.cell;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.controls.HBXProgressBar;
import com.renvodex.class_app.event_list.model.Event;
import com.renvodex.class_app.event_list.model.Vote;
import com.renvodex.class_app.event_list.model.VoteItem;

import core_lib.toolutils.ToolsForThisProject;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoteCell extends BaseControl<Event> {
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name_textView)
    TextView userNameTextView;
    @BindView(R.id.source_textView)
    TextView sourceTextView;
    @BindView(R.id.icon_imageView)
    ImageView iconImageView;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.choose_vote_layout)
    LinearLayout chooseVoteLayout;
    @BindView(R.id.create_time_textView)
    TextView createTimeTextView;

    public VoteCell(Context context) {
        super(context);
        // Attaching to this makes the cell itself the parent of the inflated layout, and this must
        // happen before ButterKnife.bind, which looks the @BindView ids up among the views just
        // inflated.
        LayoutInflater.from(context).inflate(R.layout.cell_vote, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Event event) {
        Vote vote = event.getVote();
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // A fixed avatar image is loaded here, center-cropped into the circular icon, whatever the
        // vote's own user icon is.
        Glide.with(getContext()).load("https://img.example/avatar.jpg").apply(options).into(userIcon);
        userNameTextView.setText(vote.getUserName());
        sourceTextView.setText("来自: " + vote.getSourceText());
        titleTextView.setText(vote.getTitle());
        // Clearing first keeps rows from piling up when a reused cell is bound again; without it
        // each bind would append another set of option rows.
        chooseVoteLayout.removeAllViews();
        // A null option list throws here on size(); an empty list simply leaves the layout empty.
        for (int i = 0; i < vote.getVoteItem().size(); i++) {
            VoteItem voteItem = vote.getVoteItem().get(i);
            // attachToRoot is false so the row gets layout params from chooseVoteLayout but is
            // added only once, at the explicit addView below.
            View line = LayoutInflater.from(getContext()).inflate(R.layout.cell_vote_item_progress_bar, chooseVoteLayout, false);
            HBXProgressBar progressView = line.findViewById(R.id.progress_view);
            progressView.setProgress(voteItem.getProgressUserCount());
            // For an option with 3 votes out of a target of 10, the bar shows progress 3 with max
            // 10, and the same pair is passed on for its info text.
            progressView.setMax(voteItem.getTargetUserCount());
            progressView.setShowInfoWithProgressAndMax(voteItem.getProgressUserCount(), voteItem.getTargetUserCount());
            progressView.setProgressText(voteItem.getOptionText());
            // highlight the option the user has voted for
            if (TextUtils.equals(voteItem.getOptionId(), vote.getVoteOptionId())) {
                progressView.setExpProgressBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_welfare_progressbar_progress_choose));
            } else {
                progressView.setExpProgressBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_welfare_progressbar_progress));
            }
            line.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            chooseVoteLayout.addView(line);
        }
        // Appending an empty string turns the formatted result into a String for setText.
        createTimeTextView.setText(ToolsForThisProject.formatRelativeTimeForNewsList(vote.getCreateTime()) + "");
    }

    @Override
    public void unbind() {

    }
}
