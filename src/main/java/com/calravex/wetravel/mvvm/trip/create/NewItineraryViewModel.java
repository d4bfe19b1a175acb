/*
 * Holds the state of a trip being created and turns it into a create request. The fragment writes
 * into these fields, partly through shared objects such as the calendars and the stop entries.
 * isValid checks the fields in a fixed order and posts only the first problem to createError.
 * createItinerary copies them into _newItinerary as start, destination list and return stops, then
 * passes it with newTripStatus to the repository. init() must run first, since it creates the
 * lists, places and calendars that the other methods use.
 */
package com.calravex.wetravel.mvvm.trip.create;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calravex.wetravel.R;
import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.ItineraryPlace;
import com.calravex.wetravel.data.trip.ItineraryStop;
import com.calravex.wetravel.data.trip.NewItinerary;
import com.calravex.wetravel.data.trip.NewTripStop;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.server.WebserviceRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class NewItineraryViewModel extends AndroidViewModel {
	/**
	 * init() sets this through the application's injector only while it is still null, so running
	 * init again on the same view model injects once.
	 */
	@Inject
	WebserviceRepository repository;
	/**
	 * init() recreates this, so observers must subscribe after calling it.
	 */
	MutableLiveData<ResponseWrapper<Trip>> newTripStatus = new MutableLiveData<>();
	MutableLiveData<String> createError = new MutableLiveData<>();
	ItineraryPlace returnPlace;
	List<NewTripStop> stopPlaces;
	ItineraryPlace startPlace;
	Calendar returnDate;
	Calendar startDate;
	NewItinerary _newItinerary;
	List<String> _vehiculeKeys;
	private final Application _application;
	private String _selectedVehicule;

	public NewItineraryViewModel(@NonNull Application application) {
		super(application);
		_application = application;
	}

	public void init() {
		if(repository == null) {
			((DaggerApplication) getApplication())
				.getWebserviceComponent().inject(this);
		}
		startPlace = new ItineraryPlace();
		stopPlaces = new ArrayList<>();
		returnPlace = new ItineraryPlace();

		// year 1970 marks a date the user has not picked yet
		startDate = Calendar.getInstance();
		startDate.set(Calendar.YEAR, 1970);
		returnDate = Calendar.getInstance();
		returnDate.set(Calendar.YEAR, 1970);
		_newItinerary = new NewItinerary();
		_vehiculeKeys = new ArrayList<>();
		_vehiculeKeys.add("AIRPLANE");
		_vehiculeKeys.add("CAR");
		_vehiculeKeys.add("TRAIN");
		newTripStatus = new MutableLiveData<>();
	}

	public NewTripStop addStop() {
		NewTripStop stop = new NewTripStop(new ItineraryPlace());
		stopPlaces.add(stop);
		return stop;
	}

	/**
	 * position must lie in 0..2, the indexes of _vehiculeKeys, or ArrayList.get throws.
	 */
	public void selectVehicule(int position) {
		_selectedVehicule = _vehiculeKeys.get(position);
	}

	protected boolean isValid(boolean correctDateIfNeeded) {
		if(TextUtils.isEmpty(_selectedVehicule)) {
			createError.setValue(_application.getString(R.string.new_trip_missing_vehicule));
			return false;
		}

		// A null id, an empty name or a coordinate equal to 0 counts as a place not chosen, and
		// the same test is used for every place below.
		if(startPlace == null
		   || startPlace.getId() == null
		   || TextUtils.isEmpty(startPlace.getName())
		   || startPlace.getLatitude() == 0
		   || startPlace.getLongitude() == 0) {
			createError.setValue(_application.getString(R.string.new_trip_missing_start_place));
			return false;
		}

		if(startDate.get(Calendar.YEAR) == 1970) {
			createError.setValue(_application.getString(R.string.new_trip_missing_start_date));
			return false;
		}

		// The first stop is the destination, so an empty list fails here with the destination
		// message. Later stops are checked from index 1 with their own message.
		if(stopPlaces == null || stopPlaces.size() <= 0 || stopPlaces.get(0).getPlace().getId() == null
		   || TextUtils.isEmpty(stopPlaces.get(0).getPlace().getName())
		   || stopPlaces.get(0).getPlace().getLatitude() == 0
		   || stopPlaces.get(0).getPlace().getLongitude() == 0) {
			createError.setValue(_application.getString(R.string.new_trip_missing_destination_place));
			return false;
		}

		if(stopPlaces != null && stopPlaces.size() > 1) {
			for(int i = 1; i < stopPlaces.size(); i++) {
				if(stopPlaces.get(i).getPlace().getId() == null
				   || TextUtils.isEmpty(stopPlaces.get(i).getPlace().getName())
				   || stopPlaces.get(i).getPlace().getLatitude() == 0
				   || stopPlaces.get(i).getPlace().getLongitude() == 0) {
					createError.setValue(_application.getString(R.string.new_trip_missing_stop_place));
					return false;
				}
			}
		}

		if(returnPlace == null
		   || returnPlace.getId() == null
		   || TextUtils.isEmpty(returnPlace.getName())
		   || returnPlace.getLatitude() == 0
		   || returnPlace.getLongitude() == 0) {
			createError.setValue(_application.getString(R.string.new_trip_missing_return_place));
			return false;
		}

		if(returnDate.get(Calendar.YEAR) == 1970) {
			createError.setValue(_application.getString(R.string.new_trip_missing_return_date));
			return false;
		}

		// same-day trips get distinct hours so the return comes after the start
		if(correctDateIfNeeded && returnDate.compareTo(startDate) <= 0) {
			startDate.set(Calendar.HOUR, 11);
			returnDate.set(Calendar.HOUR, 12);
		}
		// Equal times also fail, because the return must be strictly later than the start.
		if(returnDate.compareTo(startDate) <= 0) {
			createError.setValue(_application.getString(R.string.new_trip_wrong_return_date));
			return false;
		}
		return true;
	}

	/**
	 * Validates again without touching the dates, then builds the request.
	 */
	public void createItinerary(View callingView) {
		if(!isValid(false)) return;

		ItineraryStop start = new ItineraryStop();
		start.setId(startPlace.getId());
		start.setDate(startDate.getTime());
		start.setLatitude(startPlace.getLatitude());
		start.setLongitude(startPlace.getLongitude());
		start.setName(startPlace.getName());
		_newItinerary.setItineraryStart(start);

		List<ItineraryStop> itineraryStops = new ArrayList<>();
		ItineraryStop stop; for (NewTripStop tripStop : stopPlaces) {
			stop = new ItineraryStop();
			stop.setId(tripStop.getPlace().getId());
			// Every stop in the destination list gets the start date, and only the start and
			// return entries carry their own dates.
			stop.setDate(startDate.getTime());
			stop.setLatitude(tripStop.getPlace().getLatitude());
			stop.setLongitude(tripStop.getPlace().getLongitude());
			stop.setName(tripStop.getPlace().getName());
			stop.setDescription(tripStop.getDescription());
			itineraryStops.add(stop);
		}
		_newItinerary.setItineraryDestination(itineraryStops);

		ItineraryStop end = new ItineraryStop();
		end.setId(returnPlace.getId());
		end.setDate(returnDate.getTime());
		end.setLatitude(returnPlace.getLatitude());
		end.setLongitude(returnPlace.getLongitude());
		end.setName(returnPlace.getName());
		_newItinerary.setItineraryReturn(end);
		_newItinerary.setVehicule(_selectedVehicule);

		// newTripStatus is passed along so the repository can report the outcome to the fragment's
		// observer.
		repository.createItinerary(_newItinerary, newTripStatus);
	}
}
