/*
 * Runs the screen for creating a trip. onCreate takes the activity-scoped NewItineraryViewModel,
 * resets it with init() and observes its two LiveData outputs: newTripStatus leads to an error or
 * a success dialog, and createError leads to messages. onCreateView binds the layout to that view
 * model and wires the date pickers, the place searches, a vehicle selector and the create button.
 * That button validates, asks for confirmation and calls createItinerary. Place searches come back
 * through onActivityResult, which forwards each result to the matching place adapters.
 */
package com.calravex.wetravel.mvvm.trip.create;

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
import com.calravex.wetravel.databinding.FragmentNewTripBinding;
import com.calravex.wetravel.utils.Utils;
import com.calravex.wetravel.utils.view.ElementSelectorAdapter;
import com.calravex.wetravel.utils.view.SearchPlaceAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewItineraryFragment extends Fragment {
	FragmentNewTripBinding _binding;
	NewTripStopAdapter _tripStopAdapter;
	/**
	 * Place adapters of the stop rows, keyed by the id each holder reports through
	 * attachedPlaceAdapter. onActivityResult looks request codes up in this map, and a holder
	 * reporting the same id again replaces the old entry.
	 */
	HashMap<Integer, SearchPlaceAdapter> _adapterCallbacks = new HashMap<>();
	private SearchPlaceAdapter _startPlaceadapter;
	private SearchPlaceAdapter _returnPlaceadapter;
	private NewItineraryViewModel _itineraryViewModel;
	DateHandler _startDateHandler;
	DateHandler _returnDateHandler;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_itineraryViewModel = ViewModelProviders.of(getActivity()).get(NewItineraryViewModel.class);
		// init() must run before the observe calls below because it replaces newTripStatus with a
		// fresh LiveData, so an observer attached earlier would never see a result. Because the
		// view model belongs to the activity, this also resets the places, dates, stops and
		// itinerary left from a previous visit.
		_itineraryViewModel.init();
		_itineraryViewModel.newTripStatus.observe(this, new Observer<ResponseWrapper<Trip>>() {
			@Override public void onChanged(@Nullable ResponseWrapper<Trip> response) {
				// A refused or failed request brings no trip.
				if (response.getResponse() == null) {
					Utils.showErrorMessage(getActivity(), getString(R.string.error_general_error));
					return;
				}
				// On success, pressing any button of this dialog clears the itinerary's
				// description and pops this screen off the navigation stack.
				new MaterialDialog.Builder(getActivity())
					.title(R.string.new_trip_created_title)
					.content(R.string.new_trip_created_content)
					.positiveText(R.string.new_trip_created_btn)
					.onAny(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						_itineraryViewModel._newItinerary.setDescription("");
						Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
					}
				}).show();
			}
		});
		_itineraryViewModel.createError.observe(this, new Observer<String>() {
			@Override public void onChanged(@Nullable String error) {
				if(!TextUtils.isEmpty(error))
					Utils.showErrorMessage(getActivity(), error);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_new_trip, container, false);
		_binding = FragmentNewTripBinding.bind(layout);

		// Each handler gets the view model's own Calendar, so a picked date goes straight into the
		// state that isValid and createItinerary read.
		_startDateHandler = new DateHandler(getActivity(), _binding.startDate, _itineraryViewModel.startDate, Utils.INSTANCE.dateFormatForInput());
		_returnDateHandler = new DateHandler(getActivity(), _binding.returnDate, _itineraryViewModel.returnDate, Utils.INSTANCE.dateFormatForInput());
		// 100 and 101 are the activity request codes of the start and return place searches
		_startPlaceadapter = new SearchPlaceAdapter(this, getActivity(), _binding.startPlace, _itineraryViewModel.startPlace, 100, false);
		_returnPlaceadapter = new SearchPlaceAdapter(this, getActivity(), _binding.returnPlace, _itineraryViewModel.returnPlace, 101, false);
		// List order must match _vehiculeKeys in the view model: position 0 (plane) selects
		// AIRPLANE, 1 (car) selects CAR and 2 (train) selects TRAIN.
		List<ImageView> vehicules = new ArrayList<>();
		vehicules.add(_binding.vehiculePlane);
		vehicules.add(_binding.vehiculeCar);
		vehicules.add(_binding.vehiculeTrain);
		new ElementSelectorAdapter<>(getActivity(), vehicules, new ElementSelectorAdapter.Callback<ImageView>() {
			@Override public void onItemSelected(Context context, ImageView element, int position) {
				_itineraryViewModel.selectVehicule(position);
			}
			// Unselecting does nothing, so the last vehicle chosen stays in the view model.
			@Override public void onItemUnselected(Context context, ImageView element, int position) {

			}
		});

		initStopRecycler();
		_binding.setTrip(_itineraryViewModel._newItinerary);
		_binding.setViewmodel(_itineraryViewModel);

		_binding.addPlace.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				addNewStop();
			}
		});

		_binding.createBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// isValid(true) may move the hours of the two dates before comparing them. On
				// failure it posts the reason to createError, which the observer in onCreate
				// shows.
				if(!_itineraryViewModel.isValid(true)) return;

				new MaterialDialog.Builder(getActivity())
					.title(R.string.new_trip_confirmation_title)
					.content(R.string.new_trip_confirmation_content)
					.positiveText(R.string.new_trip_confirmation_ok)
					.negativeText(R.string.new_trip_confirmation_cancel)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							// createItinerary validates once more without correcting dates, and
							// any hour change made by the check above is already stored in the
							// calendars.
							_itineraryViewModel.createItinerary(null);
						}
					}).show();
			}
		});
		return _binding.getRoot();
	}

	private void initStopRecycler() {
		ArrayList<NewTripStop> places = new ArrayList<>();
		_tripStopAdapter = new NewTripStopAdapter(this, places, new NewTripStopHolder.Callback() {
			@Override public void selected(@NotNull NewTripStop stop) {

			}
			@Override public void attachedPlaceAdapter(int internalId, @NotNull SearchPlaceAdapter placeAdapter) {
				_adapterCallbacks.put(internalId, placeAdapter);
			}
		});
		_binding.list.setAdapter(_tripStopAdapter);
		_binding.list.setNestedScrollingEnabled(false);
		addNewStop();
	}

	private void addNewStop() {
		// The same NewTripStop object goes into the view model's stopPlaces and into the adapter's
		// list, so what a row changes on it is what createItinerary reads.
		_tripStopAdapter.addStop(_itineraryViewModel.addStop());
	}

	/**
	 * Opens a date picker when its text view is clicked, writes the chosen day into the Calendar
	 * it was given and shows that day in the given format. The picker opens on the calendar's
	 * current value.
	 */
	public class DateHandler {
		Context _context;
		TextView _view;
		private SimpleDateFormat _dateInputFormatter;
		private Calendar _calendar;

		public DateHandler(Context context, TextView view, Calendar date, SimpleDateFormat dateInputFormatter) {
			this._context = context;
			this._view = view;
			this._dateInputFormatter = dateInputFormatter;
			this._calendar = date;

			_view.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Utils.INSTANCE.hideKeyboard(_context, v);
					showStartDateDialog();
				}
			});
		}

		protected void showStartDateDialog() {
			DatePickerDialog datePickerDialog = new DatePickerDialog(_context, new DatePickerDialog.OnDateSetListener() {
				@Override public void onDateSet(DatePicker datePicker, int year, int month, int day) {
					// Only year, month and day change, and the time of day stays. DatePicker
					// months are zero-based like Calendar's, so they pass through unchanged.
					_calendar.set(year, month, day);
					_view.setText(_dateInputFormatter.format(_calendar.getTime()));
				}
			}, _calendar.get(Calendar.YEAR), _calendar.get(Calendar.MONTH), _calendar.get(Calendar.DAY_OF_MONTH));

			// dates in the past cannot be picked
			Calendar minCal = Calendar.getInstance();
			// setMinDate takes epoch milliseconds, so the limit is the moment the dialog opens.
			datePickerDialog.getDatePicker().setMinDate(minCal.getTime().getTime());
			datePickerDialog.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The start and return adapters (codes 100 and 101) receive every result, while a stop
		// adapter is called only when the code is a key of _adapterCallbacks.
		_startPlaceadapter.onActivityResult(requestCode, resultCode, data);
		_returnPlaceadapter.onActivityResult(requestCode, resultCode, data);
		if (_adapterCallbacks.containsKey(requestCode)) {
			_adapterCallbacks.get(requestCode).onActivityResult(requestCode, resultCode, data);
		}
	}
}
