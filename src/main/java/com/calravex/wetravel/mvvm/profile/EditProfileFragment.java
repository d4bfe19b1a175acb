/*
 * Lets the user edit name, email, birthday, home location and avatar, then saves them through the
 * activity-scoped ProfileViewModel. Each time profileWrapper emits, the user data is copied into
 * the view model's profile object, the birthday calendar is set, and a DateHandler is attached to
 * the birthday field. The new home comes back from the Places autocomplete activity and the new
 * avatar from the camera or a content picker; onActivityResult handles both and updates the
 * profile, the view model's avatar and the map preview. The MapView's lifecycle is forwarded by
 * hand, from initMap and onDestroyView.
 */
package com.calravex.wetravel.mvvm.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.user.Home;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.databinding.FragmentProfileEditBinding;
import com.calravex.wetravel.utils.Constants;
import com.calravex.wetravel.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class EditProfileFragment extends Fragment implements OnMapReadyCallback {

    private FragmentProfileEditBinding _binding;
    private ProfileViewModel _profileViewModel;
    /**
     * Request code for the Places autocomplete launch; onActivityResult tests it before the camera
     * and picker codes taken from Constants.
     */
    private final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 100;

    /**
     * Null until onMapReady runs, so setMapPosition does nothing for a place chosen before the map
     * is ready.
     */
    private GoogleMap _googleMaps;
    /**
     * Built anew on each profileWrapper emission; constructing it is what attaches the focus and
     * click listeners to the birthday field.
     */
    private DateHandler _birthdayDateHandler;

    /**
     * Path of the file handed to the camera. onActivityResult loads the avatar from this path
     * because the camera writes the image there instead of returning it in the result intent.
     */
    private String _cameraPhotoPath;
    /**
     * The picked content URI and the FileProvider URI passed to the camera as EXTRA_OUTPUT.
     */
    private Uri _selectedImageUri, _photoURI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //init binding class
        _binding = FragmentProfileEditBinding.inflate(inflater, container, false);

        //viewModels
        _profileViewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        _profileViewModel.init(getActivity());

        //data binding
        _profileViewModel.profileWrapper.observe(this, new Observer<NetworkWrapper<User>>() {
            @Override
            public void onChanged(@Nullable NetworkWrapper<User> userNetworkWrapper) {

                //checkeo el valor
                if (_profileViewModel.profileWrapper.getValue() != null) {
                    //get the value
                    _profileViewModel.profile.setAvatar(_profileViewModel.profileWrapper.getValue().getData().getAvatar());
                    // Values are copied field by field into the existing profile object rather
                    // than replacing it, so the object bound to the layout below stays the same
                    // instance.
                    _profileViewModel.profile.setEmail(_profileViewModel.profileWrapper.getValue().getData().getEmail());
                    _profileViewModel.profile.setFullname(_profileViewModel.profileWrapper.getValue().getData().getFullname());
                    _profileViewModel.profile.setHome(_profileViewModel.profileWrapper.getValue().getData().getHome());
                    _profileViewModel.profile.setRating(_profileViewModel.profileWrapper.getValue().getData().getRating());
                    // When the profile has no birthday, the calendar keeps whatever value it
                    // already held. The DateHandler built next is given true, so it writes that
                    // value into the field whenever the calendar is non-null.
                    _profileViewModel.profile.setBirthday(_profileViewModel.profileWrapper.getValue().getData().getBirthday());
                    //transform the birthday
                    if (_profileViewModel.profile.getBirthday() != null)
                        _profileViewModel.birthday.setTime(_profileViewModel.profile.getBirthday());
                    //init el dateHandler
                    _birthdayDateHandler = new DateHandler(getActivity(), _binding.birthday, _profileViewModel.birthday, Utils.INSTANCE.dateFormatForInput(), true);

                }

                //setter la data en los campo
                _binding.setProfile(_profileViewModel.profile);

                //loadear las images si no estan en null
                if (_profileViewModel.profile != null && !TextUtils.isEmpty(_profileViewModel.profile.getAvatar())) {

                    //AVATAR
                    Glide.with(getActivity())
                            .load(_profileViewModel.profile.getAvatar())
                            .apply(RequestOptions.circleCropTransform())
                            .into(_binding.avatar);
                } else {
                    //AVATAR
                    Glide.with(getActivity())
                            .load(ContextCompat.getDrawable(getActivity(), R.drawable.empty_avatar))
                            .apply(RequestOptions.circleCropTransform())
                            .into(_binding.avatar);
                }

                //hide loading y show main layout
                _binding.loading.setVisibility(View.GONE);
            }
        });

        //on editProfile button click
        _binding.editProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFields();
            }
        });

        //on editar casa
        _binding.editHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id, name and coordinates are requested; onActivityResult reads just
                // getLatLng() from the returned place.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields).build(getContext());
                // The result arrives in onActivityResult under PLACE_AUTOCOMPLETE_REQUEST_CODE;
                // OVERLAY mode shows the search on top of this screen.
                startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
            }
        });

        //on click editar avatar
        _binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the avatar image and the edit icon open the same bottom sheet of upload
                // options.
                editAvatar();
            }
        });

        //on click editar avatar
        _binding.editAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAvatar();
            }
        });

        //onclick del upload container
        //el select photo
        _binding.uploadContianer.findViewById(R.id.select_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), Constants.INSTANCE.getREQUEST_PHOTO_PICKER());

            }
        });

        _binding.uploadContianer.findViewById(R.id.new_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dispatchTakePictureIntent();


            }
        });

        // Clicking the overlay container itself plays the slide-out and hides the sheet again.
        _binding.uploadContianer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShare();
            }
        });

        //mapOptions
        initMap(savedInstanceState);

        return _binding.getRoot();
    }

    /**
     * Both containers are made visible before bottom_up starts, so the slide-in plays on a shown
     * view; hideShare reverses this.
     */
    private void editAvatar() {
        _binding.uploadContianer.setVisibility(View.VISIBLE);
        _binding.uploadOptionsContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        _binding.uploadOptionsContainer.startAnimation(animation);
    }

    /**
     * esta funcion checkea que todos los fields sean validos
     */
    private void checkFields() {

        String emailText = _binding.email.getText().toString();
        String nameText = _binding.fullname.getText().toString();

        Utils.INSTANCE.hideKeyboard(getActivity(), _binding.getRoot());

        String error = null;

        // Name is checked before email, so when both are empty the email message is shown because
        // it is assigned last.
        if (TextUtils.isEmpty(nameText)) error = "Error nombre";
        if (TextUtils.isEmpty(emailText)) error = "Error email";

        //check for errors
        if (error != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
            // Returning here means no request is sent while name or email is blank; birthday and
            // home are not required.
            return;
        }

        // Only a flag is passed, true when the birthday field has text. Home, birthday and avatar
        // edits were already written into the view model's profile, birthday calendar and avatar
        // by the code above.
        _profileViewModel.editProfile(!TextUtils.isEmpty(_binding.birthday.getText().toString())).observe(this, new Observer<ResponseWrapper<User>>() {
            @Override
            public void onChanged(@Nullable ResponseWrapper<User> userResponseWrapper) {

                // A null response leaves the user on this screen with a toast, and the saved home
                // preference is changed only on success.
                if (userResponseWrapper.getResponse() != null) {

                    //set el home en el share pref
                    if (_profileViewModel.profile.getHome() != null && _profileViewModel.profile.getHome().getCoordinates() != null && _profileViewModel.profile.getHome().getCoordinates().size() == 2) {
                        // Coordinates are stored longitude first, so index 1 gives the latitude
                        // and index 0 the longitude for Home(latitude, longitude). For example,
                        // [-58.38, -34.60] becomes Home(-34.60f, -58.38f). The size check skips
                        // homes without exactly two values, and ProfileFragment's map reads its
                        // home from this preference.
                        Utils.setHome(getActivity(), new Home(_profileViewModel.profile.getHome().getCoordinates().get(1).floatValue(), _profileViewModel.profile.getHome().getCoordinates().get(0).floatValue()));
                    }

                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();

                } else {
                    Toast.makeText(getActivity(), "error actualizando perfil", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {

        // MapView does not follow the fragment lifecycle on its own. onCreate and onResume are
        // forwarded here, and onDestroy is forwarded in onDestroyView.
        _binding.map.onCreate(savedInstanceState);
        _binding.map.onResume();

        try {
            // Any failure is only printed; getMapAsync is still called afterwards.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onMapReady receives the GoogleMap later through this callback.
        _binding.map.getMapAsync(this);
    }

    private void setMapPosition(Home home) {
        // With no home saved yet, the map shows no marker.
        if (_googleMaps != null && home != null) {

            // Clearing first leaves a single marker when a new place replaces the old one.
            _googleMaps.clear();
            // Zoom level 15 shows streets; moveCamera jumps there without animation.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(home.getLatitude(), home.getLongitude())).zoom(15).build();
            _googleMaps.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            _googleMaps.addMarker(new MarkerOptions().draggable(false).position(new LatLng(home.getLatitude(), home.getLongitude())));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        _googleMaps = googleMap;
        // The first position comes from the home saved in preferences, not from the profile copied
        // from the network.
        setMapPosition(Utils.getHome(getActivity()));
    }

    @Override
    public void onDestroyView() {
        // Matches the onCreate call forwarded in initMap.
        _binding.map.onDestroy();
        super.onDestroyView();
    }

    //func para ocultar el botton up menu
    private void hideShare() {
        // The containers stay visible while bottom_down plays and are hidden only in
        // onAnimationEnd; hiding them first would cut the slide-out short.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _binding.uploadOptionsContainer.setVisibility(View.INVISIBLE);
                _binding.uploadContianer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        _binding.uploadOptionsContainer.startAnimation(animation);
    }

    private void dispatchTakePictureIntent() {
        // If resolveActivity returns null, no app can take the picture, and the method ends
        // without launching anything or showing a message.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so no camera is launched and an error is
                // shown to the user.
                photoFile = Utils.INSTANCE.createImageFile(getActivity());
            } catch (IOException ex) {
                // Error occurred while creating the File
                Utils.showErrorMessage(getActivity(), getString(R.string.error_general_error));
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                _cameraPhotoPath = photoFile.getPath();
                // The authority string must match a FileProvider declared in the app manifest, or
                // getUriForFile throws IllegalArgumentException. The content URI lets the camera
                // app write into this app's file.
                _photoURI = FileProvider.getUriForFile(getActivity(), "com.calravex.wetravel.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, _photoURI);
                // The path and URI are kept in fields because the result is handled later in
                // onActivityResult.
                startActivityForResult(takePictureIntent, Constants.INSTANCE.getREQUEST_IMAGE_CAPTURE());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled autocomplete is not RESULT_OK, so it also fails the next test and falls
        // through to the base implementation.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            Place place = Autocomplete.getPlaceFromIntent(data);

            // The list is built as [longitude, latitude], the order the save path reads back with
            // get(1) and get(0).
            List<Double> coordinates = new ArrayList<>();
            coordinates.add(place.getLatLng().longitude);
            coordinates.add(place.getLatLng().latitude);

            _profileViewModel.profile.setHome(new User.UserHome(coordinates));
            // The map moves at once, but the preference read by the map screens changes only after
            // a successful save.
            setMapPosition(new Home((float) place.getLatLng().latitude, (float) place.getLatLng().longitude));

        } else if (resultCode == Activity.RESULT_OK && (requestCode == Constants.INSTANCE.getREQUEST_IMAGE_CAPTURE() || requestCode == Constants.INSTANCE.getREQUEST_PHOTO_PICKER())) {

            //reset la selectedURI
            _selectedImageUri = null;
            // The sheet closes for both camera and picker results.
            hideShare();

            // For a camera result, data is not read, because the image was written to the
            // EXTRA_OUTPUT file.
            if (requestCode == Constants.INSTANCE.getREQUEST_IMAGE_CAPTURE()) {

                //seteo el avatar
                Glide.with(getActivity())
                        .load(_cameraPhotoPath)
                        .apply(RequestOptions.circleCropTransform())
                        .into(_binding.avatar);
                // The first argument is true for a camera file path and false for a picked content
                // URI, so the view model's avatar records which of the two sources was used.
                _profileViewModel.avatar = new ProfileViewModel.Avatar(true, _cameraPhotoPath);
            } else if (requestCode == Constants.INSTANCE.getREQUEST_PHOTO_PICKER()) {
                _selectedImageUri = data.getData();

                //seteo el avatar
                Glide.with(getActivity())
                        .load(_selectedImageUri)
                        .apply(RequestOptions.circleCropTransform())
                        .into(_binding.avatar);
                _profileViewModel.avatar = new ProfileViewModel.Avatar(false, _selectedImageUri);
            }
        } else {
            // Cancelled results and results with other request codes go to the base implementation
            // unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * esta clase se usa para generar un input field de date
     */
    public class DateHandler {

        Context _context;
        TextView _view;

        //calendar que queremos manipular
        private Calendar _calendar;

        //formatters de los strings de los dates
        private SimpleDateFormat _dateInputFormatter;

        /**
         * Keeps the Calendar reference it is given, so dates picked here change the same object
         * the caller passed, here the view model's birthday.
         */
        public DateHandler(Context context, EditText view, Calendar calendar, SimpleDateFormat dateInputFormatter, boolean setCalendarValue) {

            _context = context;
            _view = view;
            _dateInputFormatter = dateInputFormatter;
            _calendar = calendar;

            // When asked to, and when the calendar is non-null, the field starts with the
            // calendar's date in the input format.
            if (setCalendarValue && _calendar != null)
                view.setText(_dateInputFormatter.format(_calendar.getTime()));

            //on field focus changed ( onClick )
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    // Acts only when focus is gained; the click listener covers taps while the
                    // field already has focus.
                    if (hasFocus) {
                        // The keyboard is hidden because the value is set from the dialog, not
                        // typed.
                        Utils.INSTANCE.hideKeyboard(_context, view);
                        showStartDateDialog();
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.INSTANCE.hideKeyboard(_context, view);
                    showStartDateDialog();
                }
            });
        }

        /**
         * muestra el date picker para poder seleccionar el date deseado
         */
        protected void showStartDateDialog() {

            // The dialog opens on the calendar's current year, month and day.
            DatePickerDialog startDatePicker = new DatePickerDialog(_context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based like Calendar, so they pass straight
                    // through; choosing 5 March 2000 sets year 2000, month 2, day 5.
                    _calendar.set(year, month, dayOfMonth);
                    _view.setText(_dateInputFormatter.format(_calendar.getTime()));
                }
            }, _calendar.get(Calendar.YEAR), _calendar.get(Calendar.MONTH), _calendar.get(Calendar.DAY_OF_MONTH));

            //no se permiten fechas futuras
            Calendar c = Calendar.getInstance();
            // The limit is recomputed each time the dialog opens, so it is always the moment the
            // dialog is shown.
            startDatePicker.getDatePicker().setMaxDate(c.getTime().getTime());
            startDatePicker.show();
        }
    }
}
