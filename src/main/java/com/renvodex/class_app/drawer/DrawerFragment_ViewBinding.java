/*
 * Binds 34 view fields of a DrawerFragment to views found by id under a given source view, and
 * clears them all again on unbind. The constructor must run after that view hierarchy exists,
 * because every lookup is required. Unbind nulls each field and may be called only once. Unlike
 * the TitleBar binding, there is no one-argument constructor, so the caller always supplies the
 * root view to search.
 */
package com.renvodex.class_app.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class DrawerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; setting it to null doubles as the
   * already-unbound flag.
   */
  private DrawerFragment target;

  @UiThread
  public DrawerFragment_ViewBinding(DrawerFragment target, View source) {
    this.target = target;

    // Lookups run in this fixed order, and the first missing or wrongly typed view throws, so the
    // fields after it stay unassigned.
    target.iconMessageButton = Utils.findRequiredViewAsType(source, R.id.icon_message_button, "field 'iconMessageButton'", ImageView.class);
    target.p2pList = Utils.findRequiredViewAsType(source, R.id.p2p_list, "field 'p2pList'", LinearLayout.class);
    target.iconAddButton = Utils.findRequiredViewAsType(source, R.id.icon_add_button, "field 'iconAddButton'", ImageView.class);
    target.groupConversationList = Utils.findRequiredViewAsType(source, R.id.group_conversation_list, "field 'groupConversationList'", LinearLayout.class);
    // The found view must be an instance of the class given last, here ScrollView and elsewhere
    // ImageView, TextView, LinearLayout or RelativeLayout; anything else fails the lookup.
    target.userLeftToolsLayout = Utils.findRequiredViewAsType(source, R.id.user_left_tools_layout, "field 'userLeftToolsLayout'", ScrollView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userHeadText = Utils.findRequiredViewAsType(source, R.id.user_head_text, "field 'userHeadText'", TextView.class);
    target.userNicknameTextView = Utils.findRequiredViewAsType(source, R.id.user_nickname_textView, "field 'userNicknameTextView'", TextView.class);
    target.settingButton = Utils.findRequiredViewAsType(source, R.id.setting_button, "field 'settingButton'", ImageView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    target.drawerBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.drawer_background_imageView, "field 'drawerBackgroundImageView'", ImageView.class);
    target.tribeNameTextView = Utils.findRequiredViewAsType(source, R.id.tribe_name_textView, "field 'tribeNameTextView'", TextView.class);
    target.userIdBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.user_id_background_imageView, "field 'userIdBackgroundImageView'", ImageView.class);
    target.tribeIdTextView = Utils.findRequiredViewAsType(source, R.id.tribe_id_textView, "field 'tribeIdTextView'", TextView.class);
    target.iconOptionsButton = Utils.findRequiredViewAsType(source, R.id.icon_options_button, "field 'iconOptionsButton'", ImageView.class);
    target.drawerHeaderLayout = Utils.findRequiredViewAsType(source, R.id.drawer_header_layout, "field 'drawerHeaderLayout'", RelativeLayout.class);
    target.drawerChatroomBackground = Utils.findRequiredViewAsType(source, R.id.drawer_chatroom_background, "field 'drawerChatroomBackground'", ImageView.class);
    target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.online_icon, "field 'onlineIcon'", ImageView.class);
    target.chatRoomUserCountTextView = Utils.findRequiredViewAsType(source, R.id.chat_room_user_count_textView, "field 'chatRoomUserCountTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
    target.chatRoomUserListLayout = Utils.findRequiredViewAsType(source, R.id.chat_room_user_list_layout, "field 'chatRoomUserListLayout'", RelativeLayout.class);
    target.drawerChatroom = Utils.findRequiredViewAsType(source, R.id.drawer_chatroom, "field 'drawerChatroom'", RelativeLayout.class);
    target.drawerInfoLayout = Utils.findRequiredViewAsType(source, R.id.drawer_info_layout, "field 'drawerInfoLayout'", RelativeLayout.class);
    // Fields with a numeric suffix are bound to ids with the same suffix, for example
    // secondary_scrollview1 to secondaryScrollview1, separately from any unsuffixed namesake such
    // as drawerHeaderLayout.
    target.secondaryScrollview1 = Utils.findRequiredViewAsType(source, R.id.secondary_scrollview1, "field 'secondaryScrollview1'", ScrollView.class);
    target.drawerHeaderLayout1 = Utils.findRequiredViewAsType(source, R.id.drawer_header_layout1, "field 'drawerHeaderLayout1'", RelativeLayout.class);
    target.iconImageView1 = Utils.findRequiredViewAsType(source, R.id.icon_imageView1, "field 'iconImageView1'", ImageView.class);
    target.titleTextView1 = Utils.findRequiredViewAsType(source, R.id.title_textView1, "field 'titleTextView1'", TextView.class);
    target.createTimeTextView1 = Utils.findRequiredViewAsType(source, R.id.create_time_textView1, "field 'createTimeTextView1'", TextView.class);
    target.countTextView1 = Utils.findRequiredViewAsType(source, R.id.count_textView1, "field 'countTextView1'", TextView.class);
    target.contentTextView1 = Utils.findRequiredViewAsType(source, R.id.content_textView1, "field 'contentTextView1'", TextView.class);
    target.messageCellLayout = Utils.findRequiredViewAsType(source, R.id.message_cell_layout, "field 'messageCellLayout'", RelativeLayout.class);
    target.recentContactLayout = Utils.findRequiredViewAsType(source, R.id.recent_contact_layout, "field 'recentContactLayout'", LinearLayout.class);
    target.drawerInfoLayout1 = Utils.findRequiredViewAsType(source, R.id.drawer_info_layout1, "field 'drawerInfoLayout1'", RelativeLayout.class);
    // This is the last lookup, so a constructor that returns normally means all 34 views were
    // found.
    target.secondaryScrollview2 = Utils.findRequiredViewAsType(source, R.id.secondary_scrollview2, "field 'secondaryScrollview2'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the method still reach the
    // fragment's fields after the binding has marked itself unbound.
    DrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 34 fields is reset to null, so the fragment must not use these views after
    // unbind until a new binding assigns them again.
    target.iconMessageButton = null;
    target.p2pList = null;
    target.iconAddButton = null;
    target.groupConversationList = null;
    target.userLeftToolsLayout = null;
    target.userHead = null;
    target.userHeadText = null;
    target.userNicknameTextView = null;
    target.settingButton = null;
    target.userInfoLayout = null;
    target.drawerBackgroundImageView = null;
    target.tribeNameTextView = null;
    target.userIdBackgroundImageView = null;
    target.tribeIdTextView = null;
    target.iconOptionsButton = null;
    target.drawerHeaderLayout = null;
    target.drawerChatroomBackground = null;
    target.onlineIcon = null;
    target.chatRoomUserCountTextView = null;
    target.timeTextView = null;
    target.chatRoomUserListLayout = null;
    target.drawerChatroom = null;
    target.drawerInfoLayout = null;
    target.secondaryScrollview1 = null;
    target.drawerHeaderLayout1 = null;
    target.iconImageView1 = null;
    target.titleTextView1 = null;
    target.createTimeTextView1 = null;
    target.countTextView1 = null;
    target.contentTextView1 = null;
    target.messageCellLayout = null;
    target.recentContactLayout = null;
    target.drawerInfoLayout1 = null;
    target.secondaryScrollview2 = null;
  }
}
