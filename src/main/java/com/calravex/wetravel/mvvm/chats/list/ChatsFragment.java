/*
 * Shows the chat list and opens a chat's messages when a row is tapped. The ViewModel is scoped to
 * the activity, so the messages screen sees the same _selectedChat. The view is built by calling
 * init, then refresh, then initAdapter, because refresh creates the chats LiveData the adapter
 * setup observes. Selecting a row sets _selectedChat, and its observer then navigates to the
 * messages fragment.
 */
package com.calravex.wetravel.mvvm.chats.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.Chat;

public class ChatsFragment extends Fragment {

    private View _rootView;
    private ChatViewModel _chatViewModel;

    private RecyclerView _list;
    private View _empty;

    private ChatsAdapter _adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_chats, container, false);
        // Activity scope keeps one ViewModel across the chat screens, so a selection made here is
        // still there after navigating.
        _chatViewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);
        _chatViewModel.init();
        // Must follow init, which supplies the repository, and come before initAdapter, which
        // observes the chats this creates.
        _chatViewModel.refresh();

        _list = _rootView.findViewById(R.id.list);
        _empty = _rootView.findViewById(R.id.empty);
        initAdapter();
        return _rootView;
    }

    private void initAdapter(){
        _adapter = new ChatsAdapter(_chatViewModel, new DiffUtil.ItemCallback<Chat>() {
            @Override
            public boolean areItemsTheSame(Chat oldItem, Chat newItem) {
                // A chat with a null id never matches, so it is always treated as a new item.
                return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(Chat oldItem, Chat newItem) {
                // Returning false means every matched chat is rebound whenever a new list is
                // submitted.
                return false;
            }
        });
        _list.setAdapter(_adapter);
        _list.setNestedScrollingEnabled(false);
        _chatViewModel.chats.observe(this, new Observer<PagedList<Chat>>() {
            @Override
            public void onChanged(@Nullable PagedList<Chat> chats) {
                _adapter.submitList(chats);
                // Also true for the empty page the data source delivers after a failed request, so
                // the empty view shows then too.
                if(chats.size() == 0){
                    _empty.setVisibility(View.VISIBLE);
                } else {
                    _empty.setVisibility(View.GONE);
                }
            }
        });

        // Cleared before observing because LiveData hands its current value to a new observer; a
        // chat left from an earlier visit would otherwise navigate straight away.
        _chatViewModel._selectedChat.setValue(null);
        _chatViewModel._selectedChat.observe(this, new Observer<Chat>() {
            @Override
            public void onChanged(@Nullable Chat chat) {
                if(_chatViewModel._selectedChat.getValue() != null){
                    // The observer is removed before navigating so the move happens once, and
                    // onCreateView adds it again on the next visit.
                    _chatViewModel._selectedChat.removeObservers(ChatsFragment.this);
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.chatMessagesFragment);
                }
            }
        });

    }
}
