/*
 * Gives typed access to the fragment_chat_messages views and to one bindable ChatMessage variable.
 * Those views are the list RecyclerView, the newText field, the photoBtn and sendBtn images, the
 * selectPhoto and newPhoto texts, and the upload containers. inflate builds the view tree from
 * R.layout.fragment_chat_messages, and bind wraps a tree that already exists. The overloads
 * without a DataBindingComponent fill in the default one, and those without a parent inflate
 * detached. What setNewMessage does is left to a concrete subclass; getNewMessage only reads
 * mNewMessage.
 */
package com.calravex.wetravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.ChatMessage;

public abstract class FragmentChatMessagesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatMessagesFragment;

  /**
   * This class sets no adapter or layout manager on the list; whoever holds the binding must
   * supply them.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView newPhoto;

  @NonNull
  public final EditText newText;

  @NonNull
  public final ImageView photoBtn;

  @NonNull
  public final TextView selectPhoto;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final FrameLayout uploadContianer;

  @NonNull
  public final LinearLayout uploadOptionsContainer;

  @Bindable
  protected ChatMessage mNewMessage;

  protected FragmentChatMessagesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chatMessagesFragment, RecyclerView list,
      TextView newPhoto, EditText newText, ImageView photoBtn, TextView selectPhoto,
      ImageView sendBtn, FrameLayout uploadContianer, LinearLayout uploadOptionsContainer) {
    // Stores each view as passed, so a subclass must hand them over in this parameter order
    // whatever slots it mapped them to.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessagesFragment = chatMessagesFragment;
    this.list = list;
    this.newPhoto = newPhoto;
    this.newText = newText;
    this.photoBtn = photoBtn;
    this.selectPhoto = selectPhoto;
    this.sendBtn = sendBtn;
    this.uploadContianer = uploadContianer;
    this.uploadOptionsContainer = uploadOptionsContainer;
  }

  public abstract void setNewMessage(@Nullable ChatMessage newMessage);

  @Nullable
  public ChatMessage getNewMessage() {
    // Returns the field as it stands, which is null if no message has been stored.
    return mNewMessage;
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result type relies on R.layout.fragment_chat_messages inflating to this binding type.
    return DataBindingUtil.<FragmentChatMessagesBinding>inflate(inflater, R.layout.fragment_chat_messages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and defers to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and no attach mean the tree comes back detached, with no parent layout params
    // applied.
    return DataBindingUtil.<FragmentChatMessagesBinding>inflate(inflater, R.layout.fragment_chat_messages, null, false, component);
  }

  public static FragmentChatMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatMessagesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view tree was inflated from fragment_chat_messages.
    return (FragmentChatMessagesBinding)bind(component, view, R.layout.fragment_chat_messages);
  }
}
