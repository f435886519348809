/*
 * A list cell showing one AppMessage: its text and its creation time, formatted as relative time
 * for a news list. The constructor inflates cell_message into the cell itself and binds the two
 * text views that bind then fills.
 */
package com.renvodex.class_app.message_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.renvodex.R;

import core_lib.domainbean_model.message.AppMessage;
import core_lib.toolutils.ToolsForThisProject;

public class CellMessage extends BaseControl<AppMessage> {

    @BindView(R.id.title_textView)
    TextView titleTextView;

    @BindView(R.id.create_time_textView)
    TextView createTimeTextView;

    public CellMessage(Context context) {
        super(context);
        // Inflate before binding, because the bound ids are found among these new children.
        LayoutInflater.from(context).inflate(R.layout.cell_message, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(AppMessage message) {
    titleTextView.setText(message.getContent());
    createTimeTextView.setText(ToolsForThisProject.formatRelativeTimeForNewsList(message.getCreateTime()));
    }

    @Override
    public void unbind() {
    }
}
