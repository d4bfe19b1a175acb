/*
 * Lets the user report a chat by picking one of six reasons in a grid, then sends that reason with
 * the text of the comments field through the activity-scoped ChatViewModel. The options list is
 * shared with the adapter. The selection callback edits the list's flags, asks the adapter to
 * redraw, and remembers the choice in _selectedOption. On submit, a missing reason shows an error
 * and stops. Otherwise the LiveData returned by reportChat is observed: a non-null message pops
 * the back stack to close the screen, and null shows a save-error toast.
 */
package com.calravex.wetravel.mvvm.chats.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.ChatMessage;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel;
import com.calravex.wetravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChatReportFragment extends Fragment {

    public static final String KEY_CHAT_ID = "chat_id";
    private RecyclerView _list;
    private ReportOptionAdapter _adapter;
    /**
     * Stays null until the user taps an option, which is how onSubmitPressed refuses to send a
     * report without a reason.
     */
    private ChatReportOption _selectedOption = null;

    ChatViewModel _chatViewModel;
    private TextView _commentsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_report, container, false);
        initList(rootView);

        rootView.findViewById(R.id.send_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitPressed();
            }
        });

        _commentsView = rootView.findViewById(R.id.comments);
        // Because it is scoped to the activity, other fragments of that activity get the same
        // ChatViewModel instance instead of a new one per fragment.
        _chatViewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);

        return rootView;
    }

    private void initList(View rootView) {
        _list = rootView.findViewById(R.id.list);
        _list.setNestedScrollingEnabled(false);
        final List<ChatReportOption> options = new ArrayList<>();
        // The ids type1 to type6 are what reportChat receives as the reason; the visible labels
        // come from string resources.
        options.add(new ChatReportOption("type1", getString(R.string.report_reason_1)));
        options.add(new ChatReportOption("type2", getString(R.string.report_reason_2)));
        options.add(new ChatReportOption("type3", getString(R.string.report_reason_3)));
        options.add(new ChatReportOption("type4", getString(R.string.report_reason_4)));
        options.add(new ChatReportOption("type5", getString(R.string.report_reason_5)));
        options.add(new ChatReportOption("type6", getString(R.string.report_reason_6)));
        _adapter = new ReportOptionAdapter(options, new ReportOptionHolder.Callback() {
            @Override
            public void selected(@NotNull ChatReportOption report) {
                // Clears every other option's flag by comparing ids, then flags the tapped one, so
                // at most one option is selected before the whole grid is redrawn.
                for(int i = 0; i < options.size(); i++) {
                    if (!options.get(i).id.equals(report.id)) {
                        options.get(i).selected = false;
                    }
                }
                report.selected = true;
                _adapter.updateList();
                _selectedOption = report;
            }
        });

        // Three columns, so the six options fill two rows.
        _list.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        _list.setAdapter(_adapter);
    }

    private void onSubmitPressed() {
        if (_selectedOption == null) {
            Utils.showErrorMessage(getActivity(), getString(R.string.report_missing_reason));
            return;
        }
        // The comments text is sent as it is, even when empty; the result is observed with this
        // fragment as lifecycle owner.
        _chatViewModel.reportChat(_selectedOption.id, _commentsView.getText().toString()).observe(this, new Observer<ChatMessage>() {
            @Override
            public void onChanged(@Nullable ChatMessage sentMessage) {
                // A non-null returned message counts as success.
                if (sentMessage != null) {
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
                }
                else {
                    Toast.makeText(getActivity(), getString(R.string.report_save_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
