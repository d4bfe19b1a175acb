/*
 * Holds the state of the trip-editing screen and turns it into an edit request. Calls must come in
 * order: init injects the repository and fills the vehicle keys, then updateTrip loads an existing
 * trip's itineraries into the start place, stop list, return place, dates and vehicle. After that,
 * addStop and the screen can change those fields. editItinerary checks them through isValid, which
 * posts the first problem as text on editTripError. If the checks pass, it copies the fields into
 * _existingTrip and hands that to the repository, which reports the outcome on newTripStatus.
 */
package com.calravex.wetravel.mvvm.trip.edit;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.calravex.wetravel.data.trip.TripBase;
import com.calravex.wetravel.data.trip.TripItinerary;
import com.calravex.wetravel.server.WebserviceRepository;
import com.calravex.wetravel.utils.view.ElementSelectorAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class EditTripViewModel extends AndroidViewModel {

    @Inject
    WebserviceRepository repository;
    /**
     * Vehicle keys in adapter order, so indexes 0, 1 and 2 match the positions that updateTrip
     * selects for AIRPLANE, CAR and TRAIN.
     */
    List<String> _vehiculeKeys;
    /**
     * Null or empty until a vehicle is chosen, and isValid reports that as its first error.
     */
    private String _selectedVehicule;

    /**
     * Result of the edit request, passed to the repository in editItinerary; init replaces this
     * object, so observers should attach after init.
     */
    MutableLiveData<ResponseWrapper<Trip>> newTripStatus = new MutableLiveData<>();
    /**
     * Receives a localized message naming the first check that failed in isValid.
     */
    MutableLiveData<String> editTripError = new MutableLiveData<>();
    private final Application _application;

    //Data
    ItineraryPlace startPlace;
    Calendar startDate;
    List<NewTripStop> stopPlaces;
    ItineraryPlace returnPlace;
    Calendar returnDate;

    /**
     * Created by updateTrip with the trip's id and description, then filled with stops and vehicle
     * by editItinerary, so updateTrip must run before editItinerary.
     */
    NewItinerary _existingTrip;

    public EditTripViewModel(@NonNull Application application) {
        super(application);
        _application = application;
    }

    public void init() {
        // A null repository marks the first call, so injection and the key list happen once per
        // view model, while every call resets newTripStatus.
        if (repository == null) {
            ((DaggerApplication)getApplication()).getWebserviceComponent().inject(this);

            _vehiculeKeys = new ArrayList<>();
            _vehiculeKeys.add("AIRPLANE");
            _vehiculeKeys.add("CAR");
            _vehiculeKeys.add("TRAIN");
        }

        newTripStatus = new MutableLiveData<>();
    }

    /**
     * position indexes _vehiculeKeys, so it must be 0 to 2 and init must have run; List.get throws
     * for any other index.
     */
    void selectVehicule(int position) {
        _selectedVehicule = _vehiculeKeys.get(position);
    }

    void updateTrip(TripBase tripBase, List<TripItinerary> tripItineraries, ElementSelectorAdapter<ImageView> adapter) {
        // A null or empty list returns at once and leaves every field as it was.
        if (tripItineraries == null || tripItineraries.size() <= 0)
            return;

        TripItinerary firstTrip = tripItineraries.get(0);
        TripItinerary lastTrip = tripItineraries.get(tripItineraries.size() - 1);

        // Set the start and return places
        startPlace = new ItineraryPlace(firstTrip.getStart().getId(),
                firstTrip.getStart().getName(),
                firstTrip.getStart().getLongitude(),
                firstTrip.getStart().getLatitude());
        returnPlace = new ItineraryPlace(lastTrip.getEnd().getId(),
                lastTrip.getEnd().getName(),
                lastTrip.getEnd().getLongitude(),
                lastTrip.getEnd().getLatitude());

        // Add all in between
        stopPlaces = new ArrayList<>();
        // Each itinerary except the last gives its end place and its description as a stop. For
        // example, legs A to B, B to C and C to D give start A, stops B and C, and return D.
        for( int i = 0; i < tripItineraries.size() - 1; ++i ){
            TripItinerary tripItinerary = tripItineraries.get(i);
            ItineraryPlace tempStop = new ItineraryPlace(
                    tripItinerary.getEnd().getId(),
                    tripItinerary.getEnd().getName(),
                    tripItinerary.getEnd().getLongitude(),
                    tripItinerary.getEnd().getLatitude());
            stopPlaces.add(new NewTripStop(tempStop, tripItinerary.getDescription()));
        }

        // The start date comes from the first leg's start and the return date from the last leg's
        // end.
        startDate = Calendar.getInstance();
        returnDate = Calendar.getInstance();
        startDate.setTime(firstTrip.getStart().getDate());
        returnDate.setTime(lastTrip.getEnd().getDate());

        _existingTrip = new NewItinerary();
        _existingTrip.setId( tripBase.getId() );
        _existingTrip.setDescription(tripBase.getDescription());

        // Only the first leg's vehicle is read, and a value other than the three keys leaves both
        // the selection and the adapter unchanged.
        switch( tripItineraries.get(0).getVehicule() ) {
            case "AIRPLANE": selectVehicule(0);adapter.select(0);break;
            case "CAR": selectVehicule(1);adapter.select(1);break;
            case "TRAIN": selectVehicule(2);adapter.select(2);break;
        }
    }

    /**
     * Appends a blank place and returns that same object so the caller can fill it in; stopPlaces
     * must already exist from updateTrip.
     */
    NewTripStop addStop()
    {
        final NewTripStop newStop = new NewTripStop(new ItineraryPlace() );
        stopPlaces.add( newStop );
        return newStop;
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so each call posts at most one
     * message. A place counts as missing when its name is empty or either coordinate is exactly 0.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(_selectedVehicule)) {
            editTripError.setValue(_application.getString(R.string.new_trip_missing_vehicule));
            return false;
        }
        if (startPlace == null
                || TextUtils.isEmpty(startPlace.getName())
                || startPlace.getLatitude() == 0 || startPlace.getLongitude() == 0){
            editTripError.setValue(_application.getString(R.string.new_trip_missing_start_place));
            return false;
        }
        // A year of 1970 is treated as an unset date.
        if (startDate.get( Calendar.YEAR) == 1970){
            editTripError.setValue(_application.getString(R.string.new_trip_missing_start_date));
            return false;
        }
        // The first stop is the destination and gets its own message, while the loop below checks
        // any later stops.
        if (stopPlaces == null || stopPlaces.size() == 0
                || TextUtils.isEmpty(stopPlaces.get(0).getPlace().getName())
                ||  stopPlaces.get(0).getPlace().getLatitude() == 0 || stopPlaces.get(0).getPlace().getLongitude() == 0){
            editTripError.setValue(_application.getString(R.string.new_trip_missing_destination_place));
            return false;
        }
        if (stopPlaces != null && stopPlaces.size() > 1){
            for( int i = 1; i < stopPlaces.size(); ++i ){
                if (   TextUtils.isEmpty(stopPlaces.get(i).getPlace().getName())
                        ||  stopPlaces.get(i).getPlace().getLatitude() == 0 || stopPlaces.get(i).getPlace().getLongitude() == 0){
                    editTripError.setValue(_application.getString(R.string.new_trip_missing_stop_place));
                    return false;
                }
            }
        }
        if (returnPlace == null
                || TextUtils.isEmpty(returnPlace.getName())
                || returnPlace.getLatitude() == 0 || returnPlace.getLongitude() == 0){
            editTripError.setValue(_application.getString(R.string.new_trip_missing_return_place));
            return false;
        }
        if (returnDate.get(Calendar.YEAR) == 1970){
            editTripError.setValue(_application.getString(R.string.new_trip_missing_return_date));
            return false;
        }
        // The return must be strictly later, so equal instants give compareTo 0 and fail.
        if (returnDate.compareTo(startDate) <= 0){
            editTripError.setValue(_application.getString(R.string.new_trip_wrong_return_date));
            return false;
        }
        return true;
    }

    /**
     * Runs only when isValid passes, then copies the edited fields into _existingTrip in order
     * (start, destinations, return, vehicle) before sending it.
     */
    public void editItinerary(View view) {
        if (!isValid())
            return;

        ItineraryStop itineraryStart = new ItineraryStop();
        itineraryStart.setId( startPlace.getId() );
        itineraryStart.setDate(startDate.getTime());
        itineraryStart.setLatitude(startPlace.getLatitude());
        itineraryStart.setLongitude(startPlace.getLongitude());
        itineraryStart.setName(startPlace.getName());
        _existingTrip.setItineraryStart(itineraryStart);

        List<ItineraryStop> itineraryDestinations = new ArrayList<>();
        // Stops keep their list order, so the first entry stays the destination that isValid
        // checks on its own.
        for( NewTripStop tripStop: stopPlaces ) {
            ItineraryStop itineraryDestination = new ItineraryStop();
            itineraryDestination.setId( tripStop.getPlace().getId() );
            itineraryDestination.setDate(startDate.getTime());
            itineraryDestination.setLatitude(tripStop.getPlace().getLatitude());
            itineraryDestination.setLongitude(tripStop.getPlace().getLongitude());
            itineraryDestination.setDescription(tripStop.getDescription());
            itineraryDestination.setName(tripStop.getPlace().getName());
            itineraryDestinations.add(itineraryDestination);
        }
        _existingTrip.setItineraryDestination(itineraryDestinations);

        ItineraryStop itineraryReturn = new ItineraryStop();
        itineraryReturn.setId( returnPlace.getId() );
        itineraryReturn.setDate(returnDate.getTime());
        itineraryReturn.setLatitude(returnPlace.getLatitude());
        itineraryReturn.setLongitude(returnPlace.getLongitude());
        itineraryReturn.setName(returnPlace.getName());
        _existingTrip.setItineraryReturn(itineraryReturn);

        _existingTrip.setVehicule(_selectedVehicule);

        // The repository reports the outcome through newTripStatus, not through a return value.
        repository.editTrip(_existingTrip, newTripStatus);
    }
}
