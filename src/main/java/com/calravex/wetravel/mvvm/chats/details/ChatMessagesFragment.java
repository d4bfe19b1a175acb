/*
 * Shows one chat's messages and lets the user send text, upload a photo from the gallery or
 * camera, and delete, block or report the chat. Both view models are scoped to the activity, so
 * the selected chat, its paged messages and the title are shared with other screens. The selected
 * chat must be set before initMessages runs. Menu actions arrive through the MenuViewModel
 * callbacks this fragment registers. Each server action returns LiveData whose emission triggers
 * the next step: clearing the input, leaving the screen or showing a toast.
 */
package com.calravex.wetravel.mvvm.chats.details;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.data.chat.ChatMessage;
import com.calravex.wetravel.databinding.FragmentChatMessagesBinding;
import com.calravex.wetravel.mvvm.MenuViewModel;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;

import java.io.File;
import java.io.IOException;

public class ChatMessagesFragment extends Fragment implements MenuViewModel.MenuDeleteCallback, MenuViewModel.MenuMoreCallback {
  /**
   * Argument keys for opening this screen by chat id; CHAT_ID_KEY is also the key of the bundle
   * passed to the report screen.
   */
  public static final String CHAT_ID_KEY = "chat_id";
  public static final String CHAT_USER_NAME_KEY = "chat_user_name";
  private RecyclerView _list;
  private ChatMessageAdapter _adapter;
  private ChatViewModel _chatViewModel;
  private MenuViewModel _menuViewModel;
  private ConstraintLayout _rootView;
  /**
   * Overlay around the upload options panel; a tap on the overlay itself closes the panel.
   */
  private FrameLayout _bottomShareContainer;
  private View _bottomShareOptionsContainer;
  /**
   * Path of the file the camera app writes to; kept in a field because the capture result is
   * handled later in onActivityResult, where only the request code identifies it.
   */
  private String _cameraPhotoPath;
  private Uri _photoURI;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Scoped to the activity rather than the fragment, so a _selectedChat set by the chat list is
    // still present here.
    _chatViewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);
    _menuViewModel = ViewModelProviders.of(getActivity()).get(MenuViewModel.class);

    // Two entry paths. With a chat id argument, only the id and the title are known until the
    // messages load with the chat and its user. Otherwise the list screen has set _selectedChat.
    if(getArguments() != null && getArguments().getString(CHAT_ID_KEY, null) != null) {
      Chat chat = new Chat();
      chat.setId(getArguments().getString(CHAT_ID_KEY));
      // Until then the title comes from the CHAT_USER_NAME_KEY argument.
      _chatViewModel._selectedChat.setValue(chat);
      _menuViewModel._title.setValue(getArguments().getString(CHAT_USER_NAME_KEY));
    } else {
      // Precondition for this branch: _selectedChat must already hold a chat with a user, or this
      // line throws.
      _menuViewModel._title.setValue(_chatViewModel._selectedChat.getValue().getUser().getFullname());
    }
    // Runs only after _selectedChat has been set on either path.
    _chatViewModel.initMessages();
    _chatViewModel._selectedChat.observe(this, new Observer<Chat>() {
      @Override
      public void onChanged(@Nullable Chat chat) {
        // Once the chat carries its user, the title switches to the user's full name; a chat
        // without a user, as built on the id path, leaves the title unchanged.
        if(chat != null && chat.getUser() != null) {
          _menuViewModel._title.setValue(chat.getUser().getFullname());
        }
      }
    });

    FragmentChatMessagesBinding binding = FragmentChatMessagesBinding.inflate(inflater, container, false);
    binding.setNewMessage(_chatViewModel.newMessage);
    // The listener reads _rootView, which is assigned only further down; this works because a
    // click can only happen after onCreateView has returned.
    binding.chatMessagesFragment.findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The text is read from the EditText itself. Each click adds another observer to the
        // LiveData returned by chatSubmitted, and its emission hides the keyboard and empties the
        // field.
        _chatViewModel.chatSubmitted(((EditText)_rootView.findViewById(R.id.new_text)).getText().toString()).observe(ChatMessagesFragment.this, new Observer<ChatMessage>() {
          @Override
          public void onChanged(@Nullable ChatMessage chatMessage) {
            Utils.INSTANCE.hideKeyboard(getActivity(), _rootView);
            ((EditText)_rootView.findViewById(R.id.new_text)).setText("");
          }
        });
      }
    });
    _rootView = binding.chatMessagesFragment;
    _list = _rootView.findViewById(R.id.list);

    initAdapter();

    _bottomShareContainer = binding.uploadContianer;
    _bottomShareOptionsContainer = _bottomShareContainer.findViewById(R.id.upload_options_container);
    binding.photoBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        _bottomShareContainer.setVisibility(View.VISIBLE);
        _bottomShareOptionsContainer.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        _bottomShareOptionsContainer.startAnimation(bottomUp);
      }
    });

    _bottomShareContainer.findViewById(R.id.select_photo).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Asks for any image, with EXTRA_LOCAL_ONLY limiting the choice to ones already on the
        // device; the result comes back to onActivityResult under REQUEST_PHOTO_PICKER.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(Intent.createChooser(intent,
                "Complete action using"), Constants.INSTANCE.getREQUEST_PHOTO_PICKER());

      }
    });
    _bottomShareContainer.findViewById(R.id.new_photo).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dispatchTakePictureIntent();
      }
    });
    _bottomShareContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideShare();
      }
    });

    _menuViewModel.addDeleteCallback(this);
    _menuViewModel.addMoreCallback(this);
    return binding.chatMessagesFragment;
  }

  /**
   * Hides the panel and overlay only in onAnimationEnd, so both stay visible while the slide-down
   * plays. They become INVISIBLE, so they keep their layout space.
   */
  private void hideShare() {
    Animation bottomDown = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
    bottomDown.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        _bottomShareOptionsContainer.setVisibility(View.INVISIBLE);
        _bottomShareContainer.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    _bottomShareOptionsContainer.startAnimation(bottomDown);

  }

  /**
   * Launches the camera only when some app handles ACTION_IMAGE_CAPTURE. If none does, or the file
   * can't be created, nothing is launched and the photo fields keep their earlier values.
   */
  private void dispatchTakePictureIntent() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      // Create the File where the photo should go
      File photoFile = null;
      try {
        photoFile = Utils.INSTANCE.createImageFile(getActivity());
      } catch (IOException ex) {
        // Error occurred while creating the File
        Utils.showErrorMessage(getActivity(), getString(R.string.error_general_error));
      }
      // Continue only if the File was successfully created
      if (photoFile != null) {
        _cameraPhotoPath = photoFile.getPath();
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        _photoURI = FileProvider.getUriForFile(getActivity(),
                "com.calravex.wetravel.fileprovider",
                photoFile);
        // With EXTRA_OUTPUT set, the camera writes the image into the file. The result intent is
        // therefore not read; onActivityResult takes the path from _cameraPhotoPath.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, _photoURI);
        startActivityForResult(takePictureIntent, Constants.INSTANCE.getREQUEST_IMAGE_CAPTURE());
      }
    }
  }

  private void initAdapter() {
    _adapter = new ChatMessageAdapter(new DiffUtil.ItemCallback<ChatMessage>() {
      @Override
      public boolean areItemsTheSame(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
        return oldItem.getId() == newItem.getId();
      }

      @Override
      public boolean areContentsTheSame(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
        // Reference comparison: a new ChatMessage object for the same id always counts as changed
        // and is rebound, even when its fields are equal.
        return oldItem == newItem;
      }
    });

    _list.setAdapter(_adapter);
    _chatViewModel.messages.observe(this, new Observer<PagedList<ChatMessage>>() {
      @Override
      public void onChanged(@Nullable PagedList<ChatMessage> chatMessages) {
        _adapter.submitList(chatMessages);
        Log.d("log", chatMessages.size() + "----" + getCorrectPosition(chatMessages));
        // The scroll runs 200 ms after submitList has returned. The position is recomputed at that
        // moment from the chat's unread count at that time.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            _list.scrollToPosition(getCorrectPosition(chatMessages));
          }
        }, 200);
      }
    });
  }

  /**
   * Gives the index of the first unread message by counting the unread ones back from the end,
   * clamped to a valid index. Example: 30 messages with 5 unread gives 25. With 0 unread it gives
   * 30, clamped to 29, the last message. With 40 unread it gives -10, clamped to 0.
   */
  private int getCorrectPosition(PagedList<ChatMessage> list) {
    int pos = list.size() - _chatViewModel._selectedChat.getValue().getUnreadCount();
    if(pos < 0 ) {
      pos = 0;
    }
    if(pos >= list.size()) {
      pos = list.size() - 1;
    }
    return pos;
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // At most one of path and mediaUri gets set. A camera result sets path from the stored field
    // and a picker result sets mediaUri from the result intent. Cancelled results and other
    // request codes leave both null, so nothing is uploaded.
    String path = null;
    Uri mediaUri = null;
    if (requestCode == Constants.INSTANCE.getREQUEST_IMAGE_CAPTURE() && resultCode == Activity.RESULT_OK) {
      path = _cameraPhotoPath;
    } else if (requestCode == Constants.INSTANCE.getREQUEST_PHOTO_PICKER() && resultCode == Activity.RESULT_OK) {
      mediaUri = data.getData();
    }
    // The sheet is closed for every result, cancelled ones included.
    hideShare();
    if (path != null) {
      // uploadPhoto gets a file path for camera shots and a content Uri for picked images; either
      // emission clears the text field.
      _chatViewModel.uploadPhoto(path).observe(this, new Observer<ChatMessage>() {
        @Override
        public void onChanged(@Nullable ChatMessage chatMessage) {
          ((EditText)_rootView.findViewById(R.id.new_text)).setText("");
        }
      });
    }
    if (mediaUri != null) {
      _chatViewModel.uploadPhoto(mediaUri).observe(this, new Observer<ChatMessage>() {
        @Override
        public void onChanged(@Nullable ChatMessage chatMessage) {
          ((EditText)_rootView.findViewById(R.id.new_text)).setText("");
        }
      });
    }
  }

  /**
   * Called through the MenuViewModel delete callback; the getActivity() check skips the dialog
   * when the fragment is detached. Deletion starts only on the positive button, and the screen
   * pops off the back stack once chatDeleted emits.
   */
  @Override
  public void deleteChat() {
    if(getActivity() != null) {
      new MaterialDialog.Builder(getActivity())
              .title(R.string.delete_chat_title)
              .content(R.string.delete_chat_content)
              .positiveText(R.string.delete_chat_ok)
              .negativeText(R.string.delete_chat_cancel)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  _chatViewModel.chatDeleted().observe(ChatMessagesFragment.this, new Observer<ChatMessage>() {
                    @Override
                    public void onChanged(@Nullable ChatMessage chatMessage) {
                      Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
                    }
                  });
                }
              })
              .show();
    }
  }

  /**
   * Not a menu override; the bottom sheet's block entry calls it. The screen is left on any
   * emission from chatBlocked, null included.
   */
  public void blockChat() {
    if(getActivity() != null) {
      _chatViewModel.chatBlocked().observe(ChatMessagesFragment.this, new Observer<ChatMessage>() {
        @Override
        public void onChanged(@Nullable ChatMessage chatMessage) {
          Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
        }
      });
    }
  }

  /**
   * Opens a bottom sheet with report-user, block-user and report-content entries. The first two
   * labels are formatted with the current _title value.
   */
  @Override
  public void morePressed() {
    if(getActivity() != null) {
      View view = getLayoutInflater().inflate(R.layout.fragment_chat_bottom_sheet, null);
      BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
      dialog.setContentView(view);
      dialog.show();

      TextView reportUser = view.findViewById(R.id.report_user);
      TextView blockUser = view.findViewById(R.id.block_user);
      reportUser.setText(getString(R.string.chat_report_user, _menuViewModel._title.getValue()));
      blockUser.setText(getString(R.string.chat_block_user, _menuViewModel._title.getValue()));

      reportUser.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
          Bundle bundle = new Bundle();
          // Passes the selected chat's id to the report screen under CHAT_ID_KEY, the same key
          // this screen reads on entry.
          bundle.putString(CHAT_ID_KEY, _chatViewModel._selectedChat.getValue().getId());
          Navigation.findNavController(_rootView).navigate(R.id.chatReportFragment, bundle);
        }
      });
      blockUser.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
          blockChat();
        }
      });

      view.findViewById(R.id.report_content).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
          // Unlike blockChat, this checks the emitted value: null is treated as a failed save and
          // shows the error toast.
          _chatViewModel.reportChat("type7", "").observe(ChatMessagesFragment.this, new Observer<ChatMessage>() {
            @Override
            public void onChanged(@Nullable ChatMessage chatMessage) {
              if(chatMessage != null) {
                Toast.makeText(getActivity(), getString(R.string.report_content_saved), Toast.LENGTH_LONG).show();
              } else {
                Toast.makeText(getActivity(), getString(R.string.report_save_error), Toast.LENGTH_LONG).show();
              }
            }
          });
        }
      });
    }
  }

}
