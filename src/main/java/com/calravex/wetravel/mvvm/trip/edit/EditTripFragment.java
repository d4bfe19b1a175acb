/*
 * Lets the user edit an existing trip: its description, start and return dates and places, vehicle
 * and intermediate stops. The form's state lives in the activity-scoped EditTripViewModel,
 * initialised in onCreate. The selected trip and its itinerary come from the shared TripViewModel;
 * once the itinerary loads, the edit view model is filled from it and setInfo wires date pickers,
 * place search adapters and the stop list to that view model's fields. Place searches return
 * through onActivityResult, which routes each result by request code, and outcomes of the edit
 * arrive through newTripStatus and editTripError.
 */
package com.calravex.wetravel.mvvm.trip.edit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.NewTripStop;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.databinding.FragmentEditTripBinding;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.mvvm.trip.create.NewTripStopAdapter;
import com.calravex.wetravel.mvvm.trip.create.NewTripStopHolder;
import com.calravex.wetravel.utils.Utils;
import com.calravex.wetravel.utils.view.ElementSelectorAdapter;
import com.calravex.wetravel.utils.view.SearchPlaceAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EditTripFragment extends Fragment {

    FragmentEditTripBinding _binding;

    private EditTripViewModel _editTripViewModel;
    private TripViewModel _tripViewModel;

    /**
     * Place search adapters of the stop rows, keyed by request code, filled as stop holders attach
     * and read in onActivityResult.
     */
    HashMap<Integer, SearchPlaceAdapter> _adapterCallbacks = new HashMap<>();

    DateHandler _startDateHandler;
    DateHandler _returnDateHandler;
    private SearchPlaceAdapter _startPlaceadapter;
    private SearchPlaceAdapter _returnPlaceadapter;
    NewTripStopAdapter _tripStopAdapter;
    private ElementSelectorAdapter<ImageView> _vehiculeSelector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the edit state outlives this fragment's view, while init runs
        // each time the fragment is created.
        _editTripViewModel = ViewModelProviders.of(getActivity()).get(EditTripViewModel.class);

        _editTripViewModel.init();

        // An edited trip shows the confirmation dialog; a refused or failed edit an error.
        _editTripViewModel.newTripStatus.observe(this, new Observer<ResponseWrapper<Trip>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<Trip> tripResponseWrapper) {
                if (tripResponseWrapper.getResponse() == null) {
                    Utils.showErrorMessage(getActivity(), getString(R.string.error_general_error));
                    return;
                }

                // Any dialog button, not just the positive one, clears the edited trip's
                // description and pops back to the previous screen.
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.trip_edited_title)
                        .content(R.string.trip_edited_content)
                        .positiveText(R.string.new_trip_created_btn)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                _editTripViewModel._existingTrip.setDescription("");

                                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();

                            }
                        })
                        .show();
            }
        });

        // The same activity-scoped instance ItineraryFragment uses, holding the selected trip and
        // itinerary this form starts from.
        _tripViewModel = ViewModelProviders.of(getActivity()).get(TripViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_edit_trip, container, false);

        _binding = FragmentEditTripBinding.bind(v);

        // The order of this list fixes the position passed to selectVehicule: 0 plane, 1 car, 2
        // train.
        List<ImageView> vehicules = new ArrayList<>();
        vehicules.add(_binding.vehiculePlane);
        vehicules.add(_binding.vehiculeCar);
        vehicules.add(_binding.vehiculeTrain);

        _vehiculeSelector = new ElementSelectorAdapter<ImageView>(getActivity(), vehicules, new ElementSelectorAdapter.Callback<ImageView>() {
            @Override
            public void onItemSelected(Context context, ImageView toSelect, int position) {
                _editTripViewModel.selectVehicule(position);
            }

            @Override
            public void onItemUnselected(Context context, ImageView toUnselect, int previousPosition) {

            }
        });

        _tripViewModel.refreshTripItineraries().observe(this, new Observer<ResponseWrapper<List<TripItinerary>>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<List<TripItinerary>> listResponseWrapper) {
                // Without legs there is nothing to fill the form from.
                if (listResponseWrapper.getResponse() == null || listResponseWrapper.getResponse().isEmpty()) {
                    Utils.showErrorMessage(getActivity(), getString(R.string.error_general_error));
                    return;
                }
                // The description field is set directly, before updateTrip fills the edit view
                // model from the trip, its legs and the vehicle selector.
                _binding.inputDescription.setText(_tripViewModel._selectedITrip.getValue().getDescription());

                _editTripViewModel.updateTrip(_tripViewModel._selectedITrip.getValue(), listResponseWrapper.getResponse(), _vehiculeSelector);

                // Runs on every emission with legs, rebuilding the date handlers, place adapters
                // and stop list each time.
                setInfo();
            }
        });

        _editTripViewModel.editTripError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String errorMessage) {
                // Null or empty values show nothing, so clearing the error produces no popup.
                if (!TextUtils.isEmpty(errorMessage)) {
                    Utils.showErrorMessage(getActivity(), errorMessage);
                }
            }
        });

        return _binding.getRoot();
    }

    private void setInfo() {
        // Both handlers write picked dates straight into the view model's calendars, and edition
        // mode shows the existing dates at once.
        _startDateHandler = new DateHandler(getActivity(), _binding.startDate, _editTripViewModel.startDate, Utils.INSTANCE.dateFormatForInput(), true);
        _returnDateHandler = new DateHandler(getActivity(), _binding.returnDate, _editTripViewModel.returnDate, Utils.INSTANCE.dateFormatForInput(), true);

        // Request codes 100 and 101 mark start and return place searches in onActivityResult; stop
        // rows' codes go through _adapterCallbacks.
        _startPlaceadapter = new SearchPlaceAdapter(this, getActivity(), _binding.startPlace, _editTripViewModel.startPlace, 100, true);
        _returnPlaceadapter = new SearchPlaceAdapter(this, getActivity(), _binding.returnPlace, _editTripViewModel.returnPlace, 101, true);

        // Binding happens after updateTrip has filled the view model, so the form shows the trip's
        // current values.
        _binding.setTrip(_editTripViewModel._existingTrip);
        _binding.setViewmodel(_editTripViewModel);

        initStopRecycler();
    }

    private void initStopRecycler() {
        // Stop rows report their place search adapters through attachedPlaceAdapter; selecting a
        // stop has no effect here.
        _tripStopAdapter = new NewTripStopAdapter(this, _editTripViewModel.stopPlaces, new NewTripStopHolder.Callback() {
            @Override
            public void selected(@NotNull NewTripStop stop) {
                //Do nothing
            }

            @Override
            public void attachedPlaceAdapter(int id, @NotNull SearchPlaceAdapter adapter) {
                _adapterCallbacks.put(id, adapter);
            }

        });

        _binding.list.setAdapter(_tripStopAdapter);
        _binding.list.setNestedScrollingEnabled(false);
    }

    private void addNewStop() {
        // The view model creates the stop, and the adapter is handed that same object to show.
        _tripStopAdapter.addStop(_editTripViewModel.addStop());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to both the start and return adapters, which are assigned in setInfo,
        // so this relies on the itinerary having loaded before a result comes back.
        _startPlaceadapter.onActivityResult(requestCode, resultCode, data);
        _returnPlaceadapter.onActivityResult(requestCode, resultCode, data);

        if (_adapterCallbacks.containsKey(requestCode)) {
            _adapterCallbacks.get(requestCode).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows a date in a TextView and lets the user change it with a date picker, editing the given
     * Calendar in place, so a picked date lands in the caller's Calendar.
     */
    public class DateHandler {
        Context _context;
        TextView _view;

        private SimpleDateFormat _dateInputFormatter;
        private Calendar _calendar;

        public DateHandler(Context context, TextView view, Calendar originalDate, SimpleDateFormat inputFormat, boolean edition) {
            _context = context;
            _view = view;
            _dateInputFormatter = inputFormat;
            _calendar = originalDate;

            if (edition && originalDate != null) {
                view.setText(_dateInputFormatter.format(_calendar.getTime()));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.INSTANCE.hideKeyboard(_context, v);
                    showStartDateDialog();
                }
            });
        }

        protected void showStartDateDialog() {
            // The picker opens on the calendar's current date. DatePicker months are zero-based
            // like Calendar's, so picking 5 March sets month 2 directly and leaves the time of day
            // unchanged.
            DatePickerDialog dialog = new DatePickerDialog(_context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    _calendar.set(year, month, dayOfMonth);
                    _view.setText(_dateInputFormatter.format(_calendar.getTime()));
                }
            }, _calendar.get(Calendar.YEAR), _calendar.get(Calendar.MONTH), _calendar.get(Calendar.DAY_OF_MONTH));

            Calendar today = Calendar.getInstance();

            // Past days cannot be picked, since the minimum is the current moment in milliseconds.
            dialog.getDatePicker().setMinDate(today.getTime().getTime());
            dialog.show();
        }
    }

}
